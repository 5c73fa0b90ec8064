/*
 * Queries the external audio collection on the IO dispatcher and turns each row into a Song,
 * sorted by title.
 */
package unnamed

import android.content.Context
import android.provider.MediaStore
import com.welveno.ringelves.repository.bean.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The audio files on the device, read from the media store, by title. */
object LocalSongLoader {
    suspend fun loadSongs(context: Context): List<Song> = withContext(Dispatchers.IO) {
        val songs = mutableListOf<Song>()
        val columns = arrayOf(
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION
        )
        // When query returns null, the use block is skipped and an empty list comes back instead
        // of an error.
        context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, null, null, MediaStore.Audio.Media.TITLE
        )?.use { c ->
            while (c.moveToNext()) {
                // Indices follow the columns array: id, title, artist, data path, duration. Null
                // strings become empty.
                songs.add(Song(c.getLong(0), c.getString(1) ?: "", c.getString(2) ?: "", c.getString(3) ?: "", c.getLong(4)))
            }
        }
        songs
    }
}
