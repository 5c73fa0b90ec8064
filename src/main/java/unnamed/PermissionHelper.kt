/*
 * Asks for runtime permissions through a fragment with no view. Request splits the list into
 * granted and not yet granted, and adds a RequestFragment that launches the system dialog in
 * onStart. When the answer comes, it merges both sides into the callback and then removes the
 * fragment.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Runtime permissions: [isGranted] checks one; [init] then permissions(...).request { ... } asks
 * for those not yet granted and reports (all granted, granted, denied).
 */
object PermissionHelper {
    fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun init(activity: FragmentActivity) = Request(activity)

    class Request(private val activity: FragmentActivity) {
        private var permissions: List<String> = emptyList()

        fun permissions(list: List<String>) = apply { permissions = list }

        fun request(callback: (Boolean, List<String>, List<String>) -> Unit) {
            // partition puts the permissions already granted first and those still to ask second.
            // When none remain to ask, the callback runs at once with true and no denials.
            val (granted, asked) = permissions.partition { isGranted(activity, it) }
            if (asked.isEmpty()) return callback(true, granted, emptyList())
            val fragment = RequestFragment()
            // Set before the fragment is added, so the launcher's result reaches this code rather
            // than the fragment's no-op default.
            fragment.onResult = { result ->
                val all = granted + result.filterValues { it }.keys
                val denied = result.filterValues { !it }.keys.toList()
                callback(denied.isEmpty(), all, denied)
                activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
            // The permissions to ask travel through this field, and onStart reads it.
            fragment.asked = asked.toTypedArray()
            // commitNow attaches the fragment before request returns, so its lifecycle, and with
            // it onStart, can follow the activity's state.
            activity.supportFragmentManager.beginTransaction().add(fragment, "PermissionHelper").commitNow()
        }
    }

    /** Holds the system's permission request for its activity. */
    class RequestFragment : Fragment() {
        var asked: Array<String> = emptyArray()
        var onResult: (Map<String, Boolean>) -> Unit = {}
        /**
         * registerForActivityResult must be called before the fragment is created, which a
         * property initializer satisfies.
         */
        private val launcher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { onResult(it) }

        override fun onStart() {
            super.onStart()
            // Clearing asked after the launch keeps a later onStart, for example after the system
            // dialog closes, from asking again.
            if (asked.isNotEmpty()) launcher.launch(asked).also { asked = emptyArray() }
        }
    }
}
