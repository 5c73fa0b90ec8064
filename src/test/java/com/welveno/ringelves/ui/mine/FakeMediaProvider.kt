/*
 * Backs test media queries with an in-memory list. Inserts append a row with a generated id, and
 * queries return every row regardless of selection, arguments or sort. Delete and update change
 * nothing and report zero rows.
 */
package com.welveno.ringelves.ui.mine

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

/** The device's media store for tests: audio rows kept in memory, inserted and queried by column. */
class FakeMediaProvider : ContentProvider() {
    private val rows = mutableListOf<Map<String, Any?>>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Ids count up from 1 in insert order; for example, the third insert gets 3, and the
        // returned uri carries that id.
        val id = rows.size + 1L
        rows.add(values!!.keySet().associateWith { values.get(it) } + ("_id" to id))
        return ContentUris.withAppendedId(uri, id)
    }

    /**
     * Returns every row with values in the requested column order; a column the row never had
     * comes back as null.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        MatrixCursor(projection).apply { rows.forEach { row -> addRow(projection!!.map { row[it] }) } }

    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
