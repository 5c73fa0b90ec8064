/*
 * Lists chat articles for a constellation: each row shows the title and the text with every "|"
 * removed. A tap opens ZodiacTextDetailActivity with that article and the constellation last
 * passed to updateData, using the context given to the constructor.
 */
package com.welveno.tools.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welveno.tools.R
import com.welveno.tools.activity.ZodiacTextDetailActivity
import com.welveno.tools.model.StarArticle

/** The chat list about the chosen constellation: a title with the start of its text; a row opens it. */
class StarChatAdapter(private val mContext: Context, data: ArrayList<StarArticle>) :
    BaseQuickAdapter<StarArticle, BaseViewHolder>(R.layout.item_star_chat, data) {
    /**
     * Empty until the first updateData, so a tap before then opens the article with no
     * constellation.
     */
    private var zodiac = ""

    init {
        setOnItemClickListener { _, _, position ->
            val item = getItem(position)
            ZodiacTextDetailActivity.launch(mContext, item.type, zodiac, item.title, item.date, item.content)
        }
    }

    /**
     * The constellation is stored before setList, so rows shown after a refresh open with the new
     * one.
     */
    fun updateData(list: List<StarArticle>, selected: String) {
        zodiac = selected
        setList(list)
    }

    /**
     * The bars are only stripped for display; "a|b" shows as ab while the detail screen still gets
     * the raw text.
     */
    override fun convert(holder: BaseViewHolder, item: StarArticle) {
        holder.setText(R.id.must_chat_title_tv, item.title)
            .setText(R.id.must_chat_content_tv, item.content.replace("|", ""))
    }
}
