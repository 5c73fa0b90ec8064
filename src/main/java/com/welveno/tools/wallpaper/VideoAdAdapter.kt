package com.welveno.tools.wallpaper

import com.welveno.tools.base.BaseFragment

/**
 * The video wallpaper grid: [WallpaperAdAdapter]'s cells and ad rows; a page given with loadMore
 * true is appended, otherwise it replaces the list (the first page replaces the placeholders).
 */
class VideoAdAdapter(fragment: BaseFragment<*>) : WallpaperAdAdapter(fragment) {
    /**
     * This inverts the flag: the parent's second argument is true exactly when isRefresh is false.
     */
    override fun addData(list: List<VideoItemBean>, isRefresh: Boolean) = super.addData(list, !isRefresh)

    /** The contents without the ad rows, indexed as the click listener's position. */
    fun getData(): List<Any> = listData
}
