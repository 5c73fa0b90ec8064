/*
 * Builds a new list on every call, with one entry per MoreSheetType in ringtone, notification,
 * alarm order.
 */
package unnamed

import com.welveno.ringbox.R
import com.welveno.ringelves.ui.home.viewmodel.MoreSheetBean

/** The entries of a ring's "more" sheet. */
object MoreSheetProvider {
    fun getSheetList(): List<MoreSheetBean> = listOf(
        MoreSheetBean(R.drawable.ic_more_ringtone, "设为来电铃声", MoreSheetType.RINGTONE),
        MoreSheetBean(R.drawable.ic_more_notification, "设为短信铃声", MoreSheetType.NOTIFICATION),
        MoreSheetBean(R.drawable.ic_more_alarm, "设为闹钟铃声", MoreSheetType.ALARM),
    )
}
