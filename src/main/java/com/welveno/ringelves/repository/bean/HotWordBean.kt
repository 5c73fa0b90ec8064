package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/** The words people search most. */
@Keep
data class HotWordBean(val data: List<String>? = null)
