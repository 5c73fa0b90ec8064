/*
 * Opens the member web page in WebViewActivity with AppInfo.channel as aliasCode.
 * MemberAgreementSpan uses it as its click action.
 */
package com.welveno.ringelves.ui.mine.activity

import com.welveno.base.config.AppInfo
import com.welveno.ringelves.ui.web.WebViewActivity

class OpenMemberPageAction2(private val activity: VipActivity) : Function0<Unit> {
    override fun invoke() {
        WebViewActivity.open(activity.requireActivity(), "http://dashboard.vendor.example/member?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
    }
}
