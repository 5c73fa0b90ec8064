/*
 * Lists the devices on the current Wi-Fi in a grid, but the list is built from this device alone:
 * its name and icon come from extras and its address from the Wi-Fi connection. The launcher sets
 * the screen layout, the item layout, the background, the status-bar colour and font, and the
 * number of columns; each falls back when absent or zero. One adapter, built in initView, binds
 * name, address and icon into the item layout, and the count line shows the list's size, which is
 * one.
 */
package com.welveno.tools.activity

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.text.format.Formatter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.welveno.tools.R
import com.welveno.tools.base.BaseLibActivity
import com.welveno.tools.base.BaseViewModel
import com.welveno.tools.util.clickDelay

/**
 * The devices online on this Wi-Fi, each in [itemLayoutResID]. The scan reaches no other machine,
 * so the list holds this device, named [myDeviceName] with [myDeviceIcon].
 */
class ScanningInternetLibActivity : BaseLibActivity<BaseViewModel<*>>() {
    companion object {
        /** [bgColor]: the screen's background, 0 keeps the layout's; [spanCount]: devices a row. */
        fun startActivity(
            context: Context, @LayoutRes layoutResID: Int, @LayoutRes itemLayoutResID: Int, bgColor: Int,
            isDarkFront: Boolean, spanCount: Int, @DrawableRes myDeviceIcon: Int, statusBarColor: Int = 0,
            myDeviceName: String = ""
        ) {
            // Every parameter travels as an extra under the key initView reads, so renaming either
            // side breaks the match silently and the default is used.
            context.startActivity(Intent(context, ScanningInternetLibActivity::class.java)
                .putExtra("layoutResID", layoutResID).putExtra("itemLayoutResID", itemLayoutResID)
                .putExtra("bgColor", bgColor).putExtra("darkID", isDarkFront).putExtra("spanCount", spanCount)
                .putExtra("myDeviceIcon", myDeviceIcon).putExtra("statusBarColor", statusBarColor)
                .putExtra("myDeviceName", myDeviceName))
        }
    }

    /** A device found: its name, address and icon. */
    class Device(val name: String, val ip: String, @DrawableRes val icon: Int)

    override fun getLayoutId(): Int = R.layout.activity_scanning_internet_fspt

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {}

    @Suppress("DEPRECATION")
    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(darkFront).apply {
            // Applied inside apply, before init, so the colour takes effect in the same init call;
            // 0 leaves ImmersionBar's own colour.
            intent.getIntExtra("statusBarColor", 0).takeIf { it != 0 }?.let { statusBarColorInt(it) }
        }.init()
        intent.getIntExtra("bgColor", 0).takeIf { it != 0 }?.let { window.decorView.setBackgroundColor(it) }
        findViewById<TextView>(R.id.must_title_tv).setText(R.string.tools_scanning_title)
        findViewById<View>(R.id.must_title_back_any).clickDelay { finish() }

        val wifi = (applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
        // A missing name becomes an empty string and a missing icon becomes resource id 0.
        val devices = listOf(Device(intent.getStringExtra("myDeviceName").orEmpty(),
            Formatter.formatIpAddress(wifi.ipAddress), intent.getIntExtra("myDeviceIcon", 0)))
        findViewById<RecyclerView>(R.id.must_scanning_rv).apply {
            // GridLayoutManager rejects a span count below 1, so 0 or a missing extra gives one
            // column.
            layoutManager = GridLayoutManager(context, intent.getIntExtra("spanCount", 1).coerceAtLeast(1))
            // A custom item layout must contain the three ids convert looks up, or getView fails
            // for the missing one.
            adapter = object : BaseQuickAdapter<Device, BaseViewHolder>(
                intent.getIntExtra("itemLayoutResID", R.layout.item_scanning_internet_fspt), devices.toMutableList()
            ) {
                override fun convert(holder: BaseViewHolder, item: Device) {
                    // setText returns the holder, which lets the two texts chain.
                    holder.setText(R.id.must_item_device_name_tv, item.name).setText(R.id.must_item_device_ip_tv, item.ip)
                    holder.getView<ImageView>(R.id.must_item_device_iv).setImageResource(item.icon)
                }
            }
        }
        // Counts the list itself, so the line reads one device.
        findViewById<TextView>(R.id.must_scanning_count_tv).text = getString(R.string.tools_scanning_count, devices.size)
    }
}
