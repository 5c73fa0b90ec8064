package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/** A page of videos found by a search. */
@Keep
data class SearchVideoBean(val data: List<SearchVideoItemBean>? = null)

/**
 * One found video. collects_count reads 0 when its key is missing, and every other field reads
 * null.
 */
@Keep
data class SearchVideoItemBean(
    val id: String? = null,
    val nm: String? = null,
    val pvurl: String? = null,
    val url: String? = null,
    val listencount: String? = null,
    val collects_count: Int = 0
)
