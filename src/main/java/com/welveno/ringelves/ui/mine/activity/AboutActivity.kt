/*
 * Shows the about screen: a toolbar styled per theme, a version line whose format depends on the
 * active theme, and taps that open the policy or terms page in WebViewActivity, a company dialog
 * and an update toast. initView styles the toolbar first, then calls initListener, then writes the
 * version and app name text. For some themes, initListener also loads extra info into an
 * ExtraInfoLayout and opens any link it returns in WebViewActivity. The AppInfoProvider overrides
 * all forward to one AppInfoHelper instance.
 */
package com.welveno.ringelves.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.welveno.ad.config.AdConfig
import com.welveno.android.extrainfo.ExtraInfoLayout
import com.welveno.android.extrainfo.ExtraInfoLoader
import com.welveno.base.base.AdBaseActivity
import com.welveno.base.base.BaseViewModel
import com.welveno.base.config.AppInfo
import com.welveno.ringbox.R
import com.welveno.ringelves.databinding.ActivityAboutBinding
import com.welveno.ringelves.ui.web.WebViewActivity
import com.welveno.tools.util.clickDelay
import com.gyf.immersionbar.ImmersionBar
import unnamed.AppInfoHelper
import unnamed.AppInfoProvider
import unnamed.ColorHelper
import unnamed.DialogHelper
import unnamed.ExtraInfoSource
import unnamed.ThemeManager

