package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/** A downloaded ring's file and name, kept for the notification and alarm slots. */
@Keep
data class FreeRingsBean(val path: String, val name: String)
