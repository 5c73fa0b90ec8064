/*
 * Keeps one row per ring in the ring_history table of AppDatabase, and ordering by id gives play
 * order. Reads and deletes run on the IO dispatcher. The count comes from RecentRingStore rather
 * than from a query on this table.
 */
package unnamed

import android.content.ContentValues
import com.welveno.ringelves.db.table.RingHistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The rings played lately, newest first, kept in the ring_history table (see [RecentRingStore]). */
object RingHistoryRepository {
    private const val TABLE = "ring_history"

    /** Records a play; a ring played again moves to the top. */
    fun add(ringId: String, title: String?) {
        val db = AppDatabase.writableDatabase
        // Removing the ring's earlier row keeps it listed once; the fresh insert is what id DESC
        // then puts first.
        db.delete(TABLE, "ring_id = ?", arrayOf(ringId))
        db.insert(TABLE, null, ContentValues().apply {
            put("ring_id", ringId)
            put("title", title)
            put("played_at", System.currentTimeMillis())
        })
    }

    suspend fun getList(): Array<RingHistoryEntity>? = withContext(Dispatchers.IO) {
        AppDatabase.readableDatabase.query(TABLE, arrayOf("id", "ring_id", "title", "played_at"), null, null, null, null, "id DESC")
            .use { c ->
                val list = mutableListOf<RingHistoryEntity>()
                // The projection is id, ring_id, title, played_at, so columns 1, 2 and 3 fill the
                // entity's first three arguments and column 0 its last.
                while (c.moveToNext()) list.add(RingHistoryEntity(c.getString(1), c.getString(2), c.getLong(3), c.getInt(0)))
                list.toTypedArray()
            }
    }

    suspend fun delete(entity: RingHistoryEntity) = deleteMulti(arrayOf(entity))

    /**
     * Runs one delete by id for each entity; an empty array deletes nothing.
     */
    suspend fun deleteMulti(entities: Array<RingHistoryEntity>) = withContext(Dispatchers.IO) {
        entities.forEach { AppDatabase.writableDatabase.delete(TABLE, "id = ?", arrayOf(it.id.toString())) }
    }

    suspend fun getCount(): Int = RecentRingStore.getRecentRingCount()
}
