package unnamed

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.welveno.ringbox.R

/** The app's small confirmation dialogs. */
object DialogHelper {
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
