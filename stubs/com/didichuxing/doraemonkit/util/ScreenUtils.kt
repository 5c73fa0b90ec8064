// Stand-in for the screen helpers of the DoKit debugging kit (com.didichuxing.doraemonkit), which
// no registry serves: the screen's size in pixels, read from the running app's display metrics.
package com.didichuxing.doraemonkit.util

import com.welveno.base.util.Utils

object ScreenUtils {
    fun getScreenWidth(): Int = Utils.getApp().resources.displayMetrics.widthPixels

    fun getScreenHeight(): Int = Utils.getApp().resources.displayMetrics.heightPixels
}
