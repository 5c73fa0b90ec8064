/*
 * Fetches the URL through ServerSetting.redirect with one shared OkHttpClient. It writes the body
 * to a ".part" file beside the target, renames it into place, then posts the outcome to the main
 * thread. init must run before download, or reading the lateinit client throws. An existing file
 * returns early unless isReplace is set.
 */
package com.welveno.ringelves.util

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.welveno.startover_lib.net.ServerSetting
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Downloads a file into a folder; the listener is called on the main thread.
 */
object DownLoadManager {
    /**
     * Every callback receives the absolute target path and the original, unredirected URL.
     */
    interface Listener {
        fun onSuccess(filePath: String, fileUrl: String)
        fun onFailed(filePath: String, fileUrl: String)
        /** The file was there already and is not replaced. */
        fun onDownloaded(filePath: String, fileUrl: String)
        fun cancel()
    }

    /**
     * Set only by init; download assumes it is already set.
     */
    private lateinit var client: OkHttpClient
    private val main = Handler(Looper.getMainLooper())

    fun init(context: Context) {
        client = OkHttpClient()
    }

    fun download(activity: Activity, url: String, fileName: String, dirPath: String, isReplace: Boolean, listener: Listener) {
        val file = File(dirPath, fileName)
        // Reports onDownloaded synchronously on the caller's thread and makes no request.
        if (file.exists() && !isReplace) {
            listener.onDownloaded(file.absolutePath, url)
            return
        }
        // enqueue runs the call on OkHttp's threads, so both callbacks below run off the main
        // thread.
        client.newCall(Request.Builder().url(ServerSetting.redirect(url)).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { listener.onFailed(file.absolutePath, url) }
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response. ok becomes renameTo's result, so a failed rename is
                // reported as a failure.
                val ok = response.use {
                    val body = it.body()
                    if (!it.isSuccessful || body == null) return@use false
                    file.parentFile?.mkdirs()
                    // The final name only appears once the whole body has been copied.
                    val part = File(dirPath, "$fileName.part")
                    part.outputStream().use { out -> body.byteStream().copyTo(out) }
                    part.renameTo(file)
                }
                main.post {
                    // A finishing activity gets cancel whatever the outcome, even though the file
                    // may already be in place.
                    if (activity.isFinishing) listener.cancel()
                    else if (ok) listener.onSuccess(file.absolutePath, url)
                    else listener.onFailed(file.absolutePath, url)
                }
            }
        })
    }
}
