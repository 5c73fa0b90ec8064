/*
 * Each time it is invoked, this opens the service page in WebViewActivity, with the address,
 * channel included, carried in the url extra.
 */
package unnamed

import android.content.Intent
import com.welveno.base.base.AdBaseActivity
import com.welveno.base.config.AppInfo
import com.welveno.ringelves.ui.web.WebViewActivity

internal class ServiceLinkClickActionD(
    private val activity: AdBaseActivity<*, *>
) : Function0<Unit> {
    override fun invoke() {
        // A new Intent is built on every call, so each click starts its own WebViewActivity
        // launch.
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url", "http://portal.example/service?appId=APP_ID&aliasCode=" + AppInfo.getChannel())
        activity.startActivity(intent)
    }
}
