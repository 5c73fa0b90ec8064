package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.welveno.ringbox.R

/** Dialogs shown before a permission request. */
object DialogUtils {
    /** Explains the permissions call video needs; its button closes it and runs [onConfirm]. */
    fun showPermissionDialog(activity: Activity, onConfirm: () -> Unit): Dialog =
        Dialog(activity, R.style.CustomDialog).apply {
            setContentView(R.layout.dialog_permission)
            // Back and outside touches do not close it, so the confirm button is its one exit.
            setCancelable(false)
            // The !! throws if dialog_permission has no tv_permission_confirm view.
            findViewById<View>(R.id.tv_permission_confirm)!!.setOnClickListener {
                // Dismissed before onConfirm runs, so the callback runs with this dialog already
                // closed.
                dismiss()
                onConfirm()
            }
            show()
        }
}
