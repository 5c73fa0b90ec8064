/*
 * Keeps downloaded rings in SQLite through AppDatabase's handles. add runs on the caller's thread,
 * while getDownloads, delete and getCount switch to the IO dispatcher. getDownloads sorts by the
 * id column, descending, so the newest row comes first.
 */
package unnamed

import android.content.ContentValues
import android.database.DatabaseUtils
import com.welveno.ringelves.db.table.RingDownloadEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The rings downloaded to the device, newest first, kept in the ring_download table. */
object DownloadRingStore {
    private const val TABLE = "ring_download"

    /** Records a download; a ring downloaded again moves to the top. */
    fun add(entity: RingDownloadEntity) {
        // Removing earlier rows for the same ring_id before inserting avoids a duplicate, and the
        // new row is what places the ring first in getDownloads.
        val db = AppDatabase.writableDatabase
        db.delete(TABLE, "ring_id = ?", arrayOf(entity.ringId))
        db.insert(TABLE, null, ContentValues().apply {
            put("ring_id", entity.ringId)
            put("title", entity.title)
            put("path", entity.path)
        })
    }

    /**
     * The list is never null despite the nullable type; an empty table gives an empty list.
     */
    suspend fun getDownloads(): MutableList<RingDownloadEntity>? = withContext(Dispatchers.IO) {
        AppDatabase.readableDatabase.query(
            TABLE, arrayOf("id", "ring_id", "title", "path"), null, null, null, null, "id DESC"
        ).use { c ->
            val list = mutableListOf<RingDownloadEntity>()
            while (c.moveToNext()) {
                // Columns are read by their place in the projection: 0 id, 1 ring_id, 2 title, 3
                // path. A null title or path becomes an empty string.
                list.add(RingDownloadEntity(c.getString(1), c.getString(2) ?: "", c.getString(3) ?: "", c.getInt(0)))
            }
            list
        }
    }

    suspend fun delete(entity: RingDownloadEntity) = withContext(Dispatchers.IO) {
        // Deletes by the row id, not by ring_id, so the entity must carry the id it was read with
        // from getDownloads.
        AppDatabase.writableDatabase.delete(TABLE, "id = ?", arrayOf(entity.id.toString()))
    }

    suspend fun getCount(): Int = withContext(Dispatchers.IO) {
        DatabaseUtils.queryNumEntries(AppDatabase.readableDatabase, TABLE).toInt()
    }
}
