// Stand-in backend (see Server.kt): the app API's ring lists, categories, rankings, sheets and
// video rings of the home, banner and trend screens, with their data in home.json.
package server

import com.google.gson.JsonObject
import java.time.LocalDate

object HomeRoutes : Area {
    private val data = Json.data("home.json")
    val rings: List<JsonObject> = data.getAsJsonArray("rings").map { it.asJsonObject }
    private val cols = mapOf("cols" to data.getAsJsonArray("cols"))

    private fun JsonObject.text(name: String) = get(name).asString
    private fun listens(ring: JsonObject) = ring.text("listencount").toLong()
    private fun ranks(ring: JsonObject) = ring.getAsJsonArray("ranks").map { it.asInt }

    private fun number(call: Call, name: String, default: Int) = call.text(name).toDoubleOrNull()?.toInt() ?: default

    /** The page the call asks for (page from 1, pageSize 20 unless given). */
    private fun <T> paged(call: Call, list: List<T>): List<T> {
        val size = number(call, "pageSize", 20).coerceAtLeast(1)
        return list.drop((number(call, "page", 1).coerceAtLeast(1) - 1) * size).take(size)
    }

    /** The rings of the category named by id, or all rings for no id. */
    private fun inCategory(call: Call) = call.text("id").let { id -> rings.filter { id.isEmpty() || it.text("cate") == id } }

    private fun byRank(type: Int) = rings.filter { type in ranks(it) }.sortedByDescending(::listens)

    private fun ringPage(list: List<JsonObject>) = mapOf("data" to list)

    override val routes: Map<String, (Call) -> Reply> = mapOf(
        // A type names a rank (as the rank lists' rankType does); without one, the category's rings.
        "/v1/ring/list" to { call ->
            ok(ringPage(paged(call, if (call.text("type").isEmpty()) inCategory(call) else byRank(number(call, "type", 0)))))
        },
        "/v1/ring/vipList" to { call -> ok(ringPage(paged(call, inCategory(call).filter { it["vip"].asBoolean }))) },
        "/v1/ring/colorRingList" to { call -> ok(ringPage(paged(call, inCategory(call)))) },
        "/v1/ring/colorRingRank" to { call -> ok(ringPage(paged(call, byRank(number(call, "rankType", 0))))) },
        "/v1/ring/search" to { call ->
            val keyword = call.text("keywords").trim()
            val found = if (keyword.isEmpty()) emptyList() else rings.filter { ring ->
                listOf("title", "singer", "aword").any { ring.text(it).contains(keyword, ignoreCase = true) }
            }
            ok(ringPage(paged(call, found)))
        },
        "/v1/ring/recommend" to { ok(ringPage(rings.sortedByDescending(::listens).take(8))) },
        // Six rings a day, moving on through the list from one day to the next.
        "/v1/ring/dailyRecommend" to {
            val start = LocalDate.now().dayOfYear * 6 % rings.size
            ok(ringPage(List(6) { rings[(start + it) % rings.size] }))
        },
        "/v1/ring/showCategory" to { ok(data.getAsJsonArray("showCategories")) },
        "/v1/ring/category" to { ok(mapOf("data" to cols)) },
        "/v1/ring/tab" to { ok(mapOf("data" to cols)) },
        "/v1/ring/freeTab" to { ok(mapOf("data" to cols)) },
        "/v1/ring/topRank" to {
            val names = data.getAsJsonObject("rankNames")
            ok(names.keySet().map { type ->
                mapOf("type" to type.toInt(), "type_name" to names[type].asString, "list" to byRank(type.toInt()).take(3))
            })
        },
        "/v1/video/topRank" to {
            ok(data.getAsJsonArray("videos").map { it.asJsonObject }.sortedByDescending { it.text("listenCount").toLong() })
        },
        "/v1/sheet/ringList" to { call ->
            val ids = data.getAsJsonObject("sheets").getAsJsonArray(call.text("id"))?.map { it.asString }
            if (ids == null) fail(404, "歌单不存在")
            else ok(ringPage(paged(call, ids.map { id -> rings.first { it.text("id") == id } })))
        },
    )
}
