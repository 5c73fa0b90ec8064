/*
 * Holds one discovered entry's title, rank change and status; @Keep prevents shrinking.
 */
package com.welveno.ringelves.ui.search.viewmodel

import androidx.annotation.Keep

@Keep
data class DiscoveredBean(
    val title: String,
    val rankChange: Int,
    val status: String
)
