// Stand-in for the toast helper of the DoKit debugging kit (com.didichuxing.doraemonkit), which no
// registry serves: a long toast on the running app, shown on the main thread.
package com.didichuxing.doraemonkit.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.welveno.base.util.Utils

object ToastUtils {
    fun showLong(text: CharSequence?) {
        Handler(Looper.getMainLooper()).post { Toast.makeText(Utils.getApp(), text, Toast.LENGTH_LONG).show() }
    }
}
