package unnamed

import com.welveno.ringelves.repository.bean.RingGetRingInfoDataBean

/** The themed look orders a ring list by plays, most played first. */
fun List<RingGetRingInfoDataBean>.reordered(): List<RingGetRingInfoDataBean> =
    sortedByDescending { it.listencount?.toLongOrNull() ?: 0L }

/**
 * A new list, so changes to it never reach the source.
 */
fun <T> List<T>.toMutableCopy(): MutableList<T> = toMutableList()
