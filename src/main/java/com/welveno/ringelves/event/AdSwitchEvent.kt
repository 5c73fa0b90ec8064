/*
 * Immutable data class carrying one Boolean, isShowAd, and compared by value.
 */
package com.welveno.ringelves.event

import androidx.annotation.Keep

@Keep
data class AdSwitchEvent(val isShowAd: Boolean)
