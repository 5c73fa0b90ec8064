/*
 * Shows a constellation list in a three-column grid and reports the tapped item to an optional
 * listener. showDialog loads the list into the adapter before calling show. A tap passes the item
 * to the listener and then dismisses the dialog, and this happens even if no listener was set.
 */
package com.welveno.tools.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welveno.tools.R
import com.welveno.tools.constants.Constants
import com.welveno.tools.model.StarInfo
import com.welveno.tools.util.clickDelay

/** Lets the user pick another constellation from the star list; the pick goes to the listener. */
class ConstellationCheckDialog(context: Context) : Dialog(context, R.style.CustomDialog) {

    interface ConfirmActionListener {
        fun onCheckStarInfo(info: StarInfo)
    }

    private var listener: ConfirmActionListener? = null

    /**
     * Each cell shows the item's name and date. The icon comes from Constants.constellationIcon,
     * looked up by the item's name.
     */
    private val starAdapter = object :
        BaseQuickAdapter<StarInfo, BaseViewHolder>(R.layout.item_constellation_check) {
        override fun convert(holder: BaseViewHolder, item: StarInfo) {
            holder.setText(R.id.must_check_name_tv, item.name)
                .setText(R.id.must_check_date_tv, item.date)
            // A name missing from the icon map leaves the layout's default image in place.
            Constants.constellationIcon[item.name]?.let { holder.setImageResource(R.id.must_check_icon_iv, it) }
        }
    }

    fun setListener(listener: ConfirmActionListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_constellation_check)
        findViewById<RecyclerView>(R.id.must_constellation_rv).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = starAdapter
        }
        // The position is read from this adapter, so the item passed on is the one currently shown
        // in the cell.
        starAdapter.setOnItemClickListener { _, _, position ->
            listener?.onCheckStarInfo(starAdapter.getItem(position))
            dismiss()
        }
        findViewById<android.view.View>(R.id.must_dialog_close_any).clickDelay { dismiss() }
    }

    fun showDialog(data: List<StarInfo>) {
        starAdapter.setList(data)
        show()
    }
}
