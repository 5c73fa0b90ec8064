// Stand-in backend (see Server.kt): the user's rings — editing and deleting ring sheets and their
// rings, the rings set most, ring languages and themes — and the object store that sheet covers are
// uploaded to (its upload token and its bucket, which keeps what is put in it).
package server

import java.util.concurrent.ConcurrentHashMap

object MyRingsRoutes : Area {
    /** The bucket the app uploads to; its endpoint host is redirected to this server by the app's setting. */
    const val BUCKET = "xwkj-money"
    const val CNAME = "https://img.ringbox.example"

    /** The objects put in the bucket, by object key. */
    val objects = ConcurrentHashMap<String, ByteArray>()

    private val data = Json.data("myrings.json")

    private fun sheetRing(r: Map<String, Any?>) = mapOf("ring_id" to r["id"], "audio_url" to r["audiourl"], "img_url" to r["imgurl"],
        "title" to r["title"], "singer" to r["singer"], "duration" to r["duration"], "listen_count" to r["listencount"], "desc" to r["aword"])

    private fun usually(r: Map<String, Any?>) = mapOf("id" to r["id"], "title" to r["title"], "singer" to r["singer"], "audio_url" to r["audiourl"])

    override val routes: Map<String, (Call) -> Reply> = mapOf(
        "/v1/ringSheet/update" to { call ->
            Library.user(call) { id, _ ->
                val name = call.params["name"]?.toString()?.trim()
                val sheet = call.text("id")
                when {
                    name != null && name.isEmpty() -> fail(400, "请输入铃单名称")
                    name != null && Library.sheets(id).any { it["sheet_name"] == name && it["id"] != sheet } -> fail(400, "铃单已存在")
                    !Library.updateSheet(id, sheet, name, call.params["desc"]?.toString(), call.params["coverImg"]?.toString()) ->
                        fail(400, "铃单不存在")
                    else -> ok(Library.sheets(id).first { it["id"] == sheet })
                }
            }
        },
        "/v1/ringSheet/delete" to { call ->
            Library.user(call) { id, _ -> if (Library.deleteSheet(id, call.text("id"))) ok() else fail(400, "铃单不存在") }
        },
        "/v1/ringSheet/rings" to { call ->
            Library.user(call) { id, _ ->
                Library.sheetRings(id, call.text("id"))?.let { ids ->
                    val all = RankingRoutes.allRings().associateBy { it["id"] }
                    ok(mapOf("list" to ids.mapNotNull { all[it] }.map(::sheetRing)))
                } ?: fail(400, "铃单不存在")
            }
        },
        "/v1/ringSheet/removeRing" to { call ->
            Library.user(call) { id, _ ->
                val sheet = call.text("sheetId")
                if (Library.sheetRings(id, sheet) != null && Library.removeSheetRing(sheet, call.text("id"))) ok() else fail(400, "铃声不在铃单中")
            }
        },
        "/v1/ring/usuallyList" to { call ->
            val list = RankingRoutes.allRings().sortedByDescending { it["listencount"].toString().toIntOrNull() ?: 0 }.map(::usually)
            ok(mapOf("data" to RankingRoutes.paged(call, list), "total" to list.size))
        },
        "/v1/ring/languages" to { ok(data.getAsJsonArray("languages")) },
        "/v1/ring/themes" to { ok(data.getAsJsonArray("themes")) },
        // Upload credentials for a signed-in user only; the keys are made up, the endpoint is this server's stand-in host.
        "/v1/oss/token" to { call ->
            Library.user(call) { _, user ->
                if (user == null) fail(401, "请先登录")
                else ok(mapOf("endpoint" to "https://oss.ringbox.example", "accessKeyId" to "STS.${user.id}", "accessKeySecret" to "secret-${user.id}",
                    "securityToken" to java.util.UUID.randomUUID().toString(), "cname" to CNAME))
            }
        },
        // A ring's audio file (a stand-in body), for downloads: /ring/<id>.mp3, where the rings' audio
        // addresses (media.example and res.example) are redirected to; an unknown id is HTTP 404.
        "/ring/" to { call ->
            val id = call.path.removePrefix("/ring/").substringBefore('.')
            if (RankingRoutes.allRings().any { it["id"] == id } || HomeRoutes.rings.any { it["id"].asString == id }) Reply("audio/mpeg", "ID3 stand-in ring $id") else fail(404, "没有这个铃声", status = 404)
        },
        // The bucket, path style: a PUT with a body stores the object under its key.
        "/$BUCKET/" to { call ->
            val key = call.path.removePrefix("/$BUCKET/")
            if (call.body.isEmpty()) fail(400, "empty object") else { objects[key] = call.body; ok() }
        },
    )
}
