package com.welveno.ad.listener

/** An interstitial's course, from the request limit and the load to its show and close; every event is optional. */
interface InterstitialFullAdListener {
    fun onRequestExceedLimit(max: Int) {}

    fun onBeforeAdRequest(count: Int) {}

    fun onAdPeekFromPool() {}

    fun onInterstitialFullAdLoad() {}

    fun onInterstitialFullCached() {}

    fun onInterstitialFullLoadFail(code: Int, message: String) {}

    /**
     * AdaptUtil turns the SDK's onAdShow and onAdClose into this event and
     * onInterstitialFullClosed.
     */
    fun onInterstitialFullShow() {}

    fun onInterstitialFullShowFail(adError: Any) {}

    fun onInterstitialFullClosed() {}
}
