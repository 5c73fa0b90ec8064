package unnamed

import android.app.Application
import com.welveno.ad.SQAdManager
import com.welveno.base.config.Config

/**
 * Starts the ad SDK and marks the app's config as initialized.
 */
object AdSdk {
    fun init(application: Application, config: Config) {
        (config as? AdAppConfig)?.let { SQAdManager.init(application, it) }
        // This runs whether or not the config is an AdAppConfig, so the app is marked initialized
        // even when the ad SDK was not started.
        config.setIsInitialized()
    }
}
