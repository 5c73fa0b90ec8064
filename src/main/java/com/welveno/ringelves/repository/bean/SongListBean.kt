package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/** The free rings ranking: a page of rings and the size of the whole list. */
@Keep
data class SongListBean(
    val data: MutableList<RingGetRingInfoDataBean>? = null,
    val total: Int? = null
)
