package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/**
 * One ranking: its type, its title and its top rings.
 */
@Keep
data class RinkingListBean(
    val type: Int? = null,
    val type_name: String? = null,
    val list: List<RingGetRingInfoDataBean>? = null
)
