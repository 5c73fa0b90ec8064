/*
 * Keeps a shared pool of loaded full-screen interstitial ads and shows them on demand.
 * showInterstitialAd launches a coroutine that calls load, which takes the pool head or, when the
 * pool is empty, calls request to load one through the ad SDK. The chosen entity is removed from
 * the pool and the caller's listener is bound to it before it is shown. All state lives in the
 * companion object, so every instance shares the same pool and in-flight counter.
 */
package com.welveno.ad.delegate

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.welveno.ad.SQAdManager
import com.welveno.ad.listener.InterstitialFullAdListener
import com.welveno.ad.net.AdInsertEntity
import com.welveno.ad.util.AdReportUtil
import com.welveno.ad.util.AdUtil
import com.welveno.ad.util.AdaptUtil
import com.welveno.base.util.LogUtil
import com.welveno.base.util.MMKVUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.welveno.base.util.ToastUtil

class DelegateInterstitialNew {
    companion object {
        private const val TAG = "SQAd.inter-new"
        /**
         * Counts SDK loads in flight across all instances; request refuses new loads once it
         * reaches reqMax and decrements it after each load ends.
         */
        private val sReqCnt = AtomicInteger(0)
        /**
         * Loaded ads waiting to be shown; request appends to it, and both load paths remove the
         * entity they hand out.
         */
        private val sQueue = ConcurrentLinkedQueue<AdInsertEntity>()
        private val poolMax: Int = SQAdManager.adConfig.interstitial.poolMax
        private val reqMax: Int = SQAdManager.adConfig.interstitial.reqMax
        private val adUnitId: String = SQAdManager.adConfig.interstitial.id
        private val adSlot = AdUtil.getAdSlotInterstitial()
    }

    /**
     * load ad and result return
     */
    suspend fun load(
        activity: FragmentActivity,
        listener: InterstitialFullAdListener? = null
    ): AdInsertEntity? = withContext(Dispatchers.IO) {
        LogUtil.e("xcy-poolCount-insert:${sQueue.size}")
        // poll removes the head in the same step that reads it.
        val peek = sQueue.poll()
        if (null == peek) {
            val request = request(activity, false, listener)
            if (null != request) {
                // request left the new ad in the pool, so it is removed here before being
                // returned; otherwise a later load would hand out the same ad again.
                tryPopAndPreloadNext(activity, request, listener)
            }

            return@withContext request
        }
        LogUtil.e("xcy-adRequest-insert")
        tryPopAndPreloadNext(activity, peek, listener)
        listener?.onAdPeekFromPool()
        return@withContext peek
    }

