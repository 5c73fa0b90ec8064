/*
 * Holds a ringing-state flag and a phone number that defaults to empty.
 */
package com.welveno.ringelves.event

import androidx.annotation.Keep

@Keep
data class IncomingPhoneEvent(val isRingingState:Boolean,val phoneNumber: String = "")
