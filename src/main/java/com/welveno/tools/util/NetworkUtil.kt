package com.welveno.tools.util

import android.content.Context
import android.net.ConnectivityManager
import com.welveno.base.util.Utils

/** The state of the device's active network. */
object NetworkUtil {
    /**
     * activeNetworkInfo is null when there is no network, and then both checks return false.
     */
    @Suppress("DEPRECATION")
    private fun active() =
        (Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo

    fun isConnected(): Boolean = active()?.isConnected == true

    /** True when the active network is Wi-Fi. */
    @Suppress("DEPRECATION")
    fun isWifiData(): Boolean = active()?.let { it.isConnected && it.type == ConnectivityManager.TYPE_WIFI } == true
}
