/*
 * Holds one recommendation's image URL, listening count, description and source item. @Keep
 * preserves it.
 */
package com.welveno.ringelves.ui.home.viewmodel

import androidx.annotation.Keep

@Keep
data class RecommendBean(
    val iconUrl: String,
    val listeningCount: String,
    val describe: String,
    val data: Any
)
