/*
 * Shows wallpaper video covers in a RecyclerView with ad slots mixed in among them. addData keeps
 * the raw content in listData and rebuilds listAdData, a mixed list of VideoItemBean and AdBean
 * entries. Item counts, view types and binding all read listAdData by adapter position. Content
 * rows load their cover with Glide and report clicks to the listener, while ad rows pass their
 * container to the fragment's adStartFeed.
 */
package com.welveno.tools.wallpaper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.welveno.tools.R
import com.welveno.tools.base.BaseFragment
import com.welveno.tools.util.clickDelay

open class WallpaperAdAdapter(val fragment: BaseFragment<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    protected val listData = ArrayList<VideoItemBean>()
    /**
     * Its indices are adapter positions, unlike the indices of listData.
     */
    private val listAdData = ArrayList<Any>()


    /**
     * With isRefresh false the new items are appended, but the whole mixed list is still rebuilt
     * and redrawn. With seven items, ads land at positions 2 and 7: item, item, ad, four items,
     * ad, item. An ad is only added just before an item, so the list never ends with one.
     */
    open fun addData(list: List<VideoItemBean>, isRefresh: Boolean) {
        if (isRefresh)
            listData.clear()
        listData.addAll(list)
        listAdData.clear()
        var nextAdIndex = 2
        listData.forEachIndexed { index, videoItemBean ->
            if (listAdData.size == nextAdIndex) {
                listAdData.add(AdBean())
                // the next ad slot follows four more content items
                nextAdIndex = listAdData.size + 4
            }
            // This stores the listData index, not the adapter position, so click callbacks report
            // the content index.
            videoItemBean.position = index
            listAdData.add(videoItemBean)
        }

        notifyDataSetChanged()


    }

    override fun getItemCount(): Int {
        return listAdData.size
    }


    fun getItemData(pos: Int): Any {
        return listAdData[pos]
    }

    /**
     * 1 marks an ad row and 2 a content row, and onCreateViewHolder checks for the same values.
     */
    override fun getItemViewType(position: Int): Int {
        return if (listAdData[position] is AdBean)
            1
        else
            2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContentViewHolder) {
            val item = listAdData[position]
            if (item is VideoItemBean) {
                Glide.with(holder.ivContent)
                    .applyDefaultRequestOptions(
                        RequestOptions()
                            .centerCrop()
                            .centerInside()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .error(R.mipmap.ic_image_loding)
                            .placeholder(R.mipmap.ic_image_loding)
                    )
                    .load(item.coverUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.ivContent)

                holder.itemView.clickDelay {
                    onItemClickListener?.onItemClick(holder.itemView, item, item.position)
                }
            } else {
                holder.ivContent.setImageResource(R.mipmap.ic_null_data)
                holder.itemView.setOnClickListener (null)
            }
        } else if (holder is AdViewHolder) {
            // adStartFeed is called again with the same container each time an ad row is bound,
            // including rebinds after scrolling.
            fragment.adStartFeed(holder.ivAd)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_wallpaper_ad_layout, parent, false)
            AdViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_wallpaper_video_layout, parent, false)
            ContentViewHolder(view)
        }

    }

    /**
     * While this is null, taps on content rows report nothing.
     */
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    private class AdBean

    inner class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivAd: FrameLayout = itemView.findViewById(R.id.item_wallpaper_ad)
    }

    inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivContent: ImageView = itemView.findViewById(R.id.item_wallpaper_video)
    }
}
