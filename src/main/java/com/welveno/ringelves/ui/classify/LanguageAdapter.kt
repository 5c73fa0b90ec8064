/*
 * Binds rows of a multi-type list that mixes language entries and feed ads, choosing the layout by
 * item type. Language rows show the name and either a theme background picked from the name or a
 * remote image loaded with Glide. Ad rows start a feed ad through the hosting activity, and only
 * while the owning fragment is visible.
 */
package com.welveno.ringelves.ui.classify

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welveno.base.base.AdBaseActivity
import com.welveno.base.base.BaseLazyFragment
import com.welveno.ringbox.R
import com.welveno.ringelves.repository.bean.LanguageMultiItem
import unnamed.ThemeManager

class LanguageAdapter(private val fragment: BaseLazyFragment<*, *>) :
    BaseMultiItemQuickAdapter<LanguageMultiItem, BaseViewHolder>() {
    companion object {
        const val TYPE_LANGUAGE = 1
        const val TYPE_FEED_AD = 2
    }

    init {
        addItemType(TYPE_LANGUAGE, R.layout.item_language)
        addItemType(TYPE_FEED_AD, R.layout.item_common_ad_layout)
    }

    override fun convert(holder: BaseViewHolder, item: LanguageMultiItem) {
        when (holder.itemViewType) {
            TYPE_LANGUAGE -> {
                holder.setText(com.welveno.ad.R.id.tv_name, item.language?.name)

                // In the themed style, any name other than the one checked falls to the second
                // background and hint. The hint is set only when the layout contains tv_hint.
                if (ThemeManager.isThemedLanguageStyle()) {
                    val themeNameTv = holder.getView<TextView>(com.welveno.ad.R.id.tv_name)
                    val themeHintTv = holder.getViewOrNull<TextView>(R.id.tv_hint)
                    if (item.language?.name == "欧美") {
                        holder.setImageResource(com.welveno.tools.R.id.iv_bg, R.drawable.img_theme_bg1)
                        themeHintTv?.text = "Europe and America"
                    } else {
                        holder.setImageResource(com.welveno.tools.R.id.iv_bg, R.drawable.img_theme_bg2)
                        themeHintTv?.text = "Mandarin"
                    }
                } else {
                    // The image is loaded from the item's img with a placeholder shown meanwhile,
                    // and goes into the same iv_bg view the themed branch uses.
                    Glide.with(holder.itemView)
                        .load(item.language?.img)
                        .placeholder(R.drawable.ic_default_singer)
                        .into(holder.itemView.findViewById<ImageView>(com.welveno.tools.R.id.iv_bg))
                }
            }

            TYPE_FEED_AD -> {
                val mFlAd = holder.getView<ViewGroup>(R.id.fl_ad)
                // The container is shown before the visibility check. A row bound while the
                // fragment is hidden shows it without starting an ad, and the ad starts only when
                // the row is bound again while the fragment is visible.
                mFlAd.visibility = View.VISIBLE
                if (fragment.isFragmentVisible()) {
                    (context as AdBaseActivity<*, *>).adStartFeed(mFlAd)
                }
            }
        }
    }
}
