package com.welveno.ad.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.welveno.ad.delegate.DelegateSplash

/**
 * The hot-start splash: when the app comes back to the front after at least [MIN_AWAY_MILLIS] in
 * the background, the screen it comes back to is covered by a splash ad until the ad ends. One
 * runs at a time; [setReSplash] (false) marks it ended.
 */
object ReSplashHelper : Application.ActivityLifecycleCallbacks {
    /**
     * 30 seconds on elapsedRealtime, which keeps counting in deep sleep, so time with the screen
     * off counts as away.
     */
    const val MIN_AWAY_MILLIS = 30_000L

    /**
     * Screens between onStart and onStop; 0 means the app is in the background.
     */
    private var started = 0
    private var leftAt = 0L
    private var reSplash = false
    /** Starts watching [app]'s screens, counting afresh. */
    fun register(app: Application) {
        started = 0
        leftAt = 0L
        reSplash = false
        app.registerActivityLifecycleCallbacks(this)
    }

    fun setReSplash(showing: Boolean) {
        reSplash = showing
    }

    override fun onActivityStarted(activity: Activity) {
        // Only a 0 to 1 step after at least one leave counts. The first start after launch leaves
        // leftAt at 0, so it is never a hot start.
        val back = started++ == 0 && leftAt > 0
        // FragmentActivity only, since that is what DelegateSplash is given.
        if (back && !reSplash && activity is FragmentActivity &&
            SystemClock.elapsedRealtime() - leftAt >= MIN_AWAY_MILLIS
        ) {
            // Set before the ad starts, so another screen starting during the ad shows no second
            // one.
            reSplash = true
            val container = UIUtils.cover(activity)
            DelegateSplash(activity).showSplashAd(activity, container) {
                reSplash = false
                UIUtils.removeFromParent(container)
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Only the last screen to stop marks the time the app left.
        if (--started == 0) leftAt = SystemClock.elapsedRealtime()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
