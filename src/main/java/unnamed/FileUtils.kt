package unnamed

import com.welveno.base.util.Utils
import java.io.File

/** The app's folders on the device. */
object FileUtils {
    /** Where downloaded rings are kept: the app's external files, or its internal files when there is no external storage. */
    fun getRingtoneDir(): File {
        val app = Utils.getApp()
        // mkdirs runs on every call, and its result is not checked.
        return (app.getExternalFilesDir("ringtone") ?: File(app.filesDir, "ringtone")).apply { mkdirs() }
    }
}
