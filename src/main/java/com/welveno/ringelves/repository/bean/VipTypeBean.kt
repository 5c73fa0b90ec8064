package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/** A kind of membership offered: its id, name and price. */
@Keep
data class VipTypeBean(val id: String? = null, val name: String? = null, val price: String? = null)
