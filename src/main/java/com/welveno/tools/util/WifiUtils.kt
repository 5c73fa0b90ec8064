package com.welveno.tools.util

import android.os.Handler
import android.os.Looper
import com.welveno.startover_lib.net.ServerSetting
import okhttp3.HttpUrl
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.concurrent.thread

object WifiUtils {
    /**
     * Limit for each single connection.
     */
    private const val TIMEOUT_MS = 3000

    /**
     * The average time, in milliseconds, of [count] connections to [host]'s web port, or -1 when
     * one fails; [result] hears on the main thread. While ServerSetting's property is set, every
     * host is reached at that server on this machine.
     */
    fun getDelayedNet(host: String, count: Int, result: (Long) -> Unit) {
        // Read once per call, before the thread starts.
        val server = System.getProperty(ServerSetting.PROPERTY)?.let { HttpUrl.parse(it) }
        thread(name = "delayed-net") {
            val delay = runCatching {
                (1..maxOf(count, 1)).map {
                    val start = System.nanoTime()
                    // Measures only the TCP connect; the socket closes right after.
                    Socket().use { socket ->
                        socket.connect(
                            if (server != null) InetSocketAddress(server.host(), server.port())
                            else InetSocketAddress(host, 80), TIMEOUT_MS
                        )
                    }
                    (System.nanoTime() - start) / 1_000_000
                }.average().toLong()
            }.getOrDefault(-1L)
            // Any failed connection makes the whole result -1. Averages are truncated: 12, 15 and
            // 20 ms give 15.
            Handler(Looper.getMainLooper()).post { result(delay) }
        }
    }
}
