/*
 * Gives wallpaper fragments a shared grid adapter. The caller passes a fixed list and layout
 * flags, and each bind sizes the picture cell, loads it with Glide and shows or hides the two
 * labels. One click callback, set after construction, receives the adapter, the clicked view and
 * the cell's current position.
 */
package com.welveno.tools.wallpaper

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welveno.tools.R
import com.welveno.tools.base.BaseViewModel
import com.welveno.tools.util.clickDelay

/** A wallpaper page of the module. */
abstract class BaseWallpaperFragment<VM : BaseViewModel<*>> : BaseLazyFragment<VM>() {

    /**
     * The wallpapers (or groups) of [list], [spanCount] to a row; a group cell shows its title and
     * picture count when [showTitle] and [showSize] say so. The list is read as it stands on each bind.
     */
    class BaseWallpaperAdapter(
        private val list: List<BaseWallpaperModel>,
        private val spanCount: Int,
        private val showTitle: Boolean,
        private val showSize: Boolean,
        private val activity: Activity
    ) : RecyclerView.Adapter<BaseWallpaperAdapter.Holder>() {
        /**
         * Holds only one callback, and a later set replaces it; until one is set, clicks do
         * nothing.
         */
        private var listener: ((BaseWallpaperAdapter, View, Int) -> Unit)? = null

        fun setOnItemClickListener(listener: (BaseWallpaperAdapter, View, Int) -> Unit) {
            this.listener = listener
        }

        /**
         * The count is read from the list each time, so a caller that changes the backing list
         * must also call RecyclerView's notify methods.
         */
        override fun getItemCount() = list.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_base_wallpaper, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = list[position]
            // Integer maths runs left to right on the whole display width, not the list's width:
            // 1080 px over 3 spans is 360, times 16 is 5760, and divided by 9 gives a 640 px high
            // cell.
            holder.image.layoutParams.height = activity.resources.displayMetrics.widthPixels / spanCount * 16 / 9
            Glide.with(holder.image).load(item.url).placeholder(R.mipmap.ic_image_loding)
                .error(R.mipmap.ic_image_loding).centerCrop().into(holder.image)
            // Visibility and text are set on every bind because recycled holders keep the previous
            // item's state.
            holder.title.visibility = if (showTitle && item.title.isNotEmpty()) View.VISIBLE else View.GONE
            holder.title.text = item.title
            holder.size.visibility = if (showSize && item.size.isNotEmpty()) View.VISIBLE else View.GONE
            holder.size.text = activity.getString(R.string.wallpaper_group_size, item.size)
            // The position is read when the click happens, so it follows later moves; it is -1 if
            // the item has since been removed.
            holder.itemView.clickDelay { listener?.invoke(this, it, holder.bindingAdapterPosition) }
        }

        class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val image: ImageView = itemView.findViewById(R.id.item_wallpaper_image)
            val title: TextView = itemView.findViewById(R.id.item_wallpaper_title)
            val size: TextView = itemView.findViewById(R.id.item_wallpaper_size)
        }
    }
}
