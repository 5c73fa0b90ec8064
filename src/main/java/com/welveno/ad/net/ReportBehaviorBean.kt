package com.welveno.ad.net

/** The launch report's answer: how many launches the server has counted for this device. */
data class ReportBehaviorBean(val launchCount: Int = 0)
