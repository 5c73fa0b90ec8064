/*
 * Pairs a request id with a loaded reward video ad object.
 */
package com.welveno.ad.net

import com.bytedance.sdk.openadsdk.TTRewardVideoAd

data class AdVideoEntity(
    val requestId: String,
    val gmRewardAd: TTRewardVideoAd
)
