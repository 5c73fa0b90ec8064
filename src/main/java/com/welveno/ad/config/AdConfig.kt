package com.welveno.ad.config

/**
 * What the ad SDK is started with.
 */
data class AdConfig(val appId: String, val appName: String)
