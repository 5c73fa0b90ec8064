// Stand-in for the debug kit's toast helper (the kit is not served): long toasts on the
// application context, shown from any thread.
package com.didichuxing.doraemonkit.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.welveno.base.util.Utils

object ToastUtils {
    @JvmStatic
    fun showLong(text: CharSequence?) {
        Handler(Looper.getMainLooper()).post { Toast.makeText(Utils.getApp(), text, Toast.LENGTH_LONG).show() }
    }
}
