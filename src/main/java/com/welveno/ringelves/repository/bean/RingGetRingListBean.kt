package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/** A page of rings and the size of the whole list. */
@Keep
data class RingGetRingListBean(
    val data: List<RingGetRingInfoDataBean>? = null,
    val total: Int? = null
)
