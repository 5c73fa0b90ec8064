/*
 * Describes a tab by id, name and type, with an optional list of its columns.
 */
package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

@Keep
data class ColorRingTabDataBean(

    val cols: List<ColorRingTabItemBean>? = null,
    val id: String? = null,
    val name: String? = null,
    val type: String? = null
)
