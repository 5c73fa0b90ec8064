// Stand-in backend (see Server.kt): the ad report API (AdApiService), with its local ads in ads.json.
package server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object AdRoutes : Area {
    private val data = Json.data("ads.json")

    /** Launches counted per device (caller's address and model); other reports per path. */
    private val launches = ConcurrentHashMap<String, AtomicInteger>()
    private val counts = ConcurrentHashMap<String, AtomicInteger>()

    private val report: (Call) -> Reply = { call ->
        counts.computeIfAbsent(call.path) { AtomicInteger() }.incrementAndGet()
        ok()
    }

    /** One ad of the kind, picked at random. */
    private fun random(kind: String): (Call) -> Reply = {
        val ads = data.getAsJsonArray(kind)
        if (ads.isEmpty) fail(404, "no $kind ad") else ok(ads[(0 until ads.size()).random()])
    }

    override val routes: Map<String, (Call) -> Reply> = mapOf(
        "/v3/report/launch" to { call ->
            val device = call.ip + "/" + call.text("model")
            ok(mapOf("launchCount" to launches.computeIfAbsent(device) { AtomicInteger() }.incrementAndGet()))
        },
        "/v3/report/reportLoadData" to report,
        "/v3/report/reportCpm" to report,
        "/v3/report/behavior" to report,
        "/app/ad/getShuquAdPlayConfig" to { ok(data.getAsJsonObject("loopPlay")) },
        "/app/ad/randomAdFeed" to random("feed"),
        "/app/ad/randomAdInsert" to random("insert"),
        "/app/ad/randomAdVideo" to random("video"),
        "/app/ad/randomAdSplash" to random("splash"),
    )
}
