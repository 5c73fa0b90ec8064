package unnamed

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import com.welveno.ringbox.R

/** The app's small message, explanation and confirmation dialogs. */
object DialogHelper {
    /** Tells how to reach the customer service. */
    fun showServiceDialog(activity: Activity): AlertDialog =
        AlertDialog.Builder(activity)
            .setTitle(R.string.about_service_title)
            .setMessage(R.string.about_service_text)
            .setPositiveButton(R.string.about_ok, null)
            .show()

    /** Asks before logging out; [onResult] gets true on confirm and false on cancel. */
    fun confirmLogout(activity: Activity, onResult: (Boolean) -> Unit) {
        // Closing with back or an outside touch calls neither button, so onResult may never run.
        AlertDialog.Builder(activity)
            .setMessage(R.string.account_logout_ask)
            .setPositiveButton(R.string.account_confirm) { _, _ -> onResult(true) }
            .setNegativeButton(R.string.account_cancel) { _, _ -> onResult(false) }
            .show()
    }

    /** Tells why the phone state is read. */
    fun showDialog(activity: Activity): Dialog =
        AlertDialog.Builder(activity).setMessage(R.string.permission_phone).show()

    /** Tells why a permission is asked for, shown while the system asks. */
    fun showInfoDialog(title: String, content: String, activity: Activity): Dialog =
        AlertDialog.Builder(activity).setTitle(title).setMessage(content).show()

    /**
     * Asks the user to act on missing permissions: kind 1, the system-settings permission; kind 2, a
     * denied permission. [onConfirm] runs on 去设置.
     */
    fun showActionDialog(activity: Activity, kind: Int, onConfirm: () -> Unit): Dialog =
        AlertDialog.Builder(activity)
            .setMessage(if (kind == 1) R.string.ring_permission_settings else R.string.ring_permission_denied)
            .setPositiveButton(R.string.ring_permission_go) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.ring_permission_cancel, null)
            .show()
}
