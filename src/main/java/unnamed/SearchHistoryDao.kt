/*
 * Stores searched words in the search_history table of AppDatabase, each call moving to the IO
 * dispatcher. Reads fetch rows newest first by id, optionally capped, and reverse the list so
 * callers get them oldest first.
 */
package unnamed

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.welveno.ringelves.db.table.SearchHistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The search history on the device, oldest first. Searching a word again moves it to the end, so
 * each word is kept once.
 */
object SearchHistoryDao {
    private const val TABLE = "search_history"

    suspend fun insert(entity: SearchHistoryEntity) = withContext(Dispatchers.IO) {
        val values = ContentValues().apply { put("name", entity.name) }
        // If the table's constraints reject a second row with the same name, CONFLICT_REPLACE
        // drops the old row and inserts anew, which gives the word a later id.
        AppDatabase.writableDatabase.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    suspend fun getAll(): List<SearchHistoryEntity> = query(null).reversed()

    /** The [count] latest searches, oldest first. */
    suspend fun getLatest(count: Int): List<SearchHistoryEntity> = query(count.toString()).reversed()

    suspend fun deleteById(id: Int) = withContext(Dispatchers.IO) {
        AppDatabase.writableDatabase.delete(TABLE, "id = ?", arrayOf(id.toString()))
    }

    suspend fun clearAll() = withContext(Dispatchers.IO) {
        AppDatabase.writableDatabase.delete(TABLE, null, null)
    }

    /**
     * The limit goes to SQL as text. With ids 1 to 10, getLatest(3) reads 10, 9, 8 and returns 8,
     * 9, 10; a null limit reads every row.
     */
    private suspend fun query(limit: String?) = withContext(Dispatchers.IO) {
        AppDatabase.readableDatabase.query(TABLE, arrayOf("id", "name"), null, null, null, null, "id DESC", limit).use { c ->
            val list = mutableListOf<SearchHistoryEntity>()
            while (c.moveToNext()) list.add(SearchHistoryEntity(c.getString(1), c.getInt(0)))
            list
        }
    }
}
