package com.welveno.base.listener

import android.view.View

/** Hears how a feed ad load ends; both events are optional. */
interface SQFeedAdListener {
    fun onAdLoadedFail() {}

    /**
     * Gets the ad's view, ready to add, not the SDK's ad.
     */
    fun onSingleLoaded(ad: View) {}
}
