/*
 * Serves the tools module's ad calls with the app's delegates, making a new delegate for each call
 * after casting the screen to FragmentActivity.
 */
package com.welveno.ringelves

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.welveno.ad.delegate.DelegateFeed
import com.welveno.ad.delegate.DelegateInterstitialNew
import com.welveno.ad.delegate.DelegateRewardVideo
import com.welveno.tools.ad_new.LibAdBridgeInterface

/** The tools module's ads, over the app's ad delegates; screens that are no FragmentActivity show none. */
object AppAdBridge : LibAdBridgeInterface {
    override fun adStartInterstitial(activity: Activity) {
        (activity as? FragmentActivity)?.let { DelegateInterstitialNew().showInterstitialAd(it) }
    }

    /**
     * Passes an empty callback, so both overloads share the cast and the fallback.
     */
    override fun startRewardVideoAD(activity: Activity) = startRewardVideoAD(activity) {}

    /**
     * When the cast fails, success runs at once, so the caller still gets its callback.
     */
    override fun startRewardVideoAD(activity: Activity, success: () -> Unit) {
        (activity as? FragmentActivity)?.let { DelegateRewardVideo().showRewardAd(it, onReward = success) } ?: success()
    }

    override fun adStartFeed(activity: Activity, container: FrameLayout) {
        (activity as? FragmentActivity)?.let { DelegateFeed(it).renderFeedAd(it, container) }
    }
}
