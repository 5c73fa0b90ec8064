package unnamed

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.welveno.base.util.Utils

/** The permissions setting a ring needs: reading the audio files, and changing the system settings. */
object PermissionUtil {
    /**
     * A getter, so the SDK check runs on each use. Android 13 and up ask for READ_MEDIA_AUDIO,
     * earlier versions for the two storage permissions.
     */
    private val runtimePermissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** The runtime permissions are granted and the app may change system settings. */
    fun hasPermissions(): Boolean = runtimePermissions.all {
        // Also needs the write-settings permission, which no runtime request grants; only the
        // settings screen does.
        ContextCompat.checkSelfPermission(Utils.getApp(), it) == PackageManager.PERMISSION_GRANTED
    } && hasFullPermissions()

    /** The app may change system settings (the ringtone among them). */
    fun hasFullPermissions(): Boolean = Settings.System.canWrite(Utils.getApp())

    /** Asks for the runtime permissions; [onResult] gets whether all were granted, the granted and the denied ones. */
    fun request(activity: ComponentActivity, onResult: (Boolean, List<String>, List<String>) -> Unit) {
        // Registered without a lifecycle owner, so this can be called at any time, not only before
        // the activity starts.
        activity.activityResultRegistry.register("ring_permissions", ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val granted = result.filterValues { it }.keys.toList()
            val denied = result.filterValues { !it }.keys.toList()
            // An empty result map reports all granted, with both lists empty.
            onResult(denied.isEmpty(), granted, denied)
        }.launch(runtimePermissions)
    }

    /** Opens the system screen that lets the app change system settings. */
    fun openSettings(activity: ComponentActivity) {
        // No result comes back, so hasFullPermissions must be checked again when the user returns.
        activity.startActivity(Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.packageName)))
    }

    /** Opens the app's page of the system settings. */
    fun openAppSettings(activity: ComponentActivity) {
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName)))
    }
}