    /**
     * request ad and hold ad cache
     */
    suspend fun request(
        activity: FragmentActivity,
        preload: Boolean,
        listener: InterstitialFullAdListener? = null
    ): AdInsertEntity? {
        // Example: with reqMax 2 and two loads still pending, a third call gets
        // onRequestExceedLimit(2) and null without touching the SDK.
        if (sReqCnt.get() >= reqMax) {
            listener?.onRequestExceedLimit(reqMax)
            return null
        }
        if (preload) {
            LogUtil.e("xcy-adRequest-insertPreload" )
        }else{
            LogUtil.e("xcy-adRequest-insert" )
        }

        // An ad already in the pool is returned without starting a load and without removing it;
        // the caller decides whether to take it out.
        if (sQueue.size > 0) {
            listener?.onInterstitialFullAdLoad()
            return sQueue.peek()
        }
        // The count passed includes this request, e.g. 1 when no other load is pending.
        listener?.onBeforeAdRequest(sReqCnt.incrementAndGet())
        val requestId = UUID.randomUUID().toString()
        // suspendCoroutine turns the SDK callbacks into a return value: onError resumes with null
        // and onFullScreenVideoAdLoad resumes with the ad, so the coroutine waits until one of
        // them fires. The cached callbacks only notify the listener.
        val response = suspendCoroutine<TTFullScreenVideoAd?> {
            TTAdSdk.getAdManager().createAdNative(activity)
                .loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
                    override fun onError(code: Int, message: String?) {
                        // A preload failure is not passed to the listener, but it is still
                        // reported with status -1.
                        if (!preload) {
                            listener?.onInterstitialFullLoadFail(code, message.toString())
                        }
                        AdReportUtil.reportLoadData(requestId, -1, code.toString(), "-1", "3", 0)
                        it.resume(null)
                    }


                    override fun onFullScreenVideoCached() {
                    }

                    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                        listener?.onInterstitialFullCached()
                    }

                    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                        LogUtil.i(TAG, "onInterstitialLoad")
                        listener?.onInterstitialFullAdLoad()
                        if (ad != null) {
                            val manager = ad.mediationManager
                            if (manager != null) {
                                val bestEcpm = manager.bestEcpm
                                if (bestEcpm != null) {
                                    // The eCPM arrives as text: "123.7" becomes 123, and a null or
                                    // non-numeric value becomes 0.
                                    val cpm = bestEcpm.ecpm?.toFloatOrNull()?.toInt() ?: 0
                                    AdReportUtil.reportLoadData(
                                        requestId,
                                        1,
                                        "0",
                                        bestEcpm.sdkName ?: "",
                                        "3",
                                        cpm
                                    )
                                }
                            }
                        }
                        it.resume(ad)
                    }
                })
        }
        LogUtil.i(TAG, "request response null?${null == response}")
        if (null != response) {
            // Only a loaded ad joins the pool; it keeps requestId so the show report in onAdShow
            // carries the same id as this load report.
            sQueue.offer(AdInsertEntity(requestId,response))
        }
        // Runs after both success and failure, so a failed load frees its slot for the next
        // request.
        sReqCnt.decrementAndGet()
        // Returns the pool head, which is the new ad only when the pool held nothing else; after a
        // failure with an empty pool this is null.
        return sQueue.peek()
    }

    fun showInterstitialAd(
        activity: FragmentActivity,
        onLoaded: () -> Unit = {},
        onShow: () -> Unit = {},
        onClose: () -> Unit = {},
    ) {
        LogUtil.i(TAG, "showInterstitialAd")
        showInterstitialAd(activity, object :
            InterstitialFullAdListener {
            override fun onInterstitialFullClosed() {
                LogUtil.i(TAG, "showInterstitialAd -> onInterstitialFullClosed")

                LogUtil.e("xcy-adEvent-insert-close")

                onClose()
            }

            // Load failure, request limit and show failure all end in onClose, so the caller's
            // flow continues even when no ad appears.
            override fun onInterstitialFullLoadFail(code: Int, message: String) {
                onClose()
            }

            override fun onRequestExceedLimit(max: Int) {
                onClose()
            }

            override fun onInterstitialFullAdLoad() {
                LogUtil.e(TAG, "showInterstitialAd -> onInterstitialFullAdLoad")
                onLoaded()
            }

            override fun onInterstitialFullShow() {
                LogUtil.i(TAG, "showInterstitialAd -> onInterstitialFullShow")
                onShow()
            }

            override fun onInterstitialFullShowFail(adError: Any) {
                LogUtil.e(TAG, "showInterstitialAd -> onInterstitialShowFail: $adError")
                ToastUtil.show("广告加载失败，请重试~")
                onClose()
            }
        })
    }

    private fun showInterstitialAd(
        activity: FragmentActivity,
        listener: InterstitialFullAdListener = object : InterstitialFullAdListener {}
    ) {
        // lifecycleScope ties the coroutine to the activity's lifecycle; load switches to IO
        // itself, and the show call below runs on Main.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val ad = load(activity, listener)
            LogUtil.i(TAG, "showInterstitialAd ad==null?${null == ad}")
            if (null != ad) {
                LogUtil.i(TAG, "showInterstitialAd ad.isReady?${ad.gmInterstitialFullAd.mediationManager.isReady}")
                // An ad that is not ready is not shown and is treated as closed, which reaches the
                // caller's onClose. A null ad gets no call here.
                if (ad.gmInterstitialFullAd.mediationManager.isReady) {
                    ad.gmInterstitialFullAd.showFullScreenVideoAd(activity)
                } else {
                    listener.onInterstitialFullClosed()
                }
            }
        }
    }

    /**
     * take ad from pool and bind the listener to it
     */
    private suspend fun tryPopAndPreloadNext(
        activity: FragmentActivity,
        entity: AdInsertEntity,
        listener: InterstitialFullAdListener?
    ) {
        // Drops entity from the pool if it is still there (a pooled one was already taken by load).
        sQueue.remove(entity)
        // Without a listener, nothing is bound to the ad here.
        if (null != listener) {
            reportableBind(entity,
                AdaptUtil.adapt(listener)
            )
        }
    }

    private fun reportableBind(
        entity: AdInsertEntity,
        fullScreenVideoAdInteractionListener: TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    ) {
        val inter = entity.gmInterstitialFullAd

        // Kotlin class delegation forwards every interaction callback to the given listener; only
        // onAdShow is overridden, to report first.
        inter.setFullScreenVideoAdInteractionListener(object :
            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener by fullScreenVideoAdInteractionListener {
            override fun onAdShow() {
                //日志上报，插屏展示
                inter.mediationManager.showEcpm?.let {
                    LogUtil.e("xcy-currentInsertCpm:${it}")
                    // A null or non-numeric eCPM counts as 0, as at load.
                    val ecpm = it.ecpm?.toFloatOrNull()?.toInt() ?: 0
                    // Adds this show's eCPM to the stored "totalCpm" (0 if never set) for the
                    // report, e.g. stored 500 plus 30 gives 530. This method only reads the stored
                    // value.
                    val totalCpm: Int = MMKVUtil.get(
                        "totalCpm",
                        0
                    ) + ecpm
                    AdReportUtil.reportAdData(it.sdkName.toString(), "3", ecpm, totalCpm)
                    AdReportUtil.reportLoadData(
                        entity.requestId,
                        2,
                        "0",
                        it.sdkName.toString(),
                        "3",
                        ecpm
                    )
                }
                // Called whether or not showEcpm is available, so the show callback still reaches
                // the caller when nothing is reported.
                fullScreenVideoAdInteractionListener.onAdShow()
            }
        })
    }
}
