/*
 * Downloads a URL into the app files folder over OkHttp and reports percent, speed and outcome to
 * the callback. Before any path getter or download, initDownload must set root, or the lateinit
 * read throws. The body streams into a ".part" file. When the stream ends, that file replaces the
 * target, so the target name never holds half a file. One lazily created instance shares one
 * client and one root.
 */
package com.welveno.tools.util

import android.content.Context
import com.welveno.startover_lib.net.ServerSetting
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/** What a download tells its caller, on the download's thread. */
interface AriaDownloadCallback {
    /**
     * progress is 0 to 100, or stays 0 when the size is unknown. speed is the average bytes per
     * second since the start.
     */
    fun onDownloadProgress(progress: Int, speed: Long)

    fun onDownloadComplete(isOK: Boolean)
}

/**
 * The module's file downloads: each URL is fetched into the download folder under the given name;
 * the wallpapers chosen are then copied into the select folders. Hosts go through [ServerSetting].
 */
class AriaDownloadManagement private constructor() {
    private val client = OkHttpClient()
    private lateinit var root: File

    fun initDownload(context: Context) {
        root = context.applicationContext.filesDir
    }

    fun getDOWNLOAD_DIR_PATH(): String = File(root, "download").path

    fun getDOWNLOAD_SELECT_DIR_PATH(): String = File(root, "wallpaper").path

    fun getDOWNLOAD_SELECT_DYNAMIC_DIR_PATH(): String = File(root, "wallpaper_dynamic").path

    fun startDownloadFile(url: String, fileName: String, callback: AriaDownloadCallback) {
        val httpUrl = HttpUrl.parse(url)
        // An unparseable URL reports failure at once, on the caller's thread, and no request is
        // made.
        if (httpUrl == null) {
            callback.onDownloadComplete(false)
            return
        }
        val target = File(getDOWNLOAD_DIR_PATH(), fileName)
        client.newCall(Request.Builder().url(ServerSetting.redirect(httpUrl)).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback.onDownloadComplete(false)

            override fun onResponse(call: Call, response: Response) {
                val ok = response.use {
                    val body = it.body()
                    // A non-2xx reply or a missing body yields false, and nothing is written.
                    if (!it.isSuccessful || body == null) return@use false
                    target.parentFile?.mkdirs()
                    // This is -1 when the server sends no length.
                    val total = body.contentLength()
                    val start = System.currentTimeMillis()
                    var done = 0L
                    val part = File(target.path + ".part")
                    body.byteStream().use { input ->
                        part.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                done += n
                                // The floor of 1 ms avoids dividing by zero on a fast first read.
                                // For example, with 3 MB done of 4 MB after 250 ms, progress is 75
                                // and speed is 12 MB/s.
                                val millis = (System.currentTimeMillis() - start).coerceAtLeast(1)
                                callback.onDownloadProgress(if (total > 0) (done * 100 / total).toInt() else 0, done * 1000 / millis)
                            }
                        }
                    }
                    target.delete()
                    // The last expression is the rename's result, so a failed rename makes ok
                    // false.
                    part.renameTo(target)
                }
                callback.onDownloadComplete(ok)
            }
        })
    }

    companion object {
        private val single by lazy { AriaDownloadManagement() }

        @JvmStatic
        fun getInstance(): AriaDownloadManagement = single
    }
}
