/*
 * When invoked, opens the policy page in WebViewActivity and passes the URL under the "url" extra.
 */
package unnamed

import android.content.Intent
import com.welveno.base.base.AdBaseActivity
import com.welveno.base.config.AppInfo
import com.welveno.ringelves.ui.web.WebViewActivity

/**
 * The code uses the activity only as the Intent context and to start the web page.
 */
class OpenPolicyWebPage(private val activity: AdBaseActivity<*,*>): () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url","http://portal.example/policy?appId=324&aliasCode="+ AppInfo.channel)
        activity.startActivity(intent)
    }
}
