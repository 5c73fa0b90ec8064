/*
 * Lists reading articles for a constellation, each row showing title and date. A tap opens
 * ZodiacTextDetailActivity with the whole article and the constellation stored by the last
 * updateData, taking the context from the tapped row's view.
 */
package com.welveno.tools.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welveno.tools.R
import com.welveno.tools.activity.ZodiacTextDetailActivity
import com.welveno.tools.model.StarArticle

/** The reading list about the chosen constellation; a row opens its text. */
class StarReadAdapter(data: ArrayList<StarArticle>) :
    BaseQuickAdapter<StarArticle, BaseViewHolder>(R.layout.item_star_read, data) {
    /**
     * Stays empty until updateData runs.
     */
    private var zodiac = ""

    init {
        setOnItemClickListener { _, view, position ->
            val item = getItem(position)
            ZodiacTextDetailActivity.launch(view.context, item.type, zodiac, item.title, item.date, item.content)
        }
    }

    /**
     * Stores the constellation before replacing the rows, so the new list opens with it.
     */
    fun updateData(list: List<StarArticle>, selected: String) {
        zodiac = selected
        setList(list)
    }

    override fun convert(holder: BaseViewHolder, item: StarArticle) {
        holder.setText(R.id.must_read_title_tv, item.title)
            .setText(R.id.must_read_date_tv, item.date)
    }
}
