/*
 * Base for the app's bottom sheets. Each time one starts, it checks ThemeManager.isFullScreen()
 * and, if that is true, sets the sheet container to the full screen height and forces it to the
 * expanded state.
 */
package com.welveno.ringelves.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.welveno.ad.R
import com.didichuxing.doraemonkit.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.ThemeManager

open class MyBottomSheetDialog(context: Context) : BottomSheetDialog(context) {


    // Stretches the sheet to the full screen height and expands it
    fun expandSheet() {
        val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)
        // The is-check also skips the case where the container is not found, so
        // BottomSheetBehavior.from is only called on the sheet's FrameLayout.
        if (bottomSheet is FrameLayout) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            val lp = bottomSheet.layoutParams
            lp.height = ScreenUtils.getScreenHeight()
            bottomSheet.layoutParams = lp
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }


    }

    override fun onStart() {
        super.onStart()
        if (ThemeManager.isFullScreen()) {
            expandSheet()
        }
    }
}
