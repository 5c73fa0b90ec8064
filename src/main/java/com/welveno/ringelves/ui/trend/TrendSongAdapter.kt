/*
 * Binds each TrendItem row of item_trend_song: Glide loads the cover from the ringtone's iconUrl,
 * showing the app logo while loading or on error, and the name and singer are set as text.
 */
package com.welveno.ringelves.ui.trend

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welveno.ringbox.R
import unnamed.TrendItem

class TrendSongAdapter : BaseQuickAdapter<TrendItem, BaseViewHolder>(R.layout.item_trend_song) {

    override fun convert(holder: BaseViewHolder, item: TrendItem) {
        Glide.with(context)
            .load(item.ringtone.iconUrl)
            .centerCrop()
            .error(R.drawable.icon_app_logo)
            .placeholder(R.drawable.icon_app_logo)
            .into(holder.getView<ImageView>(R.id.iv_cover))
        // The name view id comes from the ad module's R class, not from this module's R.
        holder.setText(com.welveno.ad.R.id.tv_name, item.ringtone.musicName)
        holder.setText(R.id.tv_author, item.ringtone.singer)
    }
}
