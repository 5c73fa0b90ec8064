package com.welveno.tools.wallpaper

import android.view.View

/** Which screen a static wallpaper goes to. */
enum class WallpaperType { DesktopWallpaper, LockWallpaper, DesktopAndLockWallpaper }

/** One page of wallpapers, or of a class's groups (then name and picNum are set). */
data class WallpaperListModel(val records: List<WallpaperRecord>)

/**
 * id here is an Int, while BaseWallpaperModel keeps its id as a String, so mapping between the two
 * needs a conversion.
 */
data class WallpaperRecord(
    val id: Int,
    val url: String,
    val wallpaperClassId: Int = 0,
    val name: String = "",
    val picNum: Int = 0
)

/** One page of video wallpapers. */
data class VideoBean(val records: List<VideoItemBean>)

/** A grid cell: a video wallpaper, or a static one mapped into this shape; [position] is its index among the contents. */
data class VideoItemBean(
    val classId: String,
    val id: Int,
    val title: String,
    val coverUrl: String,
    val videoUrl: String,
    val duration: String,
    var position: Int = 0
)

/** A static wallpaper, or a group of them when title, size (picture count) and classId are set. */
data class BaseWallpaperModel(
    val url: String,
    val isWallpaper: Boolean = false,
    val id: String = "",
    val size: String = "",
    val title: String = "",
    val classId: String = ""
)

/** One picture handed to the preview: type 2 is a wallpaper grid's picture. */
data class PreviewImageModel(val id: Int, val type: Int, val url: String)

/**
 * The cell's data and its position are both handed over, so a listener does not need to look them
 * up in the adapter.
 */
interface OnItemClickListener {
    fun onItemClick(view: View, data: VideoItemBean, position: Int)
}
