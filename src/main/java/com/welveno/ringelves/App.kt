/*
 * The application class, which also serves as the Config and AdAppConfig implementation for the
 * rest of the app. Constructing it registers default SmartRefresh header and footer creators.
 * onCreate then publishes the instance and runs the initializers in a fixed order. Most config
 * getters delegate to one BaseConfigImpl, and the ad slot getters return fixed strings. The
 * request and response hooks add the device model to outgoing parameters and decrypt any response
 * body that is not a JSON object. The getResources override pins the font scale at 1.0.
 */
package com.welveno.ringelves

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import androidx.multidex.MultiDex
import com.bumptech.glide.Glide
import com.welveno.ad.config.AdConfig
import com.welveno.base.config.AppInfo
import com.welveno.base.config.Config
import com.welveno.base.config.ProjectConfig
import com.welveno.ringbox.R
import com.welveno.ringelves.teenage.TeenageModeController
import com.welveno.ringelves.util.DownLoadManager
import com.welveno.tools.ad_new.LibAdBridgeInterface
import com.google.gson.JsonParser
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlin.properties.Delegates
import unnamed.AdAppConfig
import unnamed.AdManager
import unnamed.AdSdk
import unnamed.BaseConfigImpl
import unnamed.CrashReportInit
import unnamed.ReceiverRegistrar
import unnamed.SdkInitializer
import unnamed.StringCipher
import unnamed.ThemeManager
import unnamed.UserSession

class App : Application(), Config, AdAppConfig {
    companion object AppHolder {

        /**
         * Reading this before onCreate has assigned it throws IllegalStateException.
         */
        var instance: App by Delegates.notNull()

        private fun buildRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
            // This runs each time a layout asks for its default header, so every
            // SmartRefreshLayout that uses the default gets these primary colors.
            layout.setPrimaryColorsId(R.color.color_F5F5F5, android.R.color.white) //全局设置主题颜色
            return ClassicsHeader(context)
        }

        private fun buildRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
            return ClassicsFooter(context).setDrawableSize(20f)
        }
    }

    /**
     * Runs when the object is constructed, before attachBaseContext and onCreate, so the creators
     * are in place before any layout is inflated.
     */
    init {
        // SmartRefresh 默认样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            buildRefreshHeader(context, layout)
        }

        // SmartRefresh 默认 Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            buildRefreshFooter(context, layout)
        }
    }

    /**
     * Only setIsInitialized sets this, and nothing resets it; adIsInitialized reports it.
     */
    private var initialized = false
    private val baseConfig: BaseConfigImpl = BaseConfigImpl()

    private fun getCertAssetPath(): String {
        return "com.welveno.ringbox.cert.pem"
    }

    override fun getAppKey(): String {
        return baseConfig.getAppKey()
    }

    override fun adIsInitialized(): Boolean {
        return initialized
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installs the secondary dex files here, before onCreate runs, so that classes stored in
        // them can load during initialization.
        MultiDex.install(this)
    }

    override fun beforeRequest(
        params: HashMap<String, Any>,
        url: String
    ): HashMap<String, Any> {
        // The caller's map is changed in place and a shallow copy is returned. For example, {"a":
        // 1} leaves both maps holding a and model, but as separate instances.
        return params.apply {
            put("model", Build.MODEL)
        }.let { map ->
            val copy = hashMapOf<String, Any>()
            map.forEach { entry ->
                copy[entry.key] = entry.value
            }
            copy
        }
    }

    override fun beforeResponse(result: String): String {
        return try {
            //这里假设：非Json格式的数据，采用加密
            val isJson: Boolean = JsonParser.parseString(result).isJsonObject
            if (!isJson) {
                StringCipher.decrypt(result, "YOUR_RESPONSE_KEY")
            } else {
                result
            }
        } catch (e: Exception) {
            // Text that is not JSON at all lands here and takes the same decrypt path as a parsed
            // non-object.
            StringCipher.decrypt(result, "YOUR_RESPONSE_KEY")
        }
    }

    override fun feedADMap(): String {
        return "YOUR_FEED_AD_ID"
    }

    override fun fullVideoADMap(): String {
        return ""
    }

    override fun getAppClient(): String {
        return baseConfig.getAppClient()
    }

    override fun getAppType(): String {
        return baseConfig.getAppType()
    }

    override fun getAdConfig(context: Context): AdConfig {
        return baseConfig.getAdConfig(context)
    }

    override fun getChannel(): String {
        return baseConfig.getChannel()
    }

    override fun getResources(): Resources {
        val res: Resources = super.getResources()
        // 强制把字体缩放限制为 1.0，忽略系统字体大小设置
        val configuration: Configuration = res.configuration
        // The shared configuration is written only when it differs. For example, a system scale of
        // 1.3 is reset to 1.0 and applied once, and later calls skip the update.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f
            res.updateConfiguration(configuration, res.displayMetrics)
        }

        return res
    }

    override fun getVersion(): String {
        return baseConfig.getVersion()
    }

    override fun interactionADMap(): String {
        return "YOUR_INTERACTION_AD_ID"
    }

    override fun isADFree(): Boolean {
        return UserSession.isAdFree()
    }

    override fun isShowAllBlackVideo(): Boolean {
        return ThemeManager.isBlackVideoEnabled() || ThemeManager.isBlackVideoForced()
    }

    override fun isShowBlackAd(): Boolean {
        // Returns false until ads are reported initialized. After that, the primary flag alone is
        // enough, while the secondary flag counts only when the block flag is not set.
        if (!ProjectConfig.config.adIsInitialized()) return false
        return AdManager.isBlackAdPrimary() || (AdManager.isBlackAdSecondary() && !AdManager.isBlackAdBlocked())
    }

    override fun onCreate() {
        super.onCreate()
        // instance is assigned first, so any initializer below that reads App.instance already
        // finds it set.
        instance = this
        CrashReportInit.init(this)
        ProjectConfig.init(this)
        AdSdk.init(this, this)
        AdManager.setCertPath(certAssetPath = getCertAssetPath())
        LibAdBridgeInterface.bridge = AppAdBridge
        SdkInitializer.init(context = this)
        DownLoadManager.init(this)
        ReceiverRegistrar.registerReceiver(this)
        TeenageModeController.init(this)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Drops Glide's whole memory cache on a low-memory signal.
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // 界面不可见时清理 Glide 内存缓存
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory()
        }
        Glide.get(this).trimMemory(level)
    }

    override fun pangolinId(): String {
        return "YOUR_PANGOLIN_APP_ID"
    }

    override fun isTestMode(): Boolean {
        return baseConfig.isTestMode()
    }

    override fun requestCommonParams(
        params: HashMap<String, Any>
    ): HashMap<String, Any> {
        // Writes into the caller's map and returns that same instance, so these keys replace any
        // existing entries with the same names.
        params["token"] = UserSession.getToken()
        params["version"] = AppInfo.versionName
        params["channel"] = AppInfo.channel
        params["appClient"] = getAppClient()
        params["projectId"] = getProjectId()
        return params
    }

    override fun rewardADMap(): String {
        return "YOUR_REWARD_AD_ID"
    }

    override fun setIsInitialized() {
        initialized = true
    }

    override fun showWechat(): Boolean {
        return true
    }

    override fun splashADMap(): String {
        return "YOUR_SPLASH_AD_ID"
    }

    override fun getProjectId(): String {
        return baseConfig.getProjectId()
    }
}
