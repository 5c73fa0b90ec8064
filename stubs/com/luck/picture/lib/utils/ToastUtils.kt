// Stand-in for the picture selector's ToastUtils (the library is not served): a short toast.
package com.luck.picture.lib.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    @JvmStatic
    fun showToast(context: Context, text: String) {
        Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).show()
    }
}
