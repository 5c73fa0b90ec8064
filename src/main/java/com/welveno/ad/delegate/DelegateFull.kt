/*
 * Keeps full-screen video ads loaded ahead in one queue that every DelegateFull instance shares.
 * It turns the SDK's callback load into a suspend call that resumes with the loaded ad or null.
 * The preload flag is only logged.
 */
package com.welveno.ad.delegate

import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.welveno.ad.SQAdManager
import com.welveno.ad.util.AdUtil
import com.welveno.base.util.LogUtil
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** Full-screen video ads, loaded ahead into a pool of up to full.poolMax. */
class DelegateFull {
    /** Loads one more ad unless the pool is full; gives the pool's head, or null when it is empty. */
    suspend fun request(activity: FragmentActivity, preload: Boolean): TTFullScreenVideoAd? {
        // With poolMax 0, AdConfig's default for full, this returns at once. No load is made, and
        // the result is null while the queue is empty.
        if (sQueue.size >= SQAdManager.adConfig.full.poolMax) return sQueue.peek()
        LogUtil.i(TAG, "request preload=$preload")
        // Only onError and onFullScreenVideoAdLoad resume the coroutine; the cached callbacks
        // leave it alone.
        val ad = suspendCoroutine<TTFullScreenVideoAd?> { cont ->
            TTAdSdk.getAdManager().createAdNative(activity)
                .loadFullScreenVideoAd(AdUtil.getAdSlotFull(), object : TTAdNative.FullScreenVideoAdListener {
                    override fun onError(code: Int, message: String?) {
                        LogUtil.e(TAG, "load failed: $code $message")
                        cont.resume(null)
                    }

                    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) = cont.resume(ad)

                    override fun onFullScreenVideoCached() {}

                    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {}
                })
        }
        // A failed or null load adds nothing, so the head returned is whatever was pooled before,
        // possibly null.
        ad?.let { sQueue.offer(it) }
        return sQueue.peek()
    }

    companion object {
        private const val TAG = "SQAd.full"
        /**
         * Lives in the companion, so the pool outlives each DelegateFull and all of them share it;
         * the concurrent queue needs no lock for offer and peek.
         */
        private val sQueue = ConcurrentLinkedQueue<TTFullScreenVideoAd>()
    }
}
