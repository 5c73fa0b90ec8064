package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/** One member type on sale: its name, price and the original price it is cut from (fake_price). */
@Keep
data class VipComboModel(
    val id: String? = null,
    val name: String? = null,
    val price: String? = null,
    val fake_price: String? = null
)
