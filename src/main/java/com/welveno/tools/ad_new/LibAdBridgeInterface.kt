package com.welveno.tools.ad_new

import android.app.Activity
import android.widget.FrameLayout

/**
 * The tools module's way to the app's ads: the app sets [bridge] to its implementation over its ad
 * delegates. While none is set, the module's screens show no ads.
 */
interface LibAdBridgeInterface {
    fun adStartInterstitial(activity: Activity)

    fun startRewardVideoAD(activity: Activity)

    /** Shows a reward video and runs [success] once it reaches its reward. */
    fun startRewardVideoAD(activity: Activity, success: () -> Unit)

    fun adStartFeed(activity: Activity, container: FrameLayout)

    companion object {
        // While null, every ad call through it is skipped. BaseFragment then runs a reward
        // callback at once.
        var bridge: LibAdBridgeInterface? = null
    }
}
