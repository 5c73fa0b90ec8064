package com.welveno.ad

import android.app.Application
import android.os.SystemClock
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.welveno.ad.config.AdConfig
import com.welveno.ad.util.ReSplashHelper
import com.welveno.base.util.LogUtil
import com.welveno.startover_lib.net.Result
import com.welveno.startover_lib.repository.ReportRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.AdAppConfig

/**
 * The ad module's state: the [adConfig] every delegate reads, the app's black-ad check and when
 * the app started. [init] starts the ad SDK with the app's config and ad units, watches the app
 * coming back to the front for the hot-start splash, and asks the server's ad switch.
 */
object SQAdManager {
    /**
     * Until init replaces it, the app id and every ad unit id are empty strings.
     */
    var adConfig: AdConfig = AdConfig("", "")

    /** Uptime when the ad module started, in milliseconds. */
    var appAttachTime: Long = 0L
        private set

    private var appConfig: AdAppConfig? = null

    fun init(app: Application, config: AdAppConfig) {
        // Taken before the SDK starts, so it marks when the ad module began.
        appAttachTime = SystemClock.uptimeMillis()
        appConfig = config
        // The app's ad unit maps replace the unit ids that getAdConfig gave; each unit keeps its
        // pool and request limits.
        adConfig = config.getAdConfig(app).run {
            copy(
                splash = splash.copy(id = config.splashADMap()),
                interstitial = interstitial.copy(id = config.interactionADMap()),
                reward = reward.copy(id = config.rewardADMap()),
                full = full.copy(id = config.fullVideoADMap()),
                feed = feed.copy(id = config.feedADMap()),
            )
        }
        // Started after adConfig is final, so the SDK gets the app's real appId.
        TTAdSdk.init(app, adConfig.appId)
        ReSplashHelper.register(app)
        // The switch request runs in the background. Until it answers, and after a failed answer,
        // isShowAd keeps the app's value.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            val switch = ReportRepository.getAdSwitchV5()
            LogUtil.i("SQAd", "ad switch: $switch")
            if (switch is Result.Success) adConfig = adConfig.copy(isShowAd = switch.data.isShowAd)
        }
    }

    /** True while no ads may be shown: the server's switch is off or the app's black-ad check holds. */
    fun isShowBlackAd(): Boolean = !adConfig.isShowAd || appConfig?.isShowBlackAd() == true
}
