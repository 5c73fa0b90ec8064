/*
 * Holds one ringtone's details. Only isFavorite can change, and it defaults to true; @Keep stops
 * shrinkers from removing or renaming the class.
 */
package com.welveno.ringelves.ui.home.viewmodel

import androidx.annotation.Keep

@Keep
data class RingtoneBean(
    val id: String,
    val url: String,
    val iconUrl: String,
    val musicName: String,
    val singer: String,
    val duration: String,
    val playCount: String,
    val desc: String,
    val isCrbt: Boolean,
    val data: Any,
    var isFavorite: Boolean = true
)
