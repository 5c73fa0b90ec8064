package com.welveno.tools.util

import android.view.View
import unnamed.clickNoRepeat

/** The app's no-repeat click listener under the tools module's name. */
fun View?.clickDelay(interval: Long = 500, onClick: (View) -> Unit) = clickNoRepeat(interval, onClick)
