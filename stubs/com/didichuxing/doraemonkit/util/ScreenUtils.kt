// Stand-in for the debugging kit's ScreenUtils (the kit is not served): the screen's size.
package com.didichuxing.doraemonkit.util

import android.content.res.Resources

object ScreenUtils {
    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels
}
