package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/**
 * One ring as the server sends it; missing keys stay null.
 */
@Keep
data class RingGetRingInfoDataBean(
    val id: String? = null,
    val title: String? = null,
    val singer: String? = null,
    val audiourl: String? = null,
    val imgurl: String? = null,
    val duration: String? = null,
    val listencount: String? = null,
    val aword: String? = null,
    /** "1" when the user has it among the favourites (ring info only). */
    val isCollect: String? = null
)
