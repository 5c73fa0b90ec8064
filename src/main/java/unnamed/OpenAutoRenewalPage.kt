/*
 * Opens the auto-renewal web page by passing its URL, with the app channel appended, to
 * WebViewActivity.start.
 */
package unnamed

import android.app.Activity
import com.welveno.base.config.AppInfo
import com.welveno.ringelves.ui.web.WebViewActivity

class OpenAutoRenewalPage(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        WebViewActivity.start(activity, "http://portal.example/auto_renewal?appId=324&aliasCode=" + AppInfo.channel)
    }
}
