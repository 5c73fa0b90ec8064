package com.welveno.ad.util

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.welveno.ad.SQAdManager

/** The SDK request for each kind of ad, on its ad unit from [SQAdManager.adConfig]. */
object AdUtil {
    private fun slot(id: String, width: Int, height: Int): AdSlot =
        AdSlot.Builder().setCodeId(id).setImageAcceptedSize(width, height).build()

    /** A splash fills the screen. */
    fun getAdSlotSplash(activity: Activity): AdSlot = activity.resources.displayMetrics.let {
        // A splash asks for the real screen size in pixels.
        slot(SQAdManager.adConfig.splash.id, it.widthPixels, it.heightPixels)
    }

    /**
     * Interstitial, reward and full-screen slots ask for 1080x1920 whatever the screen size.
     */
    fun getAdSlotInterstitial(): AdSlot = slot(SQAdManager.adConfig.interstitial.id, 1080, 1920)

    fun getAdSlotRewardVideo(): AdSlot = slot(SQAdManager.adConfig.reward.id, 1080, 1920)

    fun getAdSlotFull(): AdSlot = slot(SQAdManager.adConfig.full.id, 1080, 1920)

    /** A feed ad as wide as its container; the SDK picks the height. */
    fun getAdSlotFeed(activity: Activity, width: Int): AdSlot = slot(SQAdManager.adConfig.feed.id, width, 0)
}
