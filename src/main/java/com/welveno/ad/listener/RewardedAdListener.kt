package com.welveno.ad.listener

import android.os.Bundle
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * A rewarded video's course: the request stages and load, then the SDK's play events. onManuVerify
 * ends a show that could not play, so the caller's "no reward" path runs. Every event is optional.
 */
interface RewardedAdListener : TTRewardVideoAd.RewardAdInteractionListener {
    fun onRequestExceedLimit(max: Int) {}

    fun onBeforeAdRequest(count: Int) {}

    fun onAdPeekFromPool() {}

    /**
     * The request-stage events come from the delegate, not from the SDK's play callbacks below.
     */
    fun onError(code: Int, msg: String?) {}

    fun onRewardVideoAdLoad() {}

    /**
     * The two overloads are separate events; overriding one does not hear the other.
     */
    fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {}

    fun onRewardVideoCached() {}

    fun onRewardVideoCached(ad: TTRewardVideoAd?) {}

    fun onManuVerify() {}

    override fun onAdShow() {}

    override fun onAdVideoBarClick() {}

    override fun onAdClose() {}

    override fun onVideoComplete() {}

    override fun onVideoError() {}

    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, code: Int, msg: String?) {}

    override fun onRewardArrived(rewardValid: Boolean, rewardType: Int, extra: Bundle?) {}

    override fun onSkippedVideo() {}
}
