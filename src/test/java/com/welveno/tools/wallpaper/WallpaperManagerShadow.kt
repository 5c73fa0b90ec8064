package com.welveno.tools.wallpaper

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.Rect
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * WallpaperManager for the tests: Robolectric 4.18.1's own shadow of it names a class SDK 35 does
 * not have, so the class cannot load under it. This one keeps the bitmap last set for each screen.
 */
@Implements(WallpaperManager::class)
class WallpaperManagerShadow {
    @Implementation
    fun setBitmap(bitmap: Bitmap, visibleCropHint: Rect?, allowBackup: Boolean, which: Int): Int {
        // which is a bit mask: with both flags set, the same bitmap is stored for each screen.
        listOf(WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK).filter { which and it != 0 }.forEach { set[it] = bitmap }
        return 1
    }

    companion object {
        /**
         * Static, so it outlives each test. Tests clear it before use.
         */
        val set = HashMap<Int, Bitmap>()
    }
}
