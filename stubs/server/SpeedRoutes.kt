// Stand-in backend (see Server.kt): the speed test's host (delay, download and upload) and the
// tools module's Lottie files.
package server

object SpeedRoutes : Area {
    private const val MAX_DOWNLOAD = 16 * 1024 * 1024

    /** An empty animation, 100 x 100, one second long. */
    private const val EMPTY_LOTTIE = """{"v":"5.7.4","fr":30,"ip":0,"op":30,"w":100,"h":100,"layers":[]}"""

    override val routes: Map<String, (Call) -> Reply> = mapOf(
        "/speedtest/ping" to { _ -> Reply("text/plain", "pong") },
        // "size": bytes to send, at most 16 MiB.
        "/speedtest/download" to { call ->
            val size = call.text("size").toIntOrNull()
            if (size == null || size !in 1..MAX_DOWNLOAD) fail(400, "size 1..$MAX_DOWNLOAD")
            else Reply("application/octet-stream", "0".repeat(size))
        },
        // The body has been read by the time this answers, so the client's timing covers it.
        "/speedtest/upload" to { _ -> ok() },
        "/lottie/net_acceleration_finish.json" to { _ -> Reply("application/json", EMPTY_LOTTIE) },
    )
}