class AboutActivity : AdBaseActivity<BaseViewModel<*>, ActivityAboutBinding>(),
    AppInfoProvider {
    /**
     * Backs every AppInfoProvider override below; the first extra-info loader also reads its link
     * key and value from it.
     */
    private val appInfoHelper = AppInfoHelper()

    /**
     * Both web openers pass the page address as the "url" extra, with the current channel appended
     * as aliasCode; the view argument is not used.
     */
    private fun openServiceWeb(view: View) {
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        intent.putExtra("url", "http://portal.example/service?appId=YOUR_APP_ID&aliasCode=${AppInfo.getChannel()}")
        startActivity(intent)
    }

    private fun openPolicyWeb(view: View) {
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        intent.putExtra("url", "http://portal.example/policy?appId=YOUR_APP_ID&aliasCode=${AppInfo.getChannel()}")
        startActivity(intent)
    }

    private fun openServiceDialog(view: View) {
        DialogHelper.showServiceDialog(this)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * 设置点击事件
     */
    private fun initListener() {
        mDataBinding.tvPolicy.setOnClickListener {
            openPolicyWeb(it)
        }
        mDataBinding.tvTerms.setOnClickListener {
            openServiceWeb(it)
        }
        mDataBinding.llCompany.setOnClickListener {
            openServiceDialog(it)
        }
        // Themes R, N and W also match the later check, so for them both loaders can run, one per
        // layout id found; each runs on lifecycleScope, which is cancelled when this activity is
        // destroyed.
        if (ThemeManager.isThemeM() || ThemeManager.isThemeB() || ThemeManager.isThemeR() || ThemeManager.isThemeH() || ThemeManager.isThemeN() || ThemeManager.isThemeW() || ThemeManager.isThemeD()) {
            // The id lookup returns null when the current layout has no such view, and then
            // nothing is loaded.
            findViewById<ExtraInfoLayout>(R.id.extra_info_layout)?.let { extraInfoLayout ->
                ExtraInfoLoader(extraInfoLayout).load(lifecycleScope, getLinkKey(), getLinkValue()) { extraInfo ->
                    extraInfo.link?.let { url ->
                        val intent = Intent(requireContext(), WebViewActivity::class.java)
                        // Only a non-null link opens the web page.
                        intent.putExtra("url", url)
                        startActivity(intent)
                    }
                }
            }
        }
        // 更新
        findViewById<View>(R.id.ll_update)?.clickDelay {
            // The update row shows the same fixed "already the latest version" toast on every tap.
            showToast("已是最新版")
        }
        if (ThemeManager.isThemeP() || ThemeManager.isThemeC() || ThemeManager.isThemeJ() || ThemeManager.isThemeV() || ThemeManager.isThemeR() || ThemeManager.isThemeN() || ThemeManager.isThemeW() || ThemeManager.isThemeI()) {
            // Unlike the block above, this one looks up a different id through the binding root
            // and takes the key and value from ExtraInfoSource.config() rather than from this
            // activity's helper.
            mDataBinding.root.findViewById<ExtraInfoLayout>(R.id.extraInfoLayout)?.let {
                ExtraInfoLoader(it).load(
                    lifecycleScope,
                    ExtraInfoSource.config().getLinkKey(),
                    ExtraInfoSource.config().getLinkValue()
                ) {
                    it.link?.let { link ->
                        val intent = Intent(this, WebViewActivity::class.java)
                        intent.putExtra("url", link)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun getLayoutId() = R.layout.activity_about

    override fun initDataObserver() {
    }

    override fun initView() {
        // Theme V keeps whatever title the layout already has.
        if (!ThemeManager.isThemeV()) {
            mDataBinding.toolbar.title.text = "关于我们"
        }
        mDataBinding.toolbar.back.setOnClickListener {
            onBackClick(it)
        }
        when {
            // Only the first matching branch runs; theme D turns the back icon and title white but
            // leaves the status bar font unchanged.
            ThemeManager.isThemeD() -> {
                mDataBinding.toolbar.back.setImageResource(com.welveno.base.R.drawable.icon_back_white)
                mDataBinding.toolbar.title.setTextColor(ColorHelper.parseColor("#FFFFFF"))
            }

            ThemeManager.isThemeG() || ThemeManager.isThemeJ() -> {
                mDataBinding.toolbar.back.setImageResource(com.welveno.base.R.drawable.icon_back_white)
                mDataBinding.toolbar.title.setTextColor(ColorHelper.parseColor("#FFFFFF"))
                with(ImmersionBar.with(this@AboutActivity)) {
                    statusBarDarkFont(false)
                }.init()
            }
            // Theme H only switches the status bar to light text and keeps the default back icon
            // and title colour.
            ThemeManager.isThemeH() -> {
                with(ImmersionBar.with(this@AboutActivity)) {
                    statusBarDarkFont(false)
                }.init()
            }
            ThemeManager.isThemeR() -> {
                mDataBinding.toolbar.back.setImageResource(com.welveno.base.R.drawable.icon_back_white)
                mDataBinding.toolbar.title.setTextColor(ColorHelper.parseColor("#FFFFFF"))
                with(ImmersionBar.with(this@AboutActivity)) {
                    statusBarDarkFont(false)
                }.init()
            }
        }
        initListener()
        // Example: for theme N, version name 1.2 and channel abc, this gives "abc  v 1.2" with two
        // spaces; a theme matched by no branch gets the "current version" prefix with a trailing
        // space.
        val version = when {
            ThemeManager.isThemeS() || ThemeManager.isThemeP() || ThemeManager.isThemeB() -> {
                "v ${AppInfo.getVersionName()} ${AppInfo.getChannel()}"
            }

            ThemeManager.isThemeM() || ThemeManager.isThemeC() || ThemeManager.isThemeJ() || ThemeManager.isThemeN() || ThemeManager.isThemeW() -> {
                "${AppInfo.getChannel()}  v ${AppInfo.getVersionName()}"
            }

            // Theme V puts the channel and the version number on two lines.
            ThemeManager.isThemeV() -> {
                "${AppInfo.getChannel()}\n版本号${AppInfo.getVersionName()}"
            }

            ThemeManager.isThemeH() -> {
                "V${AppInfo.getVersionName()} ${AppInfo.getChannel()}"
            }

            ThemeManager.isThemeD() -> {
                "${AppInfo.getVersionName()}  ${AppInfo.getChannel()}"
            }

            ThemeManager.isThemeI() -> {
                AppInfo.getChannel() + " V" + AppInfo.getVersionName()
            }

            else -> {
                "当前版本： ${AppInfo.getVersionName()} ${AppInfo.getChannel()} "
            }
        }
        mDataBinding.tvVersion.text = version
        mDataBinding.tvAppName.text = "铃声宝盒"
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Like the provider methods below, this only forwards to appInfoHelper.
     */
    override fun getAdConfig(context: Context): AdConfig? {
        return appInfoHelper.getAdConfig(context)
    }

    override fun getAppName(): String {
        return appInfoHelper.getAppName()
    }

    override fun getCompanyName(): String {
        return appInfoHelper.getCompanyName()
    }

    override fun getLinkKey(): String {
        return appInfoHelper.getLinkKey()
    }

    override fun getLinkValue(): String {
        return appInfoHelper.getLinkValue()
    }

    override fun getVersion(): String {
        return appInfoHelper.getVersion()
    }

    override fun getChannel(): String {
        return appInfoHelper.getChannel()
    }

    override fun isImmersive(): Boolean {
        return appInfoHelper.isImmersive()
    }
}
