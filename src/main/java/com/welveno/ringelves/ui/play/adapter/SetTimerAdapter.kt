/*
 * A single-choice list of timer labels. The adapter tracks one selected index and binds that row
 * with the selected state and the first colour, and every other row with the second.
 */
package com.welveno.ringelves.ui.play.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welveno.ringbox.R
import unnamed.ColorHelper

/** The sleep timer's choices; the selected one is shown in the accent colour. */
class SetTimerAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_set_timer) {
    /**
     * Starts at 0, so the first choice is selected before any call.
     */
    private var selectPosition = 0

    fun setSelectPosition(position: Int) {
        val old = selectPosition
        selectPosition = position
        // Only the old and new rows are rebound; choosing the same position rebinds that row
        // twice.
        notifyItemChanged(old)
        notifyItemChanged(position)
    }

    fun getSelectPosition(): Int = selectPosition

    override fun convert(holder: BaseViewHolder, item: String) {
        // Compares by bound position rather than label, so duplicate labels never light up
        // together.
        val selected = holder.bindingAdapterPosition == selectPosition
        holder.getView<TextView>(R.id.tv_time).apply {
            text = item
            isSelected = selected
            setTextColor(ColorHelper.parseColor(if (selected) "#1E9E55" else "#333333"))
        }
    }
}
