package com.welveno.base.util

import android.widget.Toast

/** Short toasts on the application context. */
object ToastUtil {
    fun showShort(msg: String?) {
        // Needs Utils.init first; the toast is tied to no screen.
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show()
    }

    fun show(msg: String?) = showShort(msg)
}
