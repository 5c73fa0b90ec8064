/*
 * Every field in both classes may be null and defaults to null, so either class can be built with
 * any subset of its fields.
 */
package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/** A page of the user's favourite rings. */
@Keep
data class FavoriteBean(val list: List<FavoriteItemBean>? = null)

/**
 * duration and listen_count are strings, so callers convert them before any arithmetic.
 */
@Keep
data class FavoriteItemBean(
    val media_id: String? = null,
    val audio_url: String? = null,
    val img_url: String? = null,
    val title: String? = null,
    val singer: String? = null,
    val duration: String? = null,
    val listen_count: String? = null,
    val desc: String? = null
)
