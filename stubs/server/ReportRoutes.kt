// Stand-in backend (see Server.kt): the stats/report API (ReportApi), with its data in report.json.
package server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Reports are only counted per path in memory and otherwise dropped; the ad switch and the device
 * blacklist are read as they stand from report.json.
 */
object ReportRoutes : Area {
    private val data = Json.data("report.json")

    /** Reports accepted, counted per path. */
    private val counts = ConcurrentHashMap<String, AtomicInteger>()

    private fun count(call: Call) = counts.computeIfAbsent(call.path) { AtomicInteger() }.incrementAndGet()

    private val adSwitch: (Call) -> Reply = { ok(data.getAsJsonObject("adSwitch")) }

    override val routes: Map<String, (Call) -> Reply> = mapOf(
        "/system/time" to { ok(mapOf("time" to System.currentTimeMillis() / 1000)) },
        "/report/ip" to { call -> count(call); ok(mapOf("ip" to call.ip)) },
        "/report/event" to { call -> ok(mapOf("count" to count(call))) },
        "/report/sysInfo" to { call -> ok(mapOf("count" to count(call))) },
        "/ad/switch/v4" to adSwitch,
        "/ad/switch/v5" to adSwitch,
        "/device/black" to { call ->
            ok(mapOf("isBlack" to data.getAsJsonArray("blackIds").any { it.asString == call.text("deviceId") }))
        },
    )
}
