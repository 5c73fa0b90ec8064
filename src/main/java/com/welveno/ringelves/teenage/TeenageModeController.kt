/*
 * Singleton front for teenage mode that forwards state, listener, password and prompt-bookkeeping
 * calls to one shared TeenageModeManager. The only logic of its own is showDialog, which builds
 * the guardian prompt from the dialog_teenage layout and picks its wording and close controls by
 * the current ThemeManager theme. The prompt is shown only when the mode is off and the manager
 * says it is due; after showing it, showDialog reports back through onDialogShown so the manager
 * can update that decision.
 */
package com.welveno.ringelves.teenage

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welveno.ringbox.R
import com.welveno.ringelves.util.CustomDialog
import unnamed.ThemeManager
import unnamed.clickNoRepeat

object TeenageModeController {

    private val manager = TeenageModeManager()
    private var dialogShown = false

    fun init(application: Application) {
        manager.init(application)
    }

    fun addListener(listener: TeenageModeListener) {
        manager.addListener(listener)
    }

    fun removeListener(listener: TeenageModeListener) {
        manager.removeListener(listener)
    }

    fun isTeenageMode(): Boolean {
        return manager.isTeenageMode()
    }


    fun enterTeenageMode() {
        manager.enterTeenageMode()
    }

    fun exitTeenageMode() {
        manager.exitTeenageMode()
    }

    fun verifyPassword(password: String): Boolean {
        return manager.verifyPassword(password)
    }

    fun resetPassword() {
        manager.resetPassword()
    }

    fun isPasswordValid(password: String): Boolean {
        return manager.isPasswordValid(password)
    }

    fun isEnabled(): Boolean {
        return manager.isEnabled()
    }

    fun reset() {
        manager.reset()
    }

    /**
     * showDialog reads this before building the prompt and calls onDialogShown right after showing
     * it.
     */
    fun shouldShowDialog(): Boolean = manager.shouldShowDialog()

    fun onDialogShown() {
        manager.onDialogShown()
    }



    fun markDialogShown() {
        dialogShown = true
    }

    // Shows the teenage-mode prompt when the mode is off and the prompt is due; otherwise calls onClose right away.
    @SuppressLint("MissingInflatedId")
    fun showDialog(activity: Activity, onClose: () -> Unit) {
        if (!isTeenageMode() && shouldShowDialog()) {
            val ringBoxMustDialog = CustomDialog(activity)

            val customView: View =
                LayoutInflater.from(activity).inflate(R.layout.dialog_teenage, null)

            val tvContent = customView.findViewById<TextView>(R.id.must_content_tv)
            val tvConfirm = customView.findViewById<View>(R.id.must_confirm_any)
            val tvCancel = customView.findViewById<View>(R.id.must_cancel_any)

            // Picks one of three messages, each built around the app_name string; the branches
            // differ only in their closing punctuation.
            tvContent?.text =
                when {
                    // Branch order matters: a theme that is both cancel-icon and exclaim gets this
                    // first message.
                    ThemeManager.isCancelIconTheme() || ThemeManager.isPlainTextTheme() -> {
                        "为呵护未成年人健康成长，" + activity.resources.getString(com.qq.e.R.string.app_name) + "特别推出青少年模式。请监护人主动选择，并设置监护密码"
                    }
                    ThemeManager.isExclaimTheme() -> {
                        "为呵护未成年人健康成长，" + activity.resources.getString(com.qq.e.R.string.app_name) + "特别推出青少年模式。请监护人主动选择，并设置监护密码！"
                    }
                else -> {
                    "为呵护未成年人健康成长，" +
                        activity.resources.getString(com.qq.e.R.string.app_name) + "特别推出青少年模式，请监护人主动选择，并设置监护密码。"
                }
            }

            tvCancel.clickNoRepeat {
                ringBoxMustDialog.dismiss()
                onClose()
            }

            // TeenageActivity is started before the dialog is dismissed, and onClose runs after
            // both.
            tvConfirm.clickNoRepeat {
                TeenageActivity.start(activity)
                ringBoxMustDialog.dismiss()
                onClose()
            }

            // The close icon is looked up by an id from a different R class and gets a listener
            // only under the close-icon theme.
            if (ThemeManager.isCloseIconTheme()) {
                val closeIv = customView.findViewById<View>(com.welveno.ad.R.id.close_iv)
                closeIv.clickNoRepeat {
                    ringBoxMustDialog.dismiss()
                    onClose()
                }
            }

            // Unlike the other controls, this icon dismisses without calling onClose.
            if (ThemeManager.isCancelIconTheme()) {
                val iv = customView.findViewById<ImageView>(R.id.iv_cancel)
                iv?.clickNoRepeat {
                    ringBoxMustDialog.dismiss()
                }
            }

            // Back can cancel the dialog but taps outside cannot; a back-cancel does not call
            // onClose.
            ringBoxMustDialog.setCancelable(true)
            ringBoxMustDialog.setCanceledOnTouchOutside(false)
            ringBoxMustDialog.setContentView(customView)
            // On a finishing activity nothing is shown and neither onDialogShown nor onClose runs.
            if (!activity.isFinishing) {
                ringBoxMustDialog.show()
                onDialogShown()
            }
        } else {
            // When the mode is on or the prompt is not due, onClose runs at once, before
            // showDialog returns.
            onClose()
        }
    }
}
