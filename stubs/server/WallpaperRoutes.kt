// Stand-in backend (see Server.kt): the tools module's wallpapers and video wallpapers by class,
// in pages, and the picture and video files they name; classes in wallpaper.json, files in
// data/wallpaper/ (solid-colour PNGs and clip.mp4, an MP4 container with no frames).
package server

import com.google.gson.JsonObject
import java.io.File

object WallpaperRoutes : Area {
    private val data = Json.data("wallpaper.json")
    private val files = data.get("files").asString
    private val images = data.getAsJsonArray("images").map { it.asString }
    private val classes = data.getAsJsonArray("classes").map { it.asJsonObject }
    private val folder = File(System.getProperty("ringbox.server.data", "stubs/server/data"), "wallpaper")

    private fun JsonObject.int(name: String) = get(name)?.asInt ?: 0
    private fun cover(index: Int) = files + images[index % images.size]

    /** A class as a group record: its cover, name and picture count. */
    private fun group(c: JsonObject) = mapOf(
        "id" to c.int("id"), "url" to cover(c.int("id")), "wallpaperClassId" to c.int("id"),
        "name" to c.get("name").asString, "picNum" to c.int("count")
    )

    private fun <T> paged(call: Call, all: List<T>): Reply {
        val size = call.text("pageSize").toIntOrNull() ?: 20
        val page = call.text("pageNo").toIntOrNull() ?: 1
        return ok(mapOf("records" to all.drop((page - 1) * size).take(size), "total" to all.size))
    }

    private fun inClass(call: Call, block: (JsonObject) -> Reply): Reply =
        classes.firstOrNull { it.int("id").toString() == call.text("classId") }?.let(block) ?: fail(404, "未知分类")

    override val routes: Map<String, (Call) -> Reply> = mapOf<String, (Call) -> Reply>(
        "/v2/wallpaper/getClassList" to { call -> paged(call, classes.filter { !it.has("groups") }.map(::group)) },
        "/v2/wallpaper/getList" to { call ->
            inClass(call) { c ->
                val id = c.int("id")
                // A collection class lists its groups (other classes); an ordinary class its pictures.
                val records = c.getAsJsonArray("groups")?.map { g -> group(classes.first { it.int("id") == g.asInt }) }
                    ?: List(c.int("count")) { i -> mapOf("id" to id * 1000 + i + 1, "url" to cover(i), "wallpaperClassId" to id) }
                paged(call, records)
            }
        },
        "/v2/video/getList" to { call ->
            inClass(call) { c ->
                val id = c.int("id")
                paged(call, List(c.int("videos")) { i ->
                    mapOf("classId" to "$id", "id" to id * 1000 + i + 1, "title" to "${c.get("name").asString} ${i + 1}",
                        "coverUrl" to cover(i), "videoUrl" to files + data.get("video").asString, "duration" to "00:05")
                })
            }
        },
    ) + (images + data.get("video").asString).associate { name ->
        "/wallpaper/$name" to { _: Call ->
            Reply(if (name.endsWith(".png")) "image/png" else "video/mp4", "", File(folder, name).readBytes())
        }
    }
}
