/*
 * Shows the connected Wi-Fi's name, this device's address on it and the link speed, read once from
 * WifiManager when the view is built; nothing refreshes afterwards. The launcher passes the
 * layout, background colour and status-bar font choice as extras; the base class reads the layout
 * and font keys, this screen reads the colour.
 */
package com.welveno.tools.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.text.format.Formatter
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.gyf.immersionbar.ImmersionBar
import com.welveno.tools.R
import com.welveno.tools.base.BaseLibActivity
import com.welveno.tools.base.BaseViewModel
import com.welveno.tools.util.clickDelay

/** The connected Wi-Fi: its name, this device's address on it and the link speed. */
class NetWorkLibActivity : BaseLibActivity<BaseViewModel<*>>() {
    companion object {
        /** [bgColor]: the screen's background, 0 keeps the layout's. */
        fun startActivity(context: Context, @LayoutRes layoutResID: Int, bgColor: Int, isDarkFront: Boolean) {
            // The extra keys must match those read by BaseLibActivity ("layoutResID", "darkID")
            // and by initView ("bgColor").
            context.startActivity(Intent(context, NetWorkLibActivity::class.java)
                .putExtra("layoutResID", layoutResID).putExtra("bgColor", bgColor).putExtra("darkID", isDarkFront))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_net_work_new_fspt

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {}

    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(darkFront).init()
        // 0 is both getIntExtra's default and the "keep the layout's" signal, so a fully
        // transparent colour cannot be asked for.
        intent.getIntExtra("bgColor", 0).takeIf { it != 0 }?.let { window.decorView.setBackgroundColor(it) }
        findViewById<TextView>(R.id.must_title_tv).setText(R.string.tools_network_title)
        findViewById<View>(R.id.must_title_back_any).clickDelay { finish() }
        val info = (applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
        // Android reports a UTF-8 SSID wrapped in quotes, so "\"Home\"" becomes Home; a name
        // without quotes is left as it is.
        findViewById<TextView>(R.id.must_net_ssid_tv).text = info.ssid.removeSurrounding("\"")
        // The address int is stored low byte first, so 0x0100A8C0 formats as 192.168.0.1.
        findViewById<TextView>(R.id.must_net_ip_tv).text = Formatter.formatIpAddress(info.ipAddress)
        // linkSpeed is in Mbps, the value of LINK_SPEED_UNITS, so 72 shows as 72Mbps.
        findViewById<TextView>(R.id.must_net_speed_tv).text = "${info.linkSpeed}${WifiInfo.LINK_SPEED_UNITS}"
    }
}
