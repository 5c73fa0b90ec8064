/*
 * Opens a full-screen wallpaper preview. CommonUtil packs the URLs, the start index, the type and
 * one can-set flag into an Intent, and ImagePreviewActivity reads them back under the same extra
 * keys. The activity then shows the chosen picture and wires three buttons to WallpaperUtils.
 */
package com.welveno.tools.wallpaper

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.welveno.tools.R
import com.welveno.tools.base.BaseLibActivity
import com.welveno.tools.base.BaseViewModel
import com.welveno.tools.util.AriaDownloadManagement
import com.welveno.tools.util.clickDelay

object CommonUtil {
    /**
     * Opens the preview of [list] at [index]; where [canSetWallpaper] and [isStatic] both hold, the
     * picture can be set as desktop, lock screen or both wallpapers.
     */
    fun toImageViewPreviewActivity(
        activity: Activity, list: List<PreviewImageModel>, canSetWallpaper: Boolean, index: Int, type: Int, isStatic: Boolean
    ) {
        activity.startActivity(Intent(activity, ImagePreviewActivity::class.java).apply {
            // Only the URLs travel; each model's id and type are dropped here.
            putStringArrayListExtra("urls", ArrayList(list.map { it.url }))
            putExtra("index", index)
            putExtra("type", type)
            // Both conditions are folded into one flag here, so the activity only checks canSet.
            putExtra("canSet", canSetWallpaper && isStatic)
        })
    }
}

/** One picture of a wallpaper list, with the set-wallpaper buttons when the opener allows. */
class ImagePreviewActivity : BaseLibActivity<BaseViewModel<*>>() {
    /**
     * Read lazily on first use, which is initView. A missing list counts as empty, and an index
     * outside it, say 5 with three URLs, falls back to an empty URL.
     */
    private val url by lazy {
        intent.getStringArrayListExtra("urls").orEmpty().getOrElse(intent.getIntExtra("index", 0)) { "" }
    }

    override fun getLayoutId() = R.layout.activity_wallpaper_preview

    override fun getViewModel(): Class<BaseViewModel<*>>? = null

    override fun initView() {
        // Sets up the download manager with this activity before any set-wallpaper button can be
        // pressed.
        AriaDownloadManagement.getInstance().initDownload(this)
        Glide.with(this).load(url).placeholder(R.mipmap.ic_image_loding).error(R.mipmap.ic_image_loding)
            .into(findViewById<ImageView>(R.id.wallpaper_preview_image))
        // Defaults to false, so the action row stays hidden when the opener gave no flag.
        findViewById<View>(R.id.wallpaper_preview_actions).visibility =
            if (intent.getBooleanExtra("canSet", false)) View.VISIBLE else View.GONE
        // One map from button id to wallpaper type lets all three buttons share the same handler.
        mapOf(
            R.id.wallpaper_set_desktop to WallpaperType.DesktopWallpaper,
            R.id.wallpaper_set_lock to WallpaperType.LockWallpaper,
            R.id.wallpaper_set_both to WallpaperType.DesktopAndLockWallpaper
        ).forEach { (id, type) ->
            findViewById<View>(id).clickDelay {
                // Non-empty text from the callback is shown as it is; empty text is replaced by
                // the done message.
                WallpaperUtils.setDesktopImage(this, url, type) { text ->
                    showToast(text.ifEmpty { getString(R.string.wallpaper_set_done) })
                }
            }
        }
    }

    override fun initDataObserver() {
    }
}
