package unnamed

import android.content.Context
import com.welveno.ad.config.AdConfig

/**
 * The ad unit ids and ad switches that the Application hands to the ad module.
 */
interface AdAppConfig {
    fun pangolinId(): String

    fun splashADMap(): String

    fun feedADMap(): String

    fun rewardADMap(): String

    fun fullVideoADMap(): String

    fun interactionADMap(): String

    fun getAdConfig(context: Context): AdConfig

    /**
     * The ad module gets this config only when the app's Config also implements this interface;
     * AdSdk checks that.
     */
    fun isShowBlackAd(): Boolean

    fun isShowAllBlackVideo(): Boolean
}
