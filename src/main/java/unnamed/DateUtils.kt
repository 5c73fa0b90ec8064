package unnamed

import java.util.Calendar
import java.util.Date

object DateUtils {
    /** The date at midnight of that day; [month] counts from 0 as Calendar's does. */
    fun createDate(year: Int, month: Int, day: Int): Date = Calendar.getInstance().apply {
        // Clearing first zeroes the time fields that getInstance filled from now.
        clear()
        set(year, month, day)
    }.time
}
