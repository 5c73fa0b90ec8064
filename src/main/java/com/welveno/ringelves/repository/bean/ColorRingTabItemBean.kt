package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/**
 * One colour-ring tab (a column of the tab list): id is the ranking it shows, name its title.
 */
@Keep
data class ColorRingTabItemBean(
    val cover: String? = null,
    val desc: String? = null,
    val id: String? = null,
    val imgurl: String? = null,
    val listencount: String? = null,
    val name: String? = null,
    val sort: String? = null,
    val type: String? = null,
    val url: String? = null
)
