/*
 * First adds one button per entry to a vertical container, then branches on a stored consent flag.
 * Without the flag, a non-cancellable dialog shows the styled service and policy links and a
 * permission list. With the flag, or after agreeing, goOn starts the splash ad, the member info
 * request and the teenage prompt. KEY_CONSENT is the only value this screen writes.
 */
package com.welveno.ringelves.ui.main

import android.app.Activity
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welveno.ad.delegate.DelegateSplash
import com.welveno.ad.util.UIUtils
import com.welveno.base.base.AdBaseActivity
import com.welveno.base.util.MMKVUtil
import com.welveno.ringbox.R
import com.welveno.ringelves.databinding.ActivityMainBinding
import com.welveno.ringelves.teenage.TeenageModeController
import com.welveno.ringelves.ui.mine.activity.AccountSetActivity
import com.welveno.ringelves.ui.StubActivity
import com.welveno.ringelves.ui.mine.activity.VipActivity
import com.welveno.ringelves.ui.mine.activity.AboutActivity
import com.welveno.ringelves.ui.video.CheckPermissionActivity
import com.welveno.tools.activity.BloodMatchActivity
import com.welveno.tools.activity.ZipCodeActivity
import com.welveno.tools.fragment.YunShiFragment
import com.welveno.tools.wallpaper.WallpaperVideoFragment
import com.welveno.ringelves.util.CustomDialog
import unnamed.PermissionIntroTextStyler
import unnamed.PrivacyConsentTextStyler
import unnamed.SpanStyleBuilder
import unnamed.ThemeColoredPolicyLink
import unnamed.ThemeColoredServiceLink
import unnamed.clickNoRepeat

/**
 * The launcher. On first run it asks for consent to the service terms and privacy policy; agreeing
 * stores it and goes on, disagreeing closes the app. Going on fetches the member info, offers
 * teenage mode when that is due and leaves the entries to the app's screens.
 */
class MainActivity : AdBaseActivity<MainViewModel, ActivityMainBinding>() {

    /** One line an entry: its label and how its screen opens (made on first use, when resources can be read). */
    private val entries: List<Pair<String, () -> Unit>> by lazy { listOf(
        getString(R.string.entry_blood_match) to { BloodMatchActivity.startActivity(this) },
        getString(R.string.entry_zip_code) to { ZipCodeActivity.startActivity(this) },
        getString(R.string.entry_fortune) to { StubActivity.start(this, YunShiFragment::class.java.name) },
        getString(R.string.entry_speed_test) to { StubActivity.start(this, com.welveno.tools.wifi.ui.fragment.SpeedTestFragment::class.java.name) },
        getString(R.string.entry_vip) to { VipActivity.start(this) },
        getString(R.string.entry_wallpaper_video) to { StubActivity.start(this, WallpaperVideoFragment::class.java.name) { bundle -> bundle.putInt("classId", 1); bundle.putInt("type", 1) } },
        getString(R.string.entry_about) to { open(AboutActivity::class.java) },
        getString(R.string.entry_check_permission) to { open(CheckPermissionActivity::class.java) },
        getString(R.string.entry_account_set) to { open(AccountSetActivity::class.java) },
    ) }

    /**
     * Its binding class supplies llEntries, the container the entry buttons go into.
     */
    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView() {
        // This first access builds the lazy list. Buttons are added in list order, so the screen
        // shows entries in the order the list defines.
        entries.forEach { (label, open) ->
            mDataBinding.llEntries.addView(Button(this).apply {
                text = label
                // The lambda's open is the entry's own opener and shadows the class's open method.
                clickNoRepeat { open() }
            })
        }
        // Checked on every launch: a stored true skips the dialog, while false or an unset key
        // shows it.
        if (MMKVUtil.get(KEY_CONSENT, false)) goOn() else showConsent()
    }

    /**
     * No LiveData is observed here; this screen never reads the result of getVipInfo.
     */
    override fun initDataObserver() {}

    /**
     * Used by the entries that open a plain activity with no extras.
     */
    private fun open(screen: Class<out Activity>) = startActivity(Intent(this, screen))

    private fun showConsent() {
        // CustomDialog gives the content a titleless, transparent-window dialog.
        val dialog = CustomDialog(this)
        // Inflated with a null parent because the dialog receives the view later through
        // setContentView.
        val view = layoutInflater.inflate(R.layout.dialog_consent, null)
        view.findViewById<TextView>(R.id.tv_consent)!!.apply {
            // The theme-coloured links fall back to the colorTheme colour of the plain ones.
            text = SpanStyleBuilder.build {
                PrivacyConsentTextStyler(this)
                appendText(getString(R.string.consent_read))
                appendStyledText(getString(R.string.consent_service), ThemeColoredServiceLink(this@MainActivity))
                appendText(getString(R.string.consent_and))
                appendStyledText(getString(R.string.consent_policy), ThemeColoredPolicyLink(this@MainActivity))
            }
            // Without LinkMovementMethod, taps on the clickable link spans would not be delivered.
            movementMethod = LinkMovementMethod.getInstance()
        }
        view.findViewById<TextView>(R.id.tv_permission_intro)!!.text = SpanStyleBuilder.build(PermissionIntroTextStyler)
        view.findViewById<RecyclerView>(R.id.rv_permission)!!.apply {
            layoutManager = LinearLayoutManager(this@MainActivity)
            // Two rows, phone and storage, each an icon and its label, list the permissions the
            // consent covers.
            adapter = AgreementAdapter().apply {
                setList(listOf(
                    AgreementModel(R.drawable.ic_permission_phone, getString(R.string.permission_phone)),
                    AgreementModel(R.drawable.ic_permission_storage, getString(R.string.permission_storage))
                ))
            }
        }
        // The flag is saved before goOn runs, so any later launch goes straight to goOn.
        view.findViewById<View>(R.id.tv_agree).clickNoRepeat {
            MMKVUtil.save(KEY_CONSENT, true)
            dialog.dismiss()
            goOn()
        }
        // Nothing is saved on disagree, so the dialog appears again on the next launch.
        view.findViewById<View>(R.id.tv_disagree).clickNoRepeat {
            dialog.dismiss()
            finish()
        }
        // Not cancellable, so neither back nor an outside tap can dismiss it without a choice.
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * Reached either from initView with consent already stored or from the agree button.
     */
    private fun goOn() {
        // splash is passed as the ad's container and is removed from its parent once the ad
        // reports it has finished.
        val splash = UIUtils.cover(this)
        DelegateSplash(this).showSplashAd(this, splash, onSplashAdFinished = { UIUtils.removeFromParent(splash) }, from = 1)
        // Runs alongside the splash ad rather than after it.
        mViewModel.getVipInfo()
        // The empty callback means nothing else follows the teenage prompt on this screen.
        TeenageModeController.showDialog(this) {}
    }

    /**
     * The MMKV key holding the consent flag, read in initView and set on agree.
     */
    private companion object {
        const val KEY_CONSENT = "privacy_consent"
    }
}
