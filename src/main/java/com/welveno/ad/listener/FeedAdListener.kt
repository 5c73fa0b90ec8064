package com.welveno.ad.listener

import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd

/** A feed ad's course: load, render, show, click and the user's dislike; every event is optional. */
interface FeedAdListener {
    fun onAdLoadedFail() {}

    /**
     * AdBaseActivity passes this ad's adView on to its SQFeedAdListener.
     */
    fun onSingleLoaded(ad: TTFeedAd) {}

    fun onRenderSuccess(view: View) {}

    fun onRenderFail(view: View) {}

    fun onAdShow() {}

    fun onAdClick() {}

    fun onDislike() {}
}
