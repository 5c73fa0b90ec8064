// Stand-in backend (see Server.kt): the player's ring info and video rings, collecting a ring (the
// user's favourites in Library) or a video, and the report of each ring the player loads.
package server

import java.util.concurrent.ConcurrentHashMap

object PlayRoutes : Area {
    /** The video rings, each field as text, most listened first. */
    private val videos: List<Map<String, String>> = Json.data("home.json").getAsJsonArray("videos").map { it.asJsonObject }
        .map { v -> v.keySet().associateWith { v[it].asString } }.sortedByDescending { it.getValue("listenCount").toLong() }
    /** Each user's collected video ids. */
    val videoFavorites = ConcurrentHashMap<Int, MutableSet<String>>()

    /** How often the player reported each ring loaded. */
    val loads = ConcurrentHashMap<String, Int>()

    /** The user's collected videos, in the videos' order. */
    fun favoriteVideos(user: Int): List<Map<String, String>> = videoFavorites[user].orEmpty().let { liked ->
        videos.filter { it["id"] in liked }
    }

    private fun ring(id: String) = RankingRoutes.allRings().firstOrNull { it["id"] == id }

    private fun flag(on: Boolean) = if (on) "1" else "0"

    override val routes: Map<String, (Call) -> Reply> = mapOf(
        "/v1/ring/info" to { call ->
            Library.user(call) { user, _ ->
                val id = call.text("id")
                ring(id)?.let { ok(mapOf("data" to it + ("isCollect" to flag(id in Library.favorites(user))))) }
                    ?: fail(404, "铃声不存在")
            }
        },
        "/v1/ring/videos" to { call ->
            Library.user(call) { user, _ ->
                if (ring(call.text("id")) == null) return@user fail(404, "铃声不存在")
                val liked = videoFavorites[user].orEmpty()
                val list = videos.map { v -> v + ("isCollect" to flag(v["id"] in liked)) }
                ok(mapOf("data" to RankingRoutes.paged(call, list)))
            }
        },
        "/v1/ring/collect" to { call ->
            Library.user(call) { user, _ ->
                val id = call.text("id")
                val collect = when (call.text("isCollect")) { "1" -> true; "2" -> false; else -> return@user fail(400, "参数错误") }
                when (call.text("type")) {
                    "1" -> if (ring(id) == null) return@user fail(404, "铃声不存在")
                        else if (collect) Library.addFavorite(user, id) else Library.removeFavorite(user, id)
                    "2" -> if (videos.none { it["id"] == id }) return@user fail(404, "视频不存在")
                        else videoFavorites.computeIfAbsent(user) { ConcurrentHashMap.newKeySet() }.apply { if (collect) add(id) else remove(id) }
                    else -> return@user fail(400, "参数错误")
                }
                ok()
            }
        },
        "/v1/media/load" to { call ->
            val id = call.text("mediaId")
            if (ring(id) == null) fail(404, "铃声不存在") else ok(mapOf("count" to loads.merge(id, 1, Int::plus)))
        },
    )
}
