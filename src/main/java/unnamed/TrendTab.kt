package unnamed

import com.welveno.ringelves.ui.home.viewmodel.RingtoneBean

/** A ranking tab of the trend screen, with the rings loaded for it. */
data class TrendTab(val rankType: Int, val title: String, val items: List<TrendItem> = emptyList())

/** A ring of a ranking. */
data class TrendItem(val rankType: Int, val ringtone: RingtoneBean)
