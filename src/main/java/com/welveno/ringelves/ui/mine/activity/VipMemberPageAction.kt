/*
 * Click action that opens the member web page in WebViewActivity, reading the current AppInfo
 * channel into the query string each time it runs.
 */
package com.welveno.ringelves.ui.mine.activity

import com.welveno.base.config.AppInfo
import com.welveno.ringelves.ui.web.WebViewActivity

internal class VipMemberPageAction(private val activity: VipActivity) : () -> Unit {
    override fun invoke() {
        WebViewActivity.open(
            activity.requireActivity(),
            "http://dashboard.vendor.example/member?appId=APP_ID&aliasCode=${AppInfo.channel}"
        )
    }
}
