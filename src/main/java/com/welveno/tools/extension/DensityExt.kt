package com.welveno.tools.extension

import android.content.res.Resources

/** [dp] in pixels on this screen, rounded. */
fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** [dp] in pixels on this screen, rounded. */
fun getDp(dp: Int): Int = dp2px(dp.toFloat())
