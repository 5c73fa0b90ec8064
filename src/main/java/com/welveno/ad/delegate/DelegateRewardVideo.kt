/*
 * Keeps a pool of loaded reward video ads that every instance shares, and shows one when asked,
 * with callbacks adapted for the caller. A show call launches on the activity's lifecycle scope
 * and takes an ad from the pool. If the pool is empty, it loads one through the ad SDK while the
 * in-flight count stays under reqMax, then shows it after a 200 ms delay if the mediation manager
 * reports it ready. Each ad handed out gets an interaction listener that reports eCPM on show and
 * forwards events to the caller. Taking an ad also starts a background refill while the pool holds
 * fewer than poolMax. The queue and request counter live in the companion object, so all instances
 * share them.
 */
package com.welveno.ad.delegate

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.welveno.ad.SQAdManager
import com.welveno.ad.listener.RewardedAdListener
import com.welveno.ad.net.AdVideoEntity
import com.welveno.ad.util.AdReportUtil
import com.welveno.ad.util.AdUtil
import com.welveno.base.util.LogUtil
import com.welveno.base.util.MMKVUtil
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import unnamed.toast

class DelegateRewardVideo {
    /**
     * Both limits are read from SQAdManager.adConfig on every access instead of being stored, so a
     * changed config applies at the next load or request; poolMax bounds the refill trigger and
     * reqMax bounds the SDK requests in flight.
     */
    val poolMax: Int get() = SQAdManager.adConfig.reward.poolMax
    val reqMax: Int get() = SQAdManager.adConfig.reward.reqMax
    /**
     * Removes the entity being returned to the caller from the pool, if it is still there, and
     * attaches the reporting listener to it. It then starts a preload request while the pool holds
     * fewer than poolMax entries.
     */
    private suspend fun tryPopAndPreloadNext(activity: FragmentActivity, entity: AdVideoEntity, listener: RewardedAdListener?) {
        sQueue.remove(entity)
        listener?.reportableBind(entity)
        // The size is checked after the removal. With poolMax = 2 and one entry left, a refill
        // request starts in the background, without the show's listener, so the ad is handed over
        // without waiting for it and its failure does not end the show.
        if (sQueue.size < poolMax) {
            activity.lifecycleScope.launch { request(activity, true) }
        }
    }
    /**
     * Main-looper handler created on first use; here it only delays the show by 200 ms in the
     * private showRewardAd.
     */
    private val mHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Runs on Dispatchers.IO and returns null only when the pool is empty and request yields
     * nothing, for example past reqMax or after a load error.
     */
    suspend fun load(activity: FragmentActivity, listener: RewardedAdListener? = null): AdVideoEntity? =
        withContext(Dispatchers.IO) {
            LogUtil.e("xcy-poolCount-video:${sQueue.size}")
            // A pooled ad is used first, taken off the queue at once so that two loads never get
            // the same one. Only when the pool is empty does a new request run, and its entity is
            // removed from the queue by tryPopAndPreloadNext.
            sQueue.poll()?.also {
                LogUtil.e("xcy-adRequest-video")
                // The entity was already polled, so the remove inside finds nothing; the call
                // still binds the listener and may start a refill.
                tryPopAndPreloadNext(activity, it, listener)
                listener?.onAdPeekFromPool()
            } ?: request(activity, false, listener)?.let { entity ->
                tryPopAndPreloadNext(activity, entity, listener)
                entity
            }
        }

