package unnamed

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.welveno.ringbox.R

/** The app's small message dialogs. */
object DialogHelper {
    /** Tells how to reach the customer service. */
    fun showServiceDialog(activity: Activity): AlertDialog =
        AlertDialog.Builder(activity)
            .setTitle(R.string.about_service_title)
            .setMessage(R.string.about_service_text)
            .setPositiveButton(R.string.about_ok, null)
            .show()

    // ─── Account ───
    /** Asks before logging out; [onResult] gets true on confirm and false on cancel. */
    fun confirmLogout(activity: Activity, onResult: (Boolean) -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.account_logout_ask)
            .setPositiveButton(R.string.account_confirm) { _, _ -> onResult(true) }
            .setNegativeButton(R.string.account_cancel) { _, _ -> onResult(false) }
            .show()
    }
}
