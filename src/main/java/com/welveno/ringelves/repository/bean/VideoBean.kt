package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/**
 * A video ring.
 */
@Keep
data class VideoBean(
    val id: String = "",
    val name: String = "",
    val cover: String = "",
    val url: String = "",
    val listenCount: String = "",
    val collectCount: String = "",
    val isCollect: String = "0"
)
