/*
 * Data class whose Int type is a var, so it can change after construction.
 */
package com.welveno.ringelves.event

import androidx.annotation.Keep

@Keep
data class ToHomeFragmentEvent(var type: Int)
