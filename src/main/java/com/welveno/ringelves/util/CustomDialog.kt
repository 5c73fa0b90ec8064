package com.welveno.ringelves.util

import android.app.Dialog
import android.content.Context
import com.welveno.ringbox.R

/**
 * A plain dialog without a title, on a transparent window, for custom content views.
 */
class CustomDialog(context: Context) : Dialog(context, R.style.CustomDialog)
