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
}
