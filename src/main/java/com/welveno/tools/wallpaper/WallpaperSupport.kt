package com.welveno.tools.wallpaper

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welveno.startover_lib.net.RetrofitFactory
import com.welveno.tools.R
import com.welveno.tools.net.TOOLS_HOST

/** The wallpaper API, made once on the app's Retrofit client, on the tools module's host. */
private val wallpaperApi: ApiWallpaperService by lazy {
    RetrofitFactory.instance.create(TOOLS_HOST, ApiWallpaperService::class.java)
}

/**
 * Every caller shares one instance, which is created on the first call.
 */
fun getApiWallpaper(): ApiWallpaperService = wallpaperApi

/** Leaves [space] pixels around each grid cell, half on each side of a gap. */
class GridSpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Each side gets half, so two neighbouring cells leave a full space between them. The
        // outer edges of the grid get only half.
        outRect.set(space / 2, space / 2, space / 2, space / 2)
    }
}

object NetworkUtils {
    /** Whether the device has a connected network now. */
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}

object PackageUtils {
    /** Whether this build is the wallpaper-themed one: theme_wallpaper among its theme features. */
    fun isThemeWallpaper(context: Context): Boolean =
        "theme_wallpaper" in context.resources.getStringArray(R.array.theme_features)
}

object RomUtil {
    /** Whether the device runs Xiaomi's system, which has its own wallpaper setting screen. */
    val isMiui: Boolean get() = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)
}
