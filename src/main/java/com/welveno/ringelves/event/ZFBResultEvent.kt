/*
 * Data class with a single mutable Int type field, compared by value.
 */
package com.welveno.ringelves.event

import androidx.annotation.Keep

@Keep
data class ZFBResultEvent(var type: Int)
