/*
 * Loads and shows mediated feed ads through the TTAdSdk, keeping a process-wide pool of loaded ads
 * that every instance shares. renderFeedAd starts a main-thread coroutine that tags the attempt
 * with a fresh request id. It then gets an ad through load, which takes the pool's head first and
 * otherwise makes a new SDK request turned into a suspend call. It then registers render and
 * dislike callbacks and calls render. The render callback puts the ad view into the container, and
 * the show callback reports the shown eCPM once per request id through a map shared by all
 * instances. When built with an activity, the instance observes its lifecycle and destroys the ads
 * it rendered in onDestroy.
 */
package com.welveno.ad.delegate

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.welveno.ad.SQAdManager
import com.welveno.ad.listener.FeedAdListener
import com.welveno.ad.util.AdReportUtil
import com.welveno.ad.util.AdUtil
import com.welveno.base.util.LogUtil
import com.welveno.base.util.MMKVUtil
import com.welveno.ad.util.UIUtils
import com.didichuxing.doraemonkit.util.ScreenUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DelegateFeed(
    activity: FragmentActivity? = null,
) : DefaultLifecycleObserver {

    private val mFeedAdShowTimeMap = ConcurrentHashMap<String, Long>()
    /**
     * Ads this instance passed to render, kept so onDestroy can destroy them; only renderFeedAd
     * adds to it, so ads from direct load calls are not tracked here.
     */
    private val mTTNativeAdList = mutableListOf<TTFeedAd>()
    /**
     * Request ids this instance added to the shared showReported map, so onDestroy can remove
     * exactly its own entries.
     */
    private val mRequestIds = mutableListOf<String>()

    /**
     * The observer is registered only when an activity is passed; without one, onDestroy is never
     * called automatically.
     */
    init {
        activity?.lifecycle?.addObserver(this)
    }

    /**
     * Makes one SDK feed load and suspends until its callback; the listener hears load success or
     * failure, and each non-empty result or error is reported under requestId.
     */
    private suspend fun request(
        activity: FragmentActivity,
        adContainer: ViewGroup?,
        requestId: String,
        listener: FeedAdListener?
    ): TTFeedAd? {
        LogUtil.e("xcy-adRequest-feed")
        // Turns the SDK callback into a suspend call: each callback path resumes the continuation
        // once, with the first ad or with null.
        val ttFeedAd = suspendCoroutine<TTFeedAd?> { continuation ->
            val ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)
            // Wrapped in a Runnable so the container width is read on the UI thread when the load
            // actually runs.
            val loadFeedAdFunc = Runnable {
                val adContainerWidth = getAdContainerWidth(adContainer)
                val adSlot = AdUtil.getAdSlotFeed(activity, adContainerWidth)
                ttAdNative.loadFeedAd(
                    adSlot,
                    object : TTAdNative.FeedAdListener {
                        override fun onFeedAdLoad(ttFeedAdList: MutableList<TTFeedAd>) {
                            // An empty list counts as a failure for the listener but, unlike
                            // onError, sends no load report.
                            if (ttFeedAdList.isEmpty()) {
                                listener?.onAdLoadedFail()
                                continuation.resume(null)
                            } else {
                                // Only the first ad is used; any further ads in the list are
                                // dropped.
                                ttFeedAdList[0].let { ttFeedAd ->
                                    ttFeedAd.adView.setBackgroundColor(Color.WHITE)
                                    // Gives the view the container's full width and its own height
                                    // once it is added to a LinearLayout.
                                    ttFeedAd.adView.layoutParams =
                                        LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                    listener?.onSingleLoaded(ttFeedAd)
                                    ttFeedAd.mediationManager.bestEcpm?.let {
                                        // The best eCPM arrives as a string; it is parsed as a
                                        // float and truncated, so "12.7" reports 12, while null or
                                        // non-numeric text reports 0.
                                        val cpmInt = (it.ecpm?.toFloatOrNull() ?: 0F).toInt()
                                        AdReportUtil.reportLoadData(
                                            requestId,
                                            1,
                                            "0",
                                            it.sdkName ?: "",
                                            "4",
                                            cpmInt
                                        )

                                    }
                                    continuation.resume(ttFeedAd)
                                }
                            }
                        }

                        override fun onError(errCode: Int, errMsg: String) {
                            listener?.onAdLoadedFail()
                            AdReportUtil.reportLoadData(
                                requestId,
                                -1,
                                errCode.toString(),
                                "-1",
                                "4",
                                0
                            )
                            continuation.resume(null)
                        }
                    })
            }
            if (adContainer == null || adContainer.parent == null) {
                // 如果获取不到容器则立即在 UI 线程运行
                activity.runOnUiThread(loadFeedAdFunc)
            } else {
                // Posting to an attached container runs the load on its UI thread after the
                // messages already queued there.
                adContainer.post(loadFeedAdFunc)
            }
        }
        LogUtil.i(TAG, "request response null?${ttFeedAd == null}")
        return ttFeedAd
    }

    /**
     * Removes the pooled ad a normal load has consumed and, if asked, starts one background
     * request to top the pool up.
     */
    private fun tryPopAndPreloadNext(
        activity: FragmentActivity,
        adContainer: ViewGroup?,
        requestId: String,
        listener: FeedAdListener?,
        preloadNext: Boolean,
        isPreload: Boolean
    ) {
        // Preload calls leave the pool unchanged; otherwise the head is removed, matching the peek
        // done in load.
        if (!isPreload) {
            sQueue.poll()
            if (preloadNext) {
                val poolSize = sQueue.size
                val max = SQAdManager.adConfig.feed.poolMax
                // Example: with poolMax 3 and 2 ads left after the poll, one background request
                // starts; with 3 left, none does.
                if (poolSize < max) {
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        // The loaded ad waits in the pool for the next load; the caller's listener,
                        // which never gets this ad, hears nothing of its load.
                        request(activity, adContainer, requestId, null)?.let { sQueue.offer(it) } // headless
                    }
                }
            }
        }
    }

    // 单独调用本接口不会渲染广告到 adContainer
    suspend fun load(
        activity: FragmentActivity,
        adContainer: ViewGroup?,
        requestId: String,
        listener: FeedAdListener? = null,
        preloadNext: Boolean = false,
        isPreload: Boolean = false
    ): TTFeedAd? {
        return withContext(Dispatchers.IO) {
            // Without preload, the pool's head is used if there is one; a preload or an empty pool
            // goes to the SDK. For example, isPreload true makes takeUnless give null, so request
            // runs even when the pool is full.
            val ttFeedAd = sQueue.peek()?.takeUnless { isPreload } ?: request(activity, adContainer, requestId, listener)
            // A null result skips the pop and preload, so a failed request leaves the pool as it
            // was.
            ttFeedAd?.let {
                tryPopAndPreloadNext(activity, adContainer, requestId, listener, preloadNext, isPreload)
            }
            ttFeedAd
        }
    }

    fun renderFeedAd(
        activity: FragmentActivity,
        adContainer: ViewGroup?,
        listener: FeedAdListener? = null,
        showAfterRender: Boolean = true,
        ) {
        // Runs on Main so the container and the instance lists are touched on the UI thread; load
        // switches to IO itself.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            var ttFeedAd: TTFeedAd?
            val requestId = UUID.randomUUID().toString()
            // The id starts as not yet reported, so the first qualifying onAdShow for this render
            // can report.
            showReported[requestId] = false
            mRequestIds.add(requestId)
            ttFeedAd = load(activity, adContainer, requestId, listener)
            LogUtil.i(TAG, "renderFeedAd ad==null?${ttFeedAd == null}")
            val ttFeedInstance = ttFeedAd
            if (ttFeedInstance == null) {
                // The container is hidden only if it is empty, so an ad already shown in it stays
                // visible when a new load fails.
                if (adContainer?.childCount == 0) {
                    adContainer.visibility = View.GONE
                }
                return@launch
            }
            mTTNativeAdList.add(ttFeedInstance)
            ttFeedInstance.setDislikeCallback(activity, SQDislikeCallback(listener, adContainer))
            ttFeedInstance.setExpressRenderListener(
                SQNativeAdListener(ttFeedInstance, requestId, listener, adContainer, showAfterRender)
            )
            // Results arrive in SQNativeAdListener, which is where the view gets placed into the
            // container.
            ttFeedInstance.render()
        }
    }

    /**
     * Render and show callbacks for one rendered ad, tied to its request id and its target
     * container.
     */
    private class SQNativeAdListener(
        val ad: TTFeedAd,
        val requestId: String,
        val listener: FeedAdListener?,
        val adContainer: ViewGroup?,
        val showAfterRender: Boolean,
    ) : MediationExpressRenderListener {
        override fun onAdClick() {
            LogUtil.d(TAG, "onAdClick")
            listener?.onAdClick()
        }

        override fun onAdShow() {
            LogUtil.d(TAG, "onAdShow")
            // A missing entry counts as not reported. If showEcpm is null nothing is reported and
            // the flag stays false, so a later show can still report.
            val isReported = showReported[requestId] ?: false
            if (!isReported){
                ad.mediationManager.showEcpm?.let {
                    LogUtil.e("xcy-currentFeedCpm:${it}")
                    // A missing or non-numeric ecpm counts as 0, as at load.
                    val cpmInt = (it.ecpm?.toFloatOrNull() ?: 0F).toInt()
                    // The stored totalCpm value, defaulting to 0, plus this show's value is sent
                    // as the total: stored 30 with cpm 12 sends 42. It is only read here.
                    val totalInt = MMKVUtil.get("totalCpm",0)+cpmInt
                    AdReportUtil.reportAdData(it.sdkName.toString(),"4",cpmInt,totalInt)

                    // Marked before the second report; later onAdShow calls for the same request
                    // id skip both reports.
                    showReported[requestId] = true

                    AdReportUtil.reportLoadData(requestId,2,"0",it.sdkName.toString(),"4",cpmInt)

                }

            }

            // The listener hears every show, whether or not it was reported.
            listener?.onAdShow()
        }

        override fun onRenderFail(view: View, message: String, code: Int) {
            LogUtil.e(TAG, "onRenderFail:${message},${code}")
            listener?.onRenderFail(view)
            // Same rule as a failed load: an empty container is hidden, while one with earlier
            // content is left as it is.
            if (adContainer?.childCount == 0) {
                adContainer.visibility = View.GONE
            }
        }

        override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
            val adView = ad.adView
            listener?.onRenderSuccess(adView)
            // When showAfterRender is false, the view goes only to the listener and the container
            // is left untouched.
            if (showAfterRender) {
                // A view can have only one parent, so detaching it first keeps addView from
                // throwing when it is still attached somewhere.
                UIUtils.removeFromParent(adView)
                adContainer?.removeAllViews()
                adContainer?.addView(adView)
                adContainer?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Handles the user's dislike choice for a rendered ad.
     */
    private class SQDislikeCallback(
        val listener: FeedAdListener?,
        val adContainer: ViewGroup?,
    ) : TTAdDislike.DislikeInteractionCallback {
        override fun onSelected(position: Int, value: String?, enforce: Boolean) {
            LogUtil.i(TAG, "onSelected adContainer is null?${adContainer == null}")
            listener?.onDislike()
            // Dislike empties and hides the container; the ad itself is destroyed only in
            // onDestroy.
            adContainer?.run {
                removeAllViews()
                visibility = View.GONE
            }
        }

        override fun onCancel() {}

        override fun onShow() {}
    }

    // Feed 自动销毁
    override fun onDestroy(owner: LifecycleOwner) {
        // Destroys every ad this instance rendered; ads waiting in the shared pool are left alone.
        mTTNativeAdList.forEach {
            it.destroy()
        }
        mTTNativeAdList.clear()
        mFeedAdShowTimeMap.clear()
        // This map is shared across instances, so only this instance's requests are forgotten.
        showReported.keys.removeAll(mRequestIds)
    }

    companion object {
        private const val TAG = "SQAd.feed"
        private val sReqCnt = AtomicInteger(0)
        private val sQueue = ConcurrentLinkedQueue<TTFeedAd>() // 缓冲池
        /**
         * Shared by all instances and keyed by request id; true once a show has been reported for
         * that request.
         */
        private var showReported = hashMapOf<String,Boolean>()
        /**
         * Usable ad width is the container width minus horizontal padding, so 1080 with 24 on each
         * side gives 1032; a null container or one with zero width falls back to the screen width.
         */
        private fun getAdContainerWidth(adContainer: ViewGroup?): Int {
            return if (adContainer == null || adContainer.width == 0) {
                ScreenUtils.getScreenWidth()
            } else {
                adContainer.width - adContainer.paddingLeft - adContainer.paddingRight
            }
        }
    }
}
