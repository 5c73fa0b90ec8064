// Stand-in backend (see Server.kt): the app API's search hot words and video rings, with both in
// search.json; ring search is HomeRoutes', and each hot word is taken from its rings (home.json).
package server

object SearchRoutes : Area {
    private val data = Json.data("search.json")

    private val videos = data.getAsJsonArray("videos").map { it.asJsonObject }.map { v ->
        val id = v["id"].asString
        mapOf("id" to id, "nm" to v["nm"].asString, "pvurl" to "https://media.example/video/$id.jpg",
            "url" to "https://media.example/video/$id.mp4", "listencount" to v["listencount"].asString,
            "collects_count" to v["collects_count"].asInt)
    }

    /** Items whose [fields] hold the call's keywords; no keywords find nothing. */
    private fun found(call: Call, items: List<Map<String, Any?>>, vararg fields: String): List<Map<String, Any?>> {
        val word = call.text("keywords").trim()
        if (word.isEmpty()) return emptyList()
        return items.filter { item -> fields.any { item[it].toString().contains(word, ignoreCase = true) } }
    }

    override val routes: Map<String, (Call) -> Reply> = mapOf(
        "/v1/search/hotWords" to { ok(mapOf("data" to data.getAsJsonArray("hotWords"))) },
        "/v1/search/video" to { call -> ok(mapOf("data" to RankingRoutes.paged(call, found(call, videos, "nm")))) },
    )
}
