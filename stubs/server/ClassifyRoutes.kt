// Stand-in backend (see Server.kt): the app API's video-ring categories, lists and detail (the
// videos of home.json, collected through PlayRoutes), the scenes and their rings, and the
// colour-ring tabs and special list, with their data in classify.json and the rings of RankingRoutes.
package server

import com.google.gson.JsonObject

object ClassifyRoutes : Area {
    private val data = Json.data("classify.json")
    private val videos = Json.data("home.json").getAsJsonArray("videos").map { it.asJsonObject }
    private val scenes = data.getAsJsonArray("scenes").map { it.asJsonObject }

    private fun number(call: Call, name: String) = call.text(name).toDoubleOrNull()?.toInt()

    private fun video(v: JsonObject, user: Int) = v["id"].asString.let { id ->
        mapOf("id" to id, "name" to v["name"].asString, "cover" to "https://media.example/video/$id.jpg",
            "url" to "https://media.example/video/$id.mp4", "listenCount" to v["listenCount"].asString,
            "collectCount" to v["collectCount"].asString,
            "isCollect" to if (id in PlayRoutes.videoFavorites[user].orEmpty()) "1" else "0")
    }

    private fun rings(ids: List<String>) = RankingRoutes.allRings().filter { it["id"] in ids }

    override val routes: Map<String, (Call) -> Reply> = mapOf(
        "/v1/video/category" to { ok(mapOf("data" to mapOf("cols" to data.getAsJsonArray("videoCols")))) },
        "/v1/video/list" to { call ->
            Library.user(call) { user, _ ->
                val ids = data.getAsJsonObject("videoIds").getAsJsonArray(call.text("id"))?.map { it.asString }.orEmpty()
                val list = ids.map { id -> video(videos.first { it["id"].asString == id }, user) }
                ok(mapOf("data" to RankingRoutes.paged(call, list)))
            }
        },
        "/v1/video/detail" to { call ->
            Library.user(call) { user, _ ->
                videos.firstOrNull { it["id"].asString == call.text("id") }?.let { ok(video(it, user)) } ?: fail(404, "视频不存在")
            }
        },
        "/v1/scene/list" to { call ->
            ok(mapOf("list" to RankingRoutes.paged(call, scenes.map { mapOf("id" to it["id"].asInt, "name" to it["name"].asString) })))
        },
        "/v1/scene/rings" to { call ->
            scenes.firstOrNull { it["id"].asInt == number(call, "id") }
                ?.let { s -> ok(mapOf("data" to RankingRoutes.paged(call, rings(s.getAsJsonArray("ids").map { it.asString })))) }
                ?: fail(404, "情景不存在")
        },
        // The colour rings carry their id as media_id.
        "/v1/colorRing/special" to { call ->
            ok(mapOf("data" to RankingRoutes.paged(call, RankingRoutes.allRings().map { it - "id" + ("media_id" to it["id"]) })))
        },
        "/v1/colorRing/tabs" to { call ->
            val tabs = data.getAsJsonArray("tabs").toList()
            ok(mapOf("data" to mapOf("cols" to RankingRoutes.paged(call, tabs)), "total" to tabs.size))
        },
    )
}
