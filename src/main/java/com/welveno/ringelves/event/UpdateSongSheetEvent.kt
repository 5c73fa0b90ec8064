/*
 * Immutable data class bundling name, desc and url strings, compared by value.
 */
package com.welveno.ringelves.event

import androidx.annotation.Keep

@Keep
data class UpdateSongSheetEvent(
    val name: String,
    val desc: String,
    val url: String
)
