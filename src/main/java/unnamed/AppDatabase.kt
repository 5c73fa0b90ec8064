/*
 * Holds one SQLiteOpenHelper for the whole process, bound to the application instance, with a
 * version-1 schema of search history, ring play history and ring downloads. The file is opened on
 * the first read or write.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.welveno.ringelves.App

/** The app's own SQLite database on the device. */
object AppDatabase : SQLiteOpenHelper(App.instance, "ringbox.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        // UNIQUE on name makes a second insert of the same search term fail.
        db.execSQL("CREATE TABLE search_history (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL UNIQUE)")
        db.execSQL("CREATE TABLE ring_history (id INTEGER PRIMARY KEY AUTOINCREMENT, ring_id TEXT NOT NULL, title TEXT, played_at INTEGER)")
        db.execSQL("CREATE TABLE ring_download (id INTEGER PRIMARY KEY AUTOINCREMENT, ring_id TEXT NOT NULL, title TEXT, path TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
