/*
 * Click action that opens the member web page in WebViewActivity, putting the current AppInfo
 * channel into the query string on each call.
 */
package com.welveno.ringelves.ui.mine.activity

import com.welveno.base.config.AppInfo
import com.welveno.ringelves.ui.web.WebViewActivity

internal class VipPrimaryLinkAction(private val activity: VipActivity) : () -> Unit {
    override fun invoke() {
        WebViewActivity.open(
            activity.requireActivity(),
            "http://dashboard.vendor.example/member?appId=APP_ID&aliasCode=${AppInfo.channel}"
        )
    }
}
