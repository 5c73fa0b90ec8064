package com.welveno.ad.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.welveno.ad.R

object UIUtils {
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    /** A container over the whole of [activity]'s screen, for a splash ad; remove it to uncover the screen. */
    fun cover(activity: Activity): FrameLayout = FrameLayout(activity).also {
        // A fixed id lets R.id.fl_splash find the cover.
        it.id = R.id.fl_splash
        it.setBackgroundColor(Color.WHITE)
        // Clickable, so taps never reach the screen under the ad.
        it.isClickable = true
        // Added last to the content view, so it is drawn above every view already there.
        activity.findViewById<ViewGroup>(android.R.id.content).addView(it)
    }
}
