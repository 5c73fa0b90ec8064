package com.welveno.tools.dialog

import android.app.Activity
import android.app.Dialog
import com.welveno.tools.R

object DialogUtils {
    /** Tells why location is asked for, shown while the permission request is open. */
    fun showLocationTipsDialog(activity: Activity): Dialog =
        Dialog(activity).apply {
            setContentView(R.layout.dialog_location_tips)
            show()
        }
}
