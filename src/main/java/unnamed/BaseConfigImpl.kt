/*
 * Every method returns a constant string or flag except getAdConfig. It reads the app name from
 * resources to build the ad SDK's AdConfig.
 */
package unnamed

import android.content.Context
import com.welveno.ad.config.AdConfig
import com.welveno.ringbox.R

/**
 * The fixed identity of this build, as the Application reports it.
 */
class BaseConfigImpl {
    fun getAppKey(): String = "YOUR_APP_KEY"

    fun getAppClient(): String = "android"

    fun getAppType(): String = "ring"

    fun getChannel(): String = "official"

    fun getVersion(): String = "1.0.0"

    fun getProjectId(): String = "YOUR_PROJECT_ID"

    fun isTestMode(): Boolean = false

    fun getAdConfig(context: Context): AdConfig =
        AdConfig(appId = "YOUR_PANGOLIN_APP_ID", appName = context.getString(R.string.app_name))
}
