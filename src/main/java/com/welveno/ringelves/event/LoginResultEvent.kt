/*
 * Data class holding a login success flag and an Int fromPage value.
 */
package com.welveno.ringelves.event

import androidx.annotation.Keep

@Keep
data class LoginResultEvent(val isSuccess:Boolean,val fromPage:Int)
