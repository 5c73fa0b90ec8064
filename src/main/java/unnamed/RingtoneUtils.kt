package unnamed

import android.content.ContentValues
import android.media.RingtoneManager
import android.provider.MediaStore
import com.welveno.base.util.Utils
import java.io.File

/** Sets an audio file as the system's ringtone (type 1), notification sound (2) or alarm sound (3). */
object RingtoneUtils {
    /**
     * Any type other than 2 or 3 falls back to the ringtone slot.
     */
    fun systemType(type: Int): Int = when (type) {
        2 -> RingtoneManager.TYPE_NOTIFICATION
        3 -> RingtoneManager.TYPE_ALARM
        else -> RingtoneManager.TYPE_RINGTONE
    }

    /** Adds the file to the media store, then makes it the default sound of the slot; throws if either step fails. */
    fun applyRingtone(file: File, type: Int) {
        val context = Utils.getApp()
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DATA, file.absolutePath)
            put(MediaStore.MediaColumns.TITLE, file.nameWithoutExtension)
            // The MIME type is fixed, whatever the file's extension.
            put(MediaStore.MediaColumns.MIME_TYPE, "audio/aac")
            // Only the flag of the chosen slot is set; the others stay false.
            put(MediaStore.Audio.Media.IS_RINGTONE, type == 1)
            put(MediaStore.Audio.Media.IS_NOTIFICATION, type == 2)
            put(MediaStore.Audio.Media.IS_ALARM, type == 3)
            put(MediaStore.Audio.Media.IS_MUSIC, false)
        }
        // A refused insert throws here, before any default is changed.
        val uri = context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
            ?: error("media store refused ${file.name}")
        // Writing the system default needs the WRITE_SETTINGS permission.
        RingtoneManager.setActualDefaultRingtoneUri(context, systemType(type), uri)
    }
}
