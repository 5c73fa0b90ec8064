package com.welveno.tools.wifi.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welveno.tools.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** One finished speed test: when, the best upload and download speeds as text, and the delay in ms. */
data class SptFHHistoryModel(val time: Long, val uploadSpeed: String, val downloadSpeed: String, val delay: Int)

/** The speed test history, newest first. */
class SpeedTestFragmentHistoryAdapter :
    BaseQuickAdapter<SptFHHistoryModel, BaseViewHolder>(R.layout.item_spt_history) {

    override fun convert(holder: BaseViewHolder, item: SptFHHistoryModel) {
        // Locale.ROOT keeps digits and separators the same in every device language. The time uses
        // the device's time zone, e.g. 03-05 14:07.
        holder.setText(R.id.must_spt_history_time_tv, SimpleDateFormat("MM-dd HH:mm", Locale.ROOT).format(Date(item.time)))
            .setText(R.id.must_spt_history_dl_tv, item.downloadSpeed)
            .setText(R.id.must_spt_history_up_tv, item.uploadSpeed)
            .setText(R.id.must_spt_history_ping_tv, "${item.delay}ms")
    }
}
