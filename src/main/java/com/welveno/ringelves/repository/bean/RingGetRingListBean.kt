package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/**
 * A page of rings.
 */
@Keep
data class RingGetRingListBean(
    val data: List<RingGetRingInfoDataBean>? = null
)
