package com.welveno.ad.listener

import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd

/**
 * A splash ad's whole course: the load and render results of the request, then the SDK's show,
 * click and close of the ad itself. A load failure with a null error is an ad the black-ad switch
 * turned away.
 */
interface SplashAdListener : CSJSplashAd.SplashAdListener {
    /**
     * Unlike the other listeners, these four have no default, so every implementer must handle
     * load and render.
     */
    fun onSplashLoadSuccess(ad: CSJSplashAd?)

    fun onSplashLoadFail(error: CSJAdError?)

    fun onSplashRenderSuccess(ad: CSJSplashAd?)

    fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?)
}
