/*
 * Runs one network test at a time on a background thread: ping, then download, then upload. All
 * stages fill one NetWorkTestSpeedBean, and the main thread hears each step through the listener.
 * The volatile running field identifies the live run. Starting a new run or stopping sets that
 * field, which makes the old thread quit at its next check and drops its pending events. Sampler
 * turns byte counts into speed samples every SAMPLE_MS milliseconds.
 */
package com.welveno.tools.util

import android.os.Handler
import android.os.Looper
import com.welveno.startover_lib.net.ServerSetting
import com.welveno.tools.model.NetWorkTestSpeedBean
import okhttp3.HttpUrl
import java.io.IOException
import java.net.HttpURLConnection
import kotlin.concurrent.thread

/**
 * Measures the network against the speed-test host: the delay of one small request, then download
 * and upload speeds sampled while a fixed amount of data goes each way. Listeners hear on the main
 * thread, with the type of each event: 8 delay, 1 download sample, 4 upload sample, 3 and 6 download
 * and upload failures (which end the test), 9 done.
 */
class TestSpeed private constructor() {
    companion object {
        private const val SPEED_HOST = "https://speed-api.example/speedtest/"
        /**
         * 4 × 1024 × 1024 = 4,194,304 bytes are requested through the query string.
         */
        private const val DOWNLOAD_BYTES = 4 * 1024 * 1024
        private const val UPLOAD_BYTES = 2 * 1024 * 1024
        private const val SAMPLE_MS = 100L
        /**
         * This limit applies separately to connecting and to each read.
         */
        private const val TIMEOUT_MS = 10_000

        private val testSpeed by lazy { TestSpeed() }

        @JvmStatic
        fun getInstance(): TestSpeed = testSpeed
    }

    private val main = Handler(Looper.getMainLooper())

    @Volatile
    private var running: Thread? = null

    fun startTestSpeed(listener: (NetWorkTestSpeedBean, Int) -> Unit) {
        val bean = NetWorkTestSpeedBean()
        running = thread(name = "test-speed") {
            val me = Thread.currentThread()
            // running is checked on the main thread at delivery time, so events posted before a
            // stop are dropped too.
            fun emit(type: Int) { main.post { if (running === me) listener(bean, type) } }
            fun stopped() = running !== me

            // The delay includes connecting and reading the whole reply. The division truncates,
            // so 42.9 ms is stored as 42.
            val delay = runCatching { val start = System.nanoTime(); open("ping").use { it.inputStream.readBytes() }
                ((System.nanoTime() - start) / 1_000_000).toInt() }
            // A ping failure is reported with type 3, the same as a download failure.
            if (delay.isFailure) return@thread emit(3)
            bean.netDelay = delay.getOrThrow()
            emit(8)

            val sampler = Sampler { bean.listDownloadingSpeed.add(it); emit(1) }
            val downloaded = runCatching {
                open("download?size=$DOWNLOAD_BYTES").use { connection ->
                    connection.inputStream.use { input ->
                        val buffer = ByteArray(16 * 1024)
                        // Stop is checked once per chunk, so it only takes effect after a blocked
                        // read returns or times out.
                        while (!stopped()) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            sampler.add(n.toLong())
                        }
                    }
                }
                // This reports the bytes of the final window, which is shorter than SAMPLE_MS.
                sampler.flush()
            }
            // The stop check comes before the failure check, so a stopped run emits nothing more.
            if (stopped()) return@thread
            if (downloaded.isFailure) return@thread emit(3)

            val upSampler = Sampler { bean.listUploadSpeed.add(it); emit(4) }
            val uploaded = runCatching {
                open("upload").use { connection ->
                    connection.doOutput = true
                    connection.requestMethod = "POST"
                    connection.setRequestProperty("Content-Type", "application/octet-stream")
                    connection.setFixedLengthStreamingMode(UPLOAD_BYTES)
                    connection.outputStream.use { output ->
                        val buffer = ByteArray(16 * 1024)
                        var left = UPLOAD_BYTES
                        while (left > 0 && !stopped()) {
                            val n = minOf(left, buffer.size)
                            output.write(buffer, 0, n)
                            left -= n
                            upSampler.add(n.toLong())
                        }
                    }
                    // Reading the response code completes the request. Any code other than 200
                    // becomes an upload failure, type 6.
                    if (connection.responseCode != 200) throw IOException("upload refused: ${connection.responseCode}")
                }
                upSampler.flush()
            }
            if (stopped()) return@thread
            if (uploaded.isFailure) return@thread emit(6)
            emit(9)
        }
    }

    fun stopTestSpeed() {
        // The thread is not interrupted. It ends at its next stopped check.
        running = null
    }

    private fun open(path: String): HttpURLConnection =
        (ServerSetting.redirect(HttpUrl.get(SPEED_HOST + path)).url().openConnection() as HttpURLConnection).apply {
            connectTimeout = TIMEOUT_MS
            readTimeout = TIMEOUT_MS
        }

    private inline fun <T> HttpURLConnection.use(block: (HttpURLConnection) -> T): T =
        try { block(this) } finally { disconnect() }

    /** Turns the bytes counted in each window of [SAMPLE_MS] into bytes per second. */
    private class Sampler(private val sample: (Long) -> Unit) {
        private var since = System.nanoTime()
        private var bytes = 0L

        fun add(n: Long) {
            bytes += n
            // With SAMPLE_MS at 100, a sample is taken once at least 100 ms have passed since the
            // last one.
            if (System.nanoTime() - since >= SAMPLE_MS * 1_000_000) flush()
        }

        fun flush() {
            // An empty window produces no sample.
            if (bytes == 0L) return
            // The 1 ms floor keeps a tiny window from producing a huge rate. For example, 400,000
            // bytes in 100 ms gives 4,000,000 bytes per second.
            val nanos = maxOf(System.nanoTime() - since, 1_000_000L)
            sample(bytes * 1_000_000_000L / nanos)
            since = System.nanoTime()
            bytes = 0
        }
    }
}
