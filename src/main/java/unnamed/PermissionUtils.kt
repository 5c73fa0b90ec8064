package unnamed

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import com.welveno.base.util.Utils

/** The special permissions call video needs, and the settings screens that grant them. */
object PermissionUtils {
    /** MIUI's app-op for starting screens from the background. */
    private const val OP_BACKGROUND_START_ACTIVITY = 10021

    /**
     * Uses the application context, so these checks hold no activity.
     */
    private fun app(): Context = Utils.getApp()

    private fun packageUri(): Uri = Uri.parse("package:" + app().packageName)

    fun canDrawOverlays(): Boolean = Settings.canDrawOverlays(app())

    fun openOverlaySettings(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri()))
    }

    fun canWriteSettings(): Boolean = Settings.System.canWrite(app())

    fun openWriteSettings(activity: Activity) {
        // No result comes back, so canWriteSettings must be checked again on return.
        activity.startActivity(Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageUri()))
    }

    /** Only MIUI asks for this one; elsewhere screens may start from the background. */
    fun canBackgroundPopup(): Boolean {
        // On other makers there is nothing to check, so the answer is true.
        if (!Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)) return true
        return try {
            val ops = app().getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // checkOpNoThrow taking an int op is reached by reflection. Any failure, a missing
            // method included, counts as not allowed.
            val check = AppOpsManager::class.java.getMethod("checkOpNoThrow", Int::class.java, Int::class.java, String::class.java)
            // Only MODE_ALLOWED counts; every other mode means no.
            check.invoke(ops, OP_BACKGROUND_START_ACTIVITY, Process.myUid(), app().packageName) == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            false
        }
    }

    /** The app's own settings page, where the vendor permissions (lock screen, auto-start) are found. */
    fun openPermissionSettings(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri()))
    }

    /** The requested permissions that only some versions have: answering calls (O+) and shared storage (before Q). */
    fun isExtraPermissionGranted(): Boolean {
        // Before O the call permission does not apply and counts as granted. From Q the storage
        // permission is not checked.
        val answer = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
                PermissionRequester.isGranted(app(), Manifest.permission.ANSWER_PHONE_CALLS)
        val storage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                PermissionRequester.isGranted(app(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return answer && storage
    }
}
