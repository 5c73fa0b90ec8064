package unnamed

import android.database.DatabaseUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The rings downloaded to the device, kept in the ring_download table. */
object DownloadRingManager {
    suspend fun getCount(): Int = withContext(Dispatchers.IO) {
        DatabaseUtils.queryNumEntries(AppDatabase.readableDatabase, "ring_download").toInt()
    }
}
