package com.welveno.ad.rewardvideo

import android.graphics.Color

/** A "#RRGGBB" or "#AARRGGBB" string as a colour int. */
fun String.toColor(): Int = Color.parseColor(this)
