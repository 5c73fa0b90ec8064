package com.welveno.ad.delegate

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.welveno.ad.SQAdManager
import com.welveno.ad.listener.SplashAdListener
import com.welveno.ad.util.AdReportUtil
import com.welveno.ad.util.AdUtil
import com.welveno.base.util.LogUtil
import com.welveno.base.util.MMKVUtil
import com.welveno.ad.util.ReSplashHelper
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The instance registers itself as a lifecycle observer of the activity when one is given. A null
 * activity skips registration.
 */
class DelegateSplash(activity: FragmentActivity?) : DefaultLifecycleObserver {
    init {
        activity?.lifecycle?.addObserver(this)
    }

    /**
     * 已发起看开屏广告请求的次数（未必正好等于已展示成功的次数）
     */
    internal var loadedSplashCount = 0
    /**
     * This flag guards the one-time pool preload for this instance's lifetime.
     */
    private var hasPreload = false
    internal val mInterstitialFullDelegate by lazy { DelegateInterstitialNew() }
    internal val mRewardVideoDelegate by lazy { DelegateRewardVideo() }
    internal val mFullAdDelegate by lazy { DelegateFull() }
    private val mSplashAdList: MutableList<CSJSplashAd> =
        Collections.synchronizedList(ArrayList<CSJSplashAd>(1))
    private val mHandler by lazy { Handler(Looper.getMainLooper()) }


    /**
     * 对listener进行包装, 增加对广告收益的上报
     */
    private fun reportableBind(ad: CSJSplashAd, adPos: String, listener: SplashAdListener) {
        // Interface delegation forwards every other callback to listener unchanged. Only
        // onSplashAdShow gains revenue reporting before it passes the call on.
        ad.setSplashAdListener(object : SplashAdListener by listener {
            override fun onSplashAdShow(shownAd: CSJSplashAd?) {
                // 上报amp的广告收益
                val bestEcpm = ad.mediationManager.showEcpm
                if (bestEcpm != null) {
                    // The eCPM string is truncated, not rounded. For example, "12.7" becomes 12;
                    // a missing or unparsable one counts as 0, as at load.
                    val ecpm: Int = bestEcpm.ecpm?.toFloatOrNull()?.toInt() ?: 0
                    val totalCpm =
                        MMKVUtil.get("totalCpm", 0) + ecpm
                    AdReportUtil.reportAdData(
                        bestEcpm.sdkName, adPos, ecpm, totalCpm
                    )

                    AdReportUtil.reportLoadData(
                        requestId, 2, "0", bestEcpm.sdkName, adPos, ecpm
                    )
                }
                listener.onSplashAdShow(shownAd)
            }
        })
    }

