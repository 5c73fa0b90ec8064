/*
 * Builds the member page from VipActivityViewModel's LiveData. The combo list becomes a row of
 * equal-width price cells, member info fills the status line, and a WeChat order is turned into a
 * PayReq for the WeChat SDK. Tapping a cell selects that combo in both the screen and the view
 * model, then redraws the pay button. Paying goes to WeChat or Alipay depending on the payWechat
 * toggle. initView registers with EventBus and onDestroy unregisters.
 */
package com.welveno.ringelves.ui.mine.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.welveno.base.base.AdBaseActivity
import com.welveno.base.config.ProjectConfig
import com.welveno.ringbox.R
import com.welveno.ringelves.databinding.ActivityVipBinding
import com.welveno.ringelves.event.RemoveAdStartFeed
import com.welveno.ringelves.event.ZFBResultEvent
import com.welveno.ringelves.repository.bean.VipComboModel
import com.welveno.ringelves.ui.mine.viewmodel.VipActivityViewModel
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.SpanStyleBuilder
import unnamed.ThemeColoredPolicyLink
import unnamed.ThemeColoredServiceLink
import unnamed.clickNoRepeat
import unnamed.dp

/**
 * The member page: the member types and prices from the server, the chosen type's price on the pay
 * button, the agreement box with its links, and the user's member info. Paying needs the box
 * ticked; a paid Alipay order (ZFBResultEvent) refreshes the member info.
 */
class VipActivity : AdBaseActivity<VipActivityViewModel, ActivityVipBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, VipActivity::class.java))
        }
    }

    /**
     * Public alias of mDataBinding.
     */
    val binding: ActivityVipBinding get() = mDataBinding

    /**
     * The combo last chosen. It stays null until the list's first item is auto-selected, and
     * refreshPayState does nothing while it is null.
     */
    private var selected: VipComboModel? = null

    fun requireActivity(): Activity = this

    override fun getLayoutId(): Int = R.layout.activity_vip

    override fun initView() {
        // Must pair with the unregister in onDestroy, or the bus keeps this activity alive.
        EventBus.getDefault().register(this)
        binding.agreementText.text = SpanStyleBuilder.build(AgreementText(true, this))
        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()
        binding.footerText.text = SpanStyleBuilder.build {
            appendStyledText(getString(R.string.vip_member_rights), ColorThemeSpan(this@VipActivity))
            appendStyledText(getString(R.string.vip_service), ThemeColoredServiceLink(this@VipActivity))
            appendStyledText(getString(R.string.vip_policy), ThemeColoredPolicyLink(this@VipActivity))
        }
        binding.footerText.movementMethod = LinkMovementMethod.getInstance()
        val checkListener = VipAgreementCheckListener(this)
        // The listener object is called as a function with the new checked state.
        binding.agreementCheck.setOnCheckedChangeListener { _, isChecked -> checkListener(isChecked) }
        binding.payButton.clickNoRepeat { pay() }
    }

    override fun initDataObserver() {
        // Each emission removes and rebuilds every cell, so cell i always matches list item i,
        // which select relies on.
        mViewModel.vipComboList.observe(this) { list ->
            binding.comboList.removeAllViews()
            list.forEach { combo ->
                binding.comboList.addView(TextView(this).apply {
                    text = SpanStyleBuilder.build {
                        appendText((combo.name ?: "") + "\n￥")
                        appendStyledText(combo.price ?: "", VipPriceBigSpan)
                    }
                    gravity = Gravity.CENTER
                    setPadding(8.dp, 12.dp, 8.dp, 12.dp)
                    setBackgroundResource(R.drawable.bg_vip_combo)
                    // Cells are added with weight 1 and zero width, so all combos share the row
                    // equally.
                    clickNoRepeat { select(combo) }
                }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
            // The first combo is selected automatically, so the pay button shows a price as soon
            // as the list arrives. An empty list keeps the previous selection.
            list.firstOrNull()?.let { select(it) }
        }
        // An isVip of 1 shows the end time; any other value, including null, shows the not-member
        // text.
        mViewModel.memberInfo.observe(this) { info ->
            binding.memberInfo.text = if (info.isVip == 1) getString(R.string.vip_member_until, info.endTime)
            else getString(R.string.vip_not_member)
            binding.renewLabel.text = SpanStyleBuilder.build(RenewLabelText)
        }
        // If the WeChat app is missing, only a toast is shown and no request is sent. Otherwise
        // the server order's fields are copied one to one into a PayReq.
        mViewModel.wechatPayResultLive.observe(this) { order ->
            val api = WXAPIFactory.createWXAPI(this, order.appid)
            if (!api.isWXAppInstalled) {
                showToast(getString(R.string.vip_wechat_missing))
                return@observe
            }
            api.sendReq(PayReq().apply {
                appId = order.appid
                partnerId = order.partnerid
                prepayId = order.prepayid
                packageValue = order.packageValue
                nonceStr = order.noncestr
                timeStamp = order.timestamp
                sign = order.sign
            })
        }
        // Requests are made after the observers are attached, so their results reach the handlers
        // above.
        mViewModel.getVipList()
        mViewModel.getVipInfo()
    }

    /**
     * Keeps the screen's selection and the view model's selection in step; buyVipWechat and
     * buyVipAli take no combo argument.
     */
    private fun select(combo: VipComboModel) {
        selected = combo
        mViewModel.setSelectedCombo(combo)
        val list = mViewModel.vipComboList.value.orEmpty()
        // Cells are matched by index against the view model's list using data-class equality: a
        // cell whose item equals combo is selected, and all others are cleared.
        for (i in 0 until binding.comboList.childCount) {
            binding.comboList.getChildAt(i).isSelected = list.getOrNull(i) == combo
        }
        refreshPayState()
    }

    /** The pay button shows the chosen type's price; it is dimmed until the agreement is ticked. */
    fun refreshPayState() {
        // The discount is fake_price minus price. For example, "30" and "18" give 12. An
        // unparsable or null value counts as 0, so a missing fake_price with price "18" gives -18.
        val combo = selected ?: return
        val discount = (combo.fake_price?.toBigDecimalOrNull() ?: BigDecimal.ZERO)
            .subtract(combo.price?.toBigDecimalOrNull() ?: BigDecimal.ZERO)
        binding.payButton.text = SpanStyleBuilder.build(VipComboSpanBuilder(combo, discount, this))
        binding.payButton.alpha = if (binding.agreementCheck.isSelected) 1f else 0.6f
    }

    private fun pay() {
        // Payment is blocked until the agreement box is checked, with a toast explaining why.
        if (!binding.agreementCheck.isChecked) {
            showToast(getString(R.string.vip_agree_first))
            return
        }
        // payWechat checked means WeChat; otherwise the Alipay path runs and receives this
        // activity.
        if (binding.payWechat.isChecked) mViewModel.buyVipWechat() else mViewModel.buyVipAli(this)
    }

    /**
     * Only type 1 refreshes the member info; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayResult(event: ZFBResultEvent) {
        if (event.type == 1) mViewModel.getVipInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeed(event: RemoveAdStartFeed) {
        ProjectConfig.removeAdFeed = true
    }

    /**
     * Unregisters before super.onDestroy so no event is delivered to a destroyed activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
