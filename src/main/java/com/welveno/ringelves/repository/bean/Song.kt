package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/** An audio file on the device. */
@Keep
data class Song(val id: Long, val title: String, val singer: String, val path: String, val duration: Long)
