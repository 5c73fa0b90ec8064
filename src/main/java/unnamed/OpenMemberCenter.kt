/*
 * When invoked, launches WebViewActivity on the member page and passes the URL under the "url"
 * extra.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.welveno.base.config.AppInfo
import com.welveno.ringelves.ui.web.WebViewActivity

class OpenMemberCenter(private val activity: Activity):()->Unit{
    override fun invoke() {
    val intent = Intent(activity, WebViewActivity::class.java)
    // AppInfo.channel is read on each invoke, so the URL always carries the channel's current
    // value.
    intent.putExtra("url","http://portal.example/member?appId=324&aliasCode=" + AppInfo.channel)
    activity.startActivity(intent)
    }
}
