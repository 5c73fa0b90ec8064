/*
 * Android asks the service for an engine, and the engine's MediaPlayer follows the surface's life.
 * It is built and prepared asynchronously when the surface is created, started or paused as
 * visibility changes, and released when the surface goes. The player field is shared by these
 * callbacks; null means there is no video file or the player was released.
 */
package com.welveno.tools.wallpaper

import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.welveno.base.util.LogUtil
import com.welveno.base.util.MMKVUtil
import com.welveno.tools.util.AriaDownloadManagement
import java.io.File

/**
 * The app's live wallpaper: loops the video WallpaperUtils.setDynamicPicturesImage saved as
 * video.mp4, with sound only when VOICE_WALLPAPER_KEY says so; it plays while the wallpaper shows.
 */
class VideoWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine() {
        private var player: MediaPlayer? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            // The download manager is set up with this service before its dynamic folder path is
            // asked for.
            val downloads = AriaDownloadManagement.getInstance().apply { initDownload(this@VideoWallpaperService) }
            val video = File(downloads.getDOWNLOAD_SELECT_DYNAMIC_DIR_PATH(), "video.mp4")
            // With no saved video no player is made, and later visibility changes return early.
            if (!video.exists()) return
            // The key defaults to false, so the video plays muted unless sound was turned on.
            val volume = if (MMKVUtil.get("VOICE_WALLPAPER_KEY", false)) 1f else 0f
            player = MediaPlayer().apply {
                try {
                    setSurface(holder.surface)
                    setDataSource(video.path)
                    isLooping = true
                    setVolume(volume, volume)
                    // Starts only if the wallpaper is on screen when preparation ends; otherwise
                    // onVisibilityChanged starts it later.
                    setOnPreparedListener { if (isVisible) it.start() }
                    prepareAsync()
                } catch (e: Exception) {
                    // Setup errors are logged, not thrown, so the wallpaper service keeps running.
                    LogUtil.e("video wallpaper: ${e.message}")
                }
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            val player = player ?: return
            try {
                if (visible) player.start() else player.pause()
            } catch (_: IllegalStateException) {
                // not prepared yet: onPrepared starts it when shown
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            // Released before super, and the field is cleared so later visibility calls do
            // nothing.
            player?.release()
            player = null
            super.onSurfaceDestroyed(holder)
        }
    }
}
