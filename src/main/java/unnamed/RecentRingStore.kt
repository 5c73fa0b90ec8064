package unnamed

import android.database.DatabaseUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The rings played lately, kept in the ring_history table. */
object RecentRingStore {
    suspend fun getRecentRingCount(): Int = withContext(Dispatchers.IO) {
        // Counts every row on the IO dispatcher, then narrows the Long count to Int.
        DatabaseUtils.queryNumEntries(AppDatabase.readableDatabase, "ring_history").toInt()
    }
}
