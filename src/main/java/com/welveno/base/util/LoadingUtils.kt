package com.welveno.base.util

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.welveno.base.R

/** One modal loading dialog at a time; showing a new one closes the previous one. */
object LoadingUtils {
    private var dialog: Dialog? = null

    fun showLoadingDialog(context: Context, msg: String = "加载中...") {
        // Closing first keeps at most one dialog held.
        closeDialog()
        dialog = Dialog(context, R.style.CustomDialog).apply {
            setContentView(R.layout.dialog_loading)
            findViewById<TextView>(R.id.tv_loading_msg)!!.text = msg
            // Back does not dismiss it; only closeDialog does.
            setCancelable(false)
            show()
        }
    }

    fun closeDialog() {
        dialog?.dismiss()
        dialog = null
    }
}
