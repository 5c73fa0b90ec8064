/*
 * Two classes model a sheet's ring list: the outer one wraps a nullable list of item rows.
 */
package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/** The rings of one ring sheet. */
@Keep
data class SheetRingListBean(val list: List<SheetRingItemBean>? = null)

/**
 * Every field is a nullable string defaulting to null, so readers must handle absent values.
 */
@Keep
data class SheetRingItemBean(
    val ring_id: String? = null,
    val audio_url: String? = null,
    val img_url: String? = null,
    val title: String? = null,
    val singer: String? = null,
    val duration: String? = null,
    val listen_count: String? = null,
    val desc: String? = null
)