    private suspend fun request(
        activity: FragmentActivity,
        adPos: String,
        listener: SplashAdListener? = null
    ): CSJSplashAd? {
        if (SQAdManager.isShowBlackAd()) {
            return null
        }
        LogUtil.i(TAG, "requesting")
        if (adPos == "1") {
            LogUtil.e("xcy-adRequest-splash")
        } else {
            LogUtil.e("xcy-adRequest-reSplash")
        }
        // The continuation is resumed once on each handled path: after render success, after the
        // post-render blacklist check, after load failure or after render failure.
        // onSplashLoadSuccess is left empty
        // because the ad is returned only once it has rendered.
        return suspendCoroutine { cont ->
            val adNative = TTAdSdk.getAdManager().createAdNative(activity)
            // requestId lives in the companion, so every report in this class, including the show
            // report in reportableBind, uses the id of the most recent request.
            requestId = UUID.randomUUID().toString()
            adNative.loadSplashAd(
                AdUtil.getAdSlotSplash(activity),
                object : TTAdNative.CSJSplashAdListener {
                    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
                    }

                    override fun onSplashRenderSuccess(ad: CSJSplashAd) {
                        LogUtil.i(TAG, "onSplashAdLoadSuccess")
                        listener?.onSplashLoadSuccess(ad)
                        // The blacklist state is checked again here because it may change while
                        // the request is in flight. A blocked ad is reported to the listener as a
                        // load failure with a null error.
                        if (!SQAdManager.isShowBlackAd()) {

                            // 上报amp的广告收益
                            val bestEcpm = ad.mediationManager.bestEcpm
                            if (bestEcpm != null) {
                                val ecpm: Int = bestEcpm.ecpm?.toFloatOrNull()?.toInt() ?: 0
                                AdReportUtil.reportLoadData(
                                    requestId, 1,
                                    "0", bestEcpm.sdkName ?: "", adPos, ecpm
                                )
                            }

                            cont.resume(ad)
                        } else {
                            listener?.onSplashLoadFail(null)
                            cont.resume(null)
                        }
                    }

                    override fun onSplashLoadFail(error: CSJAdError) {
                        LogUtil.e(TAG, "onSplashAdLoadFail: $error")
                        listener?.onSplashLoadFail(error)
                        AdReportUtil.reportLoadData(
                            requestId,
                            -1, error.code.toString(), "-1", adPos, 0
                        )
                        cont.resume(null)
                    }

                    override fun onSplashRenderFail(ad: CSJSplashAd, error: CSJAdError) {
                        LogUtil.e(TAG, "onSplashRenderFail: $error")
                        listener?.onSplashRenderFail(ad, error)
                        cont.resume(null)
                    }

                },
                3500
            )
        }
    }

    suspend fun load(
        activity: FragmentActivity,
        listener: SplashAdListener? = null,
        adPos: String = "1"
    ): CSJSplashAd? {
        // The SDK request runs under Dispatchers.IO. Callers get the ad back on their own
        // dispatcher when withContext returns.
        return withContext(Dispatchers.IO) {
            val ad = request(activity, adPos, listener)
            if (ad != null && listener != null) {
                // The revenue wrapper replaces the SDK listener on the ad. It therefore has to be
                // bound before showSplashView is called.
                reportableBind(ad, adPos, listener)
            }
            ad
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        LogUtil.d(TAG, "onDestroy: ${mSplashAdList.size}")
        // Every ad loaded by this instance is destroyed, including ones already closed. The list
        // is never cleared.
        for (ad in mSplashAdList) {
            ad.mediationManager.destroy()
        }
    }

    companion object {
        private const val TAG = "SQAd.splash"
        /**
         * waitingShow lives in the companion and is shared by all instances. Show and
         * render-failure callbacks clear it to cancel the watchdog in showSplashAd.
         */
        internal var waitingShow = false
        private var waitingShowRetryTimes = 0
        private val sReqCnt = AtomicInteger()
        private val sQueue = ConcurrentLinkedQueue<CSJSplashAd>()
        internal var requestId = ""
    }

    /**
     * 用于冷启时展示开屏广告
     * @param activity
     * @param adContainer 广告容器
     * @param onSplashAdFinished 广告结束回调，包括广告跳过、达到展示限制的回调
     */
    @SuppressLint("SuspiciousIndentation")
    fun showSplashAd(
        activity: FragmentActivity,
        adContainer: ViewGroup,
        onShow: () -> Unit = {},
        onSplashAdFinished: (() -> Unit)?,
        from: Int
    ) {
        LogUtil.e("xcy-loadedSplashCount=" + loadedSplashCount)
        LogUtil.d(TAG, "showSplashAd when cold launch")
        // Check show count
        if (loadedSplashCount >= SQAdManager.adConfig.splash.coldSplashAdMax) {
            onSplashAdFinished?.invoke()
            if (!hasPreload) {
                hasPreload = true
                activity.lifecycleScope.launch {
                    mInterstitialFullDelegate.request(activity, true)
                }
                if (SQAdManager.adConfig.reward.poolMax > 0) {
                    activity.lifecycleScope.launch {
                        mRewardVideoDelegate.request(activity, true)
                    }
                }
                if (SQAdManager.adConfig.full.poolMax > 0) {
                    activity.lifecycleScope.launch {
                        mFullAdDelegate.request(activity, true)
                    }
                }
            }
            LogUtil.w(TAG, "showSplashAd finished because tried $loadedSplashCount times")
            return
        }

        // Set once this try has handed on to the next one: its ad closed, or it failed to load or
        // render.
        var isSkip = false

        activity.lifecycleScope.launch(Dispatchers.Main) {
            val ad = load(activity, object : SplashAdListener {
                override fun onSplashLoadSuccess(ad: CSJSplashAd?) {

                }

                override fun onSplashLoadFail(error: CSJAdError?) {
                    isSkip = true
                    LogUtil.e("xcy-adEvent-splash-skipAdLoadFail:${error?.code}")
                    LogUtil.e(TAG, "showSplashAd load splash ad error: ${error?.msg}")
                    var delayMillis = 500L
                    if (error?.code == 20005
                        || error?.code == 40042
                        || error?.code == 840042
                        || error?.code == 40040
                    ) {
                        // For these listed error codes, the first occurrence ever stored in MMKV
                        // sets a flag and retries after 500 ms without counting the attempt. Every
                        // later occurrence counts against coldSplashAdMax and retries at once.
                        // Other codes retry after 500 ms and count, so the cap check ends them.
                        if (MMKVUtil.get("firstSplashError", "") != "1") {
                            MMKVUtil.save("firstSplashError", "1")
                        } else {
                            loadedSplashCount++
                            delayMillis = 0
                        }
                    } else {
                        loadedSplashCount++
                    }
                    LogUtil.e(TAG, "showSplashAd delay $delayMillis try re-show after load failed")
                    mHandler.postDelayed({

                        showSplashAd(
                            activity,
                            adContainer,
                            onShow,
                            onSplashAdFinished,5
                        )

                    }, delayMillis)
                }

                override fun onSplashRenderSuccess(ad: CSJSplashAd?) {

                }

                override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
                    waitingShow = false
                    LogUtil.e(TAG, "showSplashAd show splash ad error: $error")
                    LogUtil.e("xcy-adEvent-splash-skipAdShowFail")
                    // This is skipped once the ad was closed, so a render failure arriving after a
                    // close does not launch a second chain.
                    if (!isSkip) {
                        // The failed ad was never attached, so the try is counted here, as a load
                        // failure is. Below the cap the container is cleared for the next ad. At
                        // the cap it is left as is, and the recursive call immediately finishes
                        // through onSplashAdFinished.
                        loadedSplashCount++
                        if (loadedSplashCount < SQAdManager.adConfig.splash.coldSplashAdMax) {
                            adContainer.removeAllViews()
                        }
                        showSplashAd(activity, adContainer, onShow, onSplashAdFinished, from)
                    }
                    isSkip = true
                }

                override fun onSplashAdShow(ad: CSJSplashAd?) {
                    waitingShow = false
                    LogUtil.e("xcy-adEvent-splash-onShow")
                    onShow()
                }

                override fun onSplashAdClick(ad: CSJSplashAd?) {
                }

                override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                    LogUtil.d(TAG, "showSplashAd dismiss")
                    LogUtil.e("xcy-adEvent-splash-skipAdDismiss")
                    // isSkip is set after the first close. A later close or render failure for the
                    // same chain therefore does not start yet another showSplashAd call.
                    if (!isSkip) {
                        if (loadedSplashCount < SQAdManager.adConfig.splash.coldSplashAdMax) {
                            adContainer.removeAllViews()
                        }
                        showSplashAd(activity, adContainer, onShow, onSplashAdFinished, 4)
                    }
                    isSkip = true
                }
            })
            LogUtil.i(TAG, "showSplashAd ad is null?" + (ad == null))

            if (ad != null) {
                // Ads are kept so that onDestroy can release their mediation resources.
                mSplashAdList.add(ad)
                loadedSplashCount++
                adContainer.removeAllViews()
                ad.showSplashView(adContainer)
                waitingShow = true
                mHandler.postDelayed({
                    // This is a watchdog for an ad that was attached but never reported a show or
                    // a render failure within 3000 ms. It acts only while this ad is still the last
                    // one attached; a later ad has its own watchdog. The first two timeouts give
                    // back the count taken above, so a silent ad does not use up the cold-launch
                    // budget. From the third timeout on, the count is kept, so repeated silent ads
                    // still move toward coldSplashAdMax and the chain ends.
                    if (waitingShow && mSplashAdList.last() == ad) {//是广告没展示出来导致的waitingShow=true，就去展示下一个
                        waitingShowRetryTimes++
                        if (waitingShowRetryTimes < 3) {
                            loadedSplashCount--
                        }
                        waitingShow = false
                        LogUtil.e("xcy-success-notShow:" + waitingShowRetryTimes)
                        showSplashAd(activity, adContainer, onShow, onSplashAdFinished, 4)
                    }
                }, 3000)
                // 允许预拉取全屏、插屏和激励
                if (loadedSplashCount == SQAdManager.adConfig.preloadTime && !hasPreload) {
                    hasPreload = true
                    activity.lifecycleScope.launch {
                        mInterstitialFullDelegate.request(activity, true)
                    }
                    if (SQAdManager.adConfig.reward.poolMax > 0) {
                        activity.lifecycleScope.launch {
                            mRewardVideoDelegate.request(activity, true)
                        }
                    }
                    if (SQAdManager.adConfig.full.poolMax > 0) {
                        activity.lifecycleScope.launch {
                            mFullAdDelegate.request(activity, true)
                        }
                    }
                }
            } else {
                // A load or render failure has already started the next try (isSkip), which ends
                // the flow; only a blacklisted request, which calls no listener, ends it here.
                if (SQAdManager.isShowBlackAd() && !isSkip) {
                    onSplashAdFinished?.invoke()
                }
            }
        }
    }


    /**
     * 用于热启时展示开屏广告
     * @param activity
     * @param adContainer 广告容器
     * @param onSplashAdFinished 广告结束回调，包括广告跳过、达到展示限制的回调
     */
    fun showSplashAd(
        activity: FragmentActivity,
        adContainer: ViewGroup,
        onShow: () -> Unit = {},
        onSplashAdFinished: (() -> Unit)?
    ) {
        LogUtil.d(TAG, "showSplashAd2 when hot launch")
        var isShowSucceed = false

        activity.lifecycleScope.launch(Dispatchers.Main) {
            val ad = load(activity, object : SplashAdListener {
                override fun onSplashLoadSuccess(ad: CSJSplashAd?) {

                }

                override fun onSplashRenderSuccess(ad: CSJSplashAd?) {

                }

                override fun onSplashLoadFail(error: CSJAdError?) {
                    LogUtil.e(TAG, "showSplashAd2 load failed $error")
                    LogUtil.e("xcy-adEvent-reSplash-skipAdLoadFail")
                    ReSplashHelper.setReSplash(false)
                    isShowSucceed = true
                    onSplashAdFinished?.invoke()
                }

                override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
                    waitingShow = false

                    LogUtil.e(TAG, "showSplashAd2 show failed $error")
                    LogUtil.e("xcy-adEvent-reSplash-skipAdShowFail")
                    ReSplashHelper.setReSplash(false)
                    isShowSucceed = true
                    onSplashAdFinished?.invoke()
                }

                override fun onSplashAdShow(ad: CSJSplashAd?) {
                    waitingShow = false
                    LogUtil.e("xcy-adEvent-reSplash-onShow")
                    onShow()
                    isShowSucceed = true
                }

                override fun onSplashAdClick(ad: CSJSplashAd?) {
                }

                override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                    LogUtil.d(TAG, "showSplashAd2 skip")
                    LogUtil.e("xcy-adEvent-reSplash-skip")
                    ReSplashHelper.setReSplash(false)
                    onSplashAdFinished?.invoke()
                }
            }, "-1")
            LogUtil.i(TAG, "showSplashAd2 ad is null?" + (ad == null))

            if (ad != null) {
                mSplashAdList.add(ad)

                // The hot-launch ad is attached 300 ms after loading. Any load or render failure
                // has already ended the flow through onSplashAdFinished.
                mHandler.postDelayed({
                    adContainer.removeAllViews()
                    ad.showSplashView(adContainer)
                }, 300)
                // If there is no show or failure within 6000 ms, this falls back to the
                // cold-launch chain with from = 4. That chain is still limited by
                // loadedSplashCount.
                mHandler.postDelayed({
                    if (!isShowSucceed) {
                        showSplashAd(
                            activity,
                            adContainer,
                            onShow,
                            onSplashAdFinished,
                            4
                        )
                    }
                }, 6000)

            } else {
                // A null hot-launch ad covers both a load or render failure, which has already
                // invoked the callback (isShowSucceed), and a blacklisted request, which has not.
                if (!isShowSucceed) onSplashAdFinished?.invoke()
            }
        }
    }
}
