package unnamed

import android.content.Context
import com.welveno.ad.config.AdConfig
import com.welveno.base.config.AppInfo
import com.welveno.ringbox.R
import com.welveno.ringelves.App

/** What a screen tells about the app: names, version and channel, and the key/value of its extra-info row. */
interface AppInfoProvider {
    fun getAdConfig(context: Context): AdConfig?

    fun getAppName(): String

    fun getCompanyName(): String

    fun getLinkKey(): String

    fun getLinkValue(): String

    fun getVersion(): String

    fun getChannel(): String

    fun isImmersive(): Boolean
}

/** The app's own answers, from its resources and [AppInfo]. */
class AppInfoHelper : AppInfoProvider {
    /**
     * A new BaseConfigImpl is built on each call. The result here is never null, although the
     * interface allows null.
     */
    override fun getAdConfig(context: Context): AdConfig? = BaseConfigImpl().getAdConfig(context)

    override fun getAppName(): String = App.instance.getString(R.string.app_name)

    override fun getCompanyName(): String = App.instance.getString(R.string.about_company)

    override fun getLinkKey(): String = App.instance.getString(R.string.about_link_key)

    override fun getLinkValue(): String = App.instance.getString(R.string.about_link_value)

    /**
     * Version and channel come from AppInfo, not from the fixed values in BaseConfigImpl.
     */
    override fun getVersion(): String = AppInfo.getVersionName()

    override fun getChannel(): String = AppInfo.getChannel()

    override fun isImmersive(): Boolean = true
}
