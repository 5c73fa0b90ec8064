package com.welveno.ad.config

/**
 * What the ad SDK is started with, and how each kind of ad is asked for: its ad unit, how many
 * loaded ads are kept ready ([AdUnit.poolMax]) and how many requests may run at once
 * ([AdUnit.reqMax]). [isShowAd] is the server's ad switch; [preloadTime] is the cold-start splash
 * after which the interstitial and reward pools start filling.
 */
data class AdConfig(
    val appId: String,
    val appName: String,
    val isShowAd: Boolean = true,
    val splash: AdUnit = AdUnit(coldSplashAdMax = 1),
    val interstitial: AdUnit = AdUnit(),
    val reward: AdUnit = AdUnit(),
    val full: AdUnit = AdUnit(poolMax = 0),
    val feed: AdUnit = AdUnit(),
    val preloadTime: Int = 1,
)

/** One kind of ad; [coldSplashAdMax] is how many splash ads a cold start may try. */
data class AdUnit(val id: String = "", val poolMax: Int = 1, val reqMax: Int = 2, val coldSplashAdMax: Int = 0)