    /**
     * isPreload only picks the log line. The counter is raised just before the SDK call and
     * lowered after its callback, so with reqMax = 1 a second show during a pending load gets
     * onRequestExceedLimit and null.
     */
    suspend fun request(activity: FragmentActivity, isPreload: Boolean,listener: RewardedAdListener? = null): AdVideoEntity? {
        if (sReqCnt.get() >= reqMax) {
            listener?.onRequestExceedLimit(reqMax)
            return null
        }
        if (isPreload) {
            LogUtil.e("xcy-adRequest-videoPreload")
        } else {
            LogUtil.e("xcy-adRequest-video")
        }
        // A non-empty pool returns its head without any SDK call and without touching the counter;
        // the entity stays in the queue.
        if (sQueue.size>0){
            return sQueue.peek()
        }
        listener?.onBeforeAdRequest(sReqCnt.incrementAndGet())
        // Random id shared by this request's load reports and passed into the AdVideoEntity built
        // below.
        val uuid = UUID.randomUUID().toString()
        // suspendCoroutine turns the SDK's callback load into a suspension; only onError and
        // onRewardVideoAdLoad resume it, with null or the ad, while the cached callbacks leave it
        // pending.
        val ad = suspendCoroutine<TTRewardVideoAd?> { continuation ->
            TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(
                AdUtil.getAdSlotRewardVideo(),
                object : TTAdNative.RewardVideoAdListener {
                    override fun onError(code: Int, msg: String) {
                        listener?.onError(code, msg)
                        AdReportUtil.reportLoadData(
                            uuid,
                            -1,
                            code = code.toString(),
                            msg = "-1",
                            isNew = "2",
                            cpm = 0
                        )
                        continuation.resume(null)
                    }
                    override fun onRewardVideoCached() {
                    }

                    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                        LogUtil.d(TAG, "onRewardVideoCached")
                    }

                    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                        LogUtil.i(TAG, "onRewardVideoAdLoad")
                        listener?.onRewardVideoAdLoad()
                        // Load success is reported only when bestEcpm exists; its eCPM string
                        // becomes Float and then Int, so "12.7" reports 12 and an unparsable value
                        // reports 0.
                        val ecpmBean = ad.mediationManager.bestEcpm
                        if (ecpmBean != null){
                            val floatValue = ecpmBean.ecpm?.toFloatOrNull() ?: 0f
                            AdReportUtil.reportLoadData(
                                uuid,
                                1,
                                code = "0",
                                msg = ecpmBean.sdkName ?: "",
                                isNew = "2",
                                cpm = floatValue.toInt()
                            )
                        }
                        continuation.resume(ad)
                    }
            })
        }
        LogUtil.i(TAG,"request response null?${ad == null}")
        // A loaded ad joins the pool; the result is the queue's head, which can be an older entity
        // if another request added one meanwhile.
        ad?.also { sQueue.offer(AdVideoEntity(uuid, it)) }
        sReqCnt.decrementAndGet()
        return sQueue.peek()
    }

    /**
     * Adapts three plain callbacks to a RewardedAdListener: onReward runs on close only if a
     * reward arrived, and inValid runs on a close without reward, on onManuVerify or on a playback
     * error, each posted to the UI thread.
     */
    fun showRewardAd(
        activity: FragmentActivity,
        onShow: () -> Unit = { },
        inValid: () -> Unit = { },
        onReward: () -> Unit = { },
    ) {
        LogUtil.i(TAG,"showRewardAd")
        // Captured by the listener below, so it lives per show call; onRewardArrived sets it
        // whatever rewardValid says.
        var isVerify = false
        showRewardAd(
            activity, object : RewardedAdListener {
                override fun onAdShow() {
                    LogUtil.e("xcy-adEvent-video-onShow")
                    onShow()
                }

                override fun onRewardArrived(
                    rewardValid: Boolean,
                    rewardType: Int,
                    extra: Bundle?
                ) {
                    LogUtil.e("xcy-adEvent-video-reward")
                    isVerify = true
                }

                override fun onManuVerify() {
                    LogUtil.e("xcy-adEvent-video-manuReward")
                    LogUtil.i(TAG,"showRewardAd -> onManuVerify")
                    activity.runOnUiThread {
                        inValid()
                    }
                }

                override fun onAdClose() {
                    LogUtil.e("xcy-adEvent-video-close")
                    LogUtil.i(TAG,"showRewardAd -> onRewardedAdClosed isVerify=${isVerify}")
                    if (isVerify) {
                        activity.runOnUiThread { onReward() }
                    } else {
                        activity.runOnUiThread {
                            inValid()
                        }
                    }
                }

                override fun onVideoError() {
                    LogUtil.e("xcy-adEvent-video-invalid")
                    LogUtil.e(TAG, "showRewardAd -> onRewardedAdShowFail")
                    "广告加载失败，请重试~".toast()
                    activity.runOnUiThread {
                        inValid()
                    }
                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                }

                override fun onRewardVerify(
                    rewardVerify: Boolean,
                    rewardAmount: Int,
                    rewardName: String?,
                    code: Int,
                    msg: String?
                ) {
                }

                override fun onRewardVideoCached() {
                }

                override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                }

                override fun onSkippedVideo() {
                }

                override fun onAdVideoBarClick() {
                }
            }
        )
    }

    /**
     * Records the show time, then on the main dispatcher awaits load with a wrapper listener and,
     * if an ad comes back, shows it 200 ms later; a null result only shows the failure toast.
     */
    private fun showRewardAd(
        activity: FragmentActivity,
        listener: RewardedAdListener,
    ) {
        lastVideoRequestTime = SystemClock.uptimeMillis()
        LogUtil.i(TAG,"showRewardAd loading")
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // The wrapper delegates everything to listener and adds toasts. It is also the
            // listener that reportableBind attaches to the ad, so play events reach the caller
            // through it. A load error calls onManuVerify, which in the public overload triggers
            // inValid.
            val ad = load(activity, listener = object : RewardedAdListener by listener {
                override fun onBeforeAdRequest(count: Int) {
                    LogUtil.d(TAG,"showRewardAd => onBeforeAdRequest")
                    "加载中，请稍后~".toast()
                    listener.onBeforeAdRequest(count)
                }

                override fun onRequestExceedLimit(max: Int) {
                    LogUtil.i(TAG, "showRewardAd => onRequestExceedLimit")
                    "加载中，无需重复点击~".toast()
                    listener.onRequestExceedLimit(max)
                }

                override fun onError(code: Int, msg: String?) {
                    "广告加载失败，请重试~".toast()
                    listener.onManuVerify()
                }
            })
            LogUtil.i(TAG,"showRewardAd ad==null? ${ad == null}")
            ad?.also {
                mHandler.postDelayed({
                    activity.runOnUiThread {
                        LogUtil.i(TAG,"showRewardAd showing? ${ad.gmRewardAd.mediationManager.isReady}")
                        // Readiness is checked at show time, after the delay; an ad that is not
                        // ready takes the same onManuVerify path as a load error.
                        if (ad.gmRewardAd.mediationManager.isReady){
                            ad.gmRewardAd.showRewardVideoAd(activity)
                        }else{
                            "广告加载失败，请重试~".toast()
                            listener.onManuVerify()
                        }
                    }
                }, 200)
            } ?: kotlin.run {
                "广告加载失败，请重试~".toast()
            }
        }
    }

    // 包装调用者的 listener，广告展示时上报 eCPM
    private fun RewardedAdListener.reportableBind(entity: AdVideoEntity) {
        //激励广告正常播放的回调
        entity.gmRewardAd.setRewardAdInteractionListener(object : RewardedAdListener by this@reportableBind {
            // The eCPM reports are sent only when showEcpm is present; the caller's onAdShow is
            // forwarded either way, after the reports.
            override fun onAdShow() {
                entity.gmRewardAd.mediationManager.showEcpm?.also { ecpm ->
                    LogUtil.e("xcy-currentVideoCpm:$ecpm")
                    // The eCPM string is converted to Float and then truncated. For example,
                    // "35.9" becomes 35; a missing or unparsable one counts as 0, as at load.
                    val cpm = ecpm.ecpm?.toFloatOrNull()?.toInt() ?: 0
                    // The running total is read with a default of 0 and sent as totalCpm + cpm;
                    // this method does not store the new sum.
                    val totalCpm = MMKVUtil.get("totalCpm", 0)
                    AdReportUtil.reportAdData(ecpm.sdkName.toString(),"2", cpm, totalCpm + cpm)

                    // Status 2 marks the show in the same report that uses -1 in onError and 1 in
                    // onRewardVideoAdLoad, under the entity's requestId.
                    AdReportUtil.reportLoadData(
                        entity.requestId,
                        2,
                        code = "0",
                        msg = ecpm.sdkName.toString(),
                        isNew = "2",
                        cpm = cpm
                    )
                }
                this@reportableBind.onAdShow()
            }

            //激励广告被关闭时的回调
            override fun onAdClose() {
                // This and the overrides below only forward to the receiver, as the delegation
                // would; onAdShow is the only one that adds behaviour.
                this@reportableBind.onAdClose()
            }

            override fun onAdVideoBarClick() {
                this@reportableBind.onAdVideoBarClick()
            }

            override fun onRewardArrived(rewardValid: Boolean, rewardType: Int, extra: Bundle?) {
                this@reportableBind.onRewardArrived(rewardValid, rewardType, extra)
            }

            override fun onRewardVerify(
                rewardValid: Boolean,
                rewardAmount: Int,
                rewardName: String?,
                errorCode: Int,
                errorMsg: String?
            ) {
                this@reportableBind.onRewardVerify(
                    rewardValid,
                    rewardAmount,
                    rewardName,
                    errorCode,
                    errorMsg
                )
            }

            //广告播放失败
            override fun onVideoError() {
                this@reportableBind.onVideoError()
            }

            override fun onRewardVideoCached() {
                this@reportableBind.onRewardVideoCached()
            }

            //跳过广告
            override fun onSkippedVideo() {
                this@reportableBind.onSkippedVideo()
            }
        })
    }


    companion object {
        private const val TAG = "SQAd.reward"
        /**
         * Number of SDK requests in flight, counting preloads and shows from every instance,
         * compared against reqMax.
         */
        private val sReqCnt = AtomicInteger(0)
        /**
         * Pool of loaded ads; a concurrent queue because load runs on Dispatchers.IO while refills
         * run in lifecycle coroutines.
         */
        private val sQueue = ConcurrentLinkedQueue<AdVideoEntity>()
        /**
         * Set to SystemClock.uptimeMillis() on each private showRewardAd call; starts at
         * SQAdManager.appAttachTime.
         */
        private var lastVideoRequestTime = SQAdManager.appAttachTime
    }
}
