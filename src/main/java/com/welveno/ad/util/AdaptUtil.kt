package com.welveno.ad.util

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.welveno.ad.listener.InterstitialFullAdListener

/**
 * Connects the SDK's full-screen video callbacks to the app's interstitial listener.
 */
object AdaptUtil {
    /** The SDK's play events of an interstitial, told to [listener] as its show and close. */
    fun adapt(listener: InterstitialFullAdListener): TTFullScreenVideoAd.FullScreenVideoAdInteractionListener =
        object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdShow() = listener.onInterstitialFullShow()

            // Clicks, video completion and skips never reach the listener.
            override fun onAdVideoBarClick() {}

            override fun onAdClose() = listener.onInterstitialFullClosed()

            override fun onVideoComplete() {}

            override fun onSkippedVideo() {}
        }
}
