package com.welveno.ad.rewardvideo

import android.graphics.Color

/** "#RRGGBB" or "#AARRGGBB" as a colour int. */
fun String.toColor(): Int = Color.parseColor(this)
