// Billing stand-in for the Alipay SDK's PayTask, which no registry serves: no payment can be made
// on this machine, so every order is answered unpaid. Only a test's own call to setPaid(true) makes
// it pay; then, as the payment service would, it tells the order's notify_url and answers success.
package com.alipay.sdk.app

import android.app.Activity
import com.welveno.startover_lib.net.ServerSetting
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.URLDecoder

class PayTask(private val activity: Activity) {

    /** Pays the order string ("key=value&..."); resultStatus 9000 is paid, 6001 is not. */
    fun payV2(orderInfo: String, isShowPayLoading: Boolean): Map<String, String> {
        // isShowPayLoading is ignored; in the Alipay SDK it shows a loading view.
        if (!paid) return mapOf("resultStatus" to "6001", "memo" to "支付未完成", "result" to "")
        val order = orderInfo.split('&').filter { it.contains('=') }.associate {
            it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val tradeNo = order["out_trade_no"].orEmpty()
        order["notify_url"]?.let { HttpUrl.parse(it) }?.let { url ->
            val body = FormBody.Builder().add("out_trade_no", tradeNo).add("trade_status", "TRADE_SUCCESS").build()
            OkHttpClient().newCall(Request.Builder().url(ServerSetting.redirect(url)).post(body).build()).execute().close()
        }
        return mapOf("resultStatus" to "9000", "memo" to "", "result" to "out_trade_no=$tradeNo")
    }

    companion object {
        @Volatile
        private var paid = false

        /** For tests only: whether the next payments go through. */
        @JvmStatic
        fun setPaid(value: Boolean) {
            paid = value
        }
    }
}
