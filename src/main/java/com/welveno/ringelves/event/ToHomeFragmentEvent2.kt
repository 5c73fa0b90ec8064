/*
 * Same shape as ToHomeFragmentEvent but a separate type, with a mutable Int type.
 */
package com.welveno.ringelves.event

import androidx.annotation.Keep

@Keep
data class ToHomeFragmentEvent2(var type: Int)
