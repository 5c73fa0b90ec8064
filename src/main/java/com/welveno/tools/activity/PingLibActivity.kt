/*
 * Pings a host the user types and shows the outcome. A tap on the start button reads the trimmed
 * host, shows a running message, and hands the host and a count of four to
 * WifiUtils.getDelayedNet; its callback's value replaces the message. Layout, background and
 * status-bar font come from extras as on the other tool screens.
 */
package com.welveno.tools.activity

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.gyf.immersionbar.ImmersionBar
import com.welveno.tools.R
import com.welveno.tools.base.BaseLibActivity
import com.welveno.tools.base.BaseViewModel
import com.welveno.tools.util.WifiUtils
import com.welveno.tools.util.clickDelay

/** Pings the host typed in, four times, and shows the average delay. */
class PingLibActivity : BaseLibActivity<BaseViewModel<*>>() {
    companion object {
        /** [bgColor]: the screen's background, 0 keeps the layout's. */
        fun startActivity(context: Context, @LayoutRes layoutResID: Int, bgColor: Int, isDarkFront: Boolean) {
            context.startActivity(Intent(context, PingLibActivity::class.java)
                .putExtra("layoutResID", layoutResID).putExtra("bgColor", bgColor).putExtra("darkID", isDarkFront))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_ping_fspt

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {}

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(darkFront).init()
        intent.getIntExtra("bgColor", 0).takeIf { it != 0 }?.let { window.decorView.setBackgroundColor(it) }
        findViewById<TextView>(R.id.must_title_tv).setText(R.string.tools_ping_title)
        findViewById<View>(R.id.must_title_back_any).clickDelay { finish() }
        val result = findViewById<TextView>(R.id.must_ping_result_tv)
        findViewById<TextView>(R.id.must_ping_start_tv).clickDelay {
            val host = findViewById<EditText>(R.id.must_ping_host_et).text.toString().trim()
            // Blank input returns before anything changes, so no running message appears and no
            // ping starts.
            if (host.isEmpty()) return@clickDelay
            result.setText(R.string.tools_ping_running)
            // Four pings are asked for per tap.
            WifiUtils.getDelayedNet(host, 4) {
                // A negative value is treated as failure and formats the failure string with the
                // host; otherwise the result string gets the host and the value, e.g. host and 23.
                result.text = if (it < 0) getString(R.string.tools_ping_failed, host) else getString(R.string.tools_ping_result, host, it)
            }
        }
    }
}
