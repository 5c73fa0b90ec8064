package com.welveno.ad.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.welveno.ringelves.ui.web.WebViewActivity

/** An ad's landing page, shown in the app's web page screen. */
object AdWebViewActivity {
    fun startActivity(context: Context, url: String) {
        val intent = Intent(context, WebViewActivity::class.java).putExtra("url", url)
        // A non-Activity context has no task to start a screen in, so Android needs NEW_TASK here.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
