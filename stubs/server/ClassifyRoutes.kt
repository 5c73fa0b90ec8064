// Stand-in backend (see Server.kt): the app API's video-ring categories, lists, detail and collect,
// the scenes and their rings, and the colour-ring tabs and special list, with their data in
// classify.json and the rings of RankingRoutes.
package server

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

object ClassifyRoutes : Area {
    private val data = Json.data("classify.json")
    private val videos = data.getAsJsonArray("videos").map { it.asJsonObject }
    private val scenes = data.getAsJsonArray("scenes").map { it.asJsonObject }

    /** Each user's collected video ids, kept while the server runs. */
    private val collected = ConcurrentHashMap<Int, MutableSet<String>>()

    private fun number(call: Call, name: String) = call.text(name).toDoubleOrNull()?.toInt()

    private fun video(v: JsonObject, user: Int) = v["id"].asString.let { id ->
        mapOf("id" to id, "name" to v["name"].asString, "cover" to "https://media.example/video/$id.jpg",
            "url" to "https://media.example/video/$id.mp4", "listenCount" to v["listenCount"].asString,
            "collectCount" to v["collectCount"].asString,
            "isCollect" to if (id in collected[user].orEmpty()) "1" else "0")
    }

    private fun rings(ids: List<String>) = RankingRoutes.allRings().filter { it["id"] in ids }

    override val routes: Map<String, (Call) -> Reply> = mapOf(
        "/v1/video/category" to { ok(mapOf("data" to mapOf("cols" to data.getAsJsonArray("videoCols")))) },
        "/v1/video/list" to { call ->
            Library.user(call) { user, _ ->
                val list = videos.filter { it["cate"].asString == call.text("id") }.map { video(it, user) }
                ok(mapOf("data" to RankingRoutes.paged(call, list)))
            }
        },
        "/v1/video/detail" to { call ->
            Library.user(call) { user, _ ->
                videos.firstOrNull { it["id"].asString == call.text("id") }?.let { ok(video(it, user)) } ?: fail(404, "视频不存在")
            }
        },
        // type 2 is a video; isCollect 1 collects it, 2 removes it.
        "/v1/collect" to { call ->
            Library.user(call) { user, _ ->
                val id = call.text("id")
                when {
                    number(call, "type") != 2 || videos.none { it["id"].asString == id } -> fail(404, "视频不存在")
                    number(call, "isCollect") == 1 -> ok().also { collected.computeIfAbsent(user) { ConcurrentHashMap.newKeySet() }.add(id) }
                    number(call, "isCollect") == 2 -> ok().also { collected[user]?.remove(id) }
                    else -> fail(400, "参数错误")
                }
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
