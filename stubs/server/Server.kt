// Stand-in for the app's backend (app API, stats/report API, ad report API and the portal's web
// pages): a small HTTP server on this machine, run standalone (main) or in-process from tests.
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

/** Every area the server answers for; a new area is one file and one entry here. */
val AREAS: List<Area> = listOf(
    ReportRoutes,
    AdRoutes,
    MemberRoutes,
    PortalRoutes,
    HomeRoutes,
    ToolsRoutes,
    RankingRoutes,
    SearchRoutes,
    MyRingsRoutes,
    AccountRoutes,
    SpeedRoutes,
    RewardRoutes,
    ClassifyRoutes,
    PlayRoutes,
    // ─── Wallpapers ───
    WallpaperRoutes,
)

/**
 * Serves every area's routes on 127.0.0.1. Port 0 takes a free port; [url] is what the app's
 * `ringbox.server` property is set to. With [log] it prints each request's path and HTTP status.
 */
class StandInServer(port: Int = 0, private val log: Boolean = false) {
    private val routes: Map<String, (Call) -> Reply> = AREAS.flatMap { it.routes.entries }
        .groupBy({ it.key }, { it.value })
        .mapValues { (path, handlers) -> handlers.singleOrNull() ?: error("$path is served by two areas") }

    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/") { exchange -> exchange.use { answer(it) } }
    }

    val url: String get() = "http://127.0.0.1:${http.address.port}"

    fun start(): StandInServer = apply { http.start() }

    fun stop() = http.stop(0)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val params = HashMap<String, Any?>()
        exchange.requestURI.rawQuery?.let { params.putAll(form(it)) }
        val raw = exchange.requestBody.readBytes()
        val body = raw.toString(Charsets.UTF_8)
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        when {
            type.contains("json") && body.isNotBlank() -> params.putAll(Json.parseObject(body))
            type.contains("x-www-form-urlencoded") -> params.putAll(form(body))
        }
        val ip = exchange.remoteAddress.address.hostAddress
        // A route ending in "/" serves every path under it (an upload's object keys).
        val handler = routes[path] ?: routes.entries.filter { it.key.endsWith("/") && path.startsWith(it.key) }
            .maxByOrNull { it.key.length }?.value
        val reply = try {
            handler?.invoke(Call(path, params, ip, raw)) ?: fail(404, "no such endpoint: $path", status = 404)
        } catch (e: Exception) {
            fail(500, e.toString())
        }
        val bytes = reply.bytes
        if (log) println("$path ${reply.status}")
        exchange.responseHeaders.set("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun form(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }.associate {
        val (k, v) = (it.split('=', limit = 2) + "").take(2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }
}

/** `main [port]` (default 8080). */
fun main(args: Array<String>) {
    val server = StandInServer(args.firstOrNull()?.toInt() ?: 8080, log = true).start()
    println("stand-in server on ${server.url}; run the app with -Dringbox.server=${server.url}")
}
