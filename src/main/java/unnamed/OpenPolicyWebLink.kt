/*
 * When invoked, opens the policy page in WebViewActivity and passes the URL through the "url"
 * extra.
 */
package unnamed

import android.content.Intent
import com.welveno.base.base.AdBaseActivity
import com.welveno.base.config.AppInfo
import com.welveno.ringelves.ui.web.WebViewActivity

class OpenPolicyWebLink(private val activity: AdBaseActivity<*,*>): () -> Unit {
    override fun invoke() {
        // A fresh Intent is built on every invoke, so extras never carry over between launches.
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url","http://portal.example/policy?appId=324&aliasCode="+ AppInfo.channel)
        activity.startActivity(intent)
    }
}
