package com.welveno.ringelves.ui.web

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.welveno.base.view.FixedWebView
import com.welveno.ringbox.R
import com.welveno.startover_lib.net.ServerSetting
import okhttp3.HttpUrl

/**
 * Shows the page at the "url" extra (policy, service, member and renewal pages) inside the app.
 */
class WebViewActivity : AppCompatActivity() {
    companion object {
        fun start(activity: Activity, url: String) {
            activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("url", url))
        }

        /**
         * Does the same as start.
         */
        fun open(activity: Activity, url: String) = start(activity, url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        // Without a "url" extra, nothing loads. A url that HttpUrl cannot parse is loaded as
        // given, without the redirect.
        val webView = findViewById<FixedWebView>(R.id.web_view)!!
        // Links inside the page stay in this view instead of leaving for a browser.
        webView.webViewClient = WebViewClient()
        // The pages live on the *.example hosts, which the server setting may point elsewhere.
        intent.getStringExtra("url")?.let { url ->
            webView.loadUrl(HttpUrl.parse(url)?.let { ServerSetting.redirect(it).toString() } ?: url)
        }
    }
}
