/*
 * Opens the auto-renewal web page in WebViewActivity and passes AppInfo.channel as the aliasCode
 * query parameter.
 */
package com.welveno.ringelves.ui.mine.activity

import com.welveno.base.config.AppInfo
import com.welveno.ringelves.ui.web.WebViewActivity

class OpenAutoRenewalPageAction(private val activity: VipActivity) : Function0<Unit> {
    override fun invoke() {
        WebViewActivity.open(activity.requireActivity(), "http://dashboard.vendor.example/auto_renewal?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
    }
}
