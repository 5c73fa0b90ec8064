// Stand-in backend (see Server.kt): the app API's rings, rankings, singers, banners, the user centre
// and the user's ring sheets and favourites, with the catalogue in ranking.json.
package server

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object RankingRoutes : Area {
    private val data = Json.data("ranking.json")
    private val singers = data.getAsJsonArray("singers").map { it.asJsonObject }
    private val rings = data.getAsJsonArray("rings").map { it.asJsonObject }
    private val ringById = rings.associateBy { it["id"].asString }
    private val ranks = data.getAsJsonArray("ranks").map { it.asJsonObject }

    /** A ring as the lists return it (RingGetRingInfoDataBean). */
    fun ring(r: JsonObject): Map<String, Any?> = mapOf(
        "id" to r["id"].asString,
        "audiourl" to "https://media.example/ring/${r["id"].asString}.mp3",
        "imgurl" to "https://media.example/ring/${r["id"].asString}.jpg",
        "title" to r["title"].asString,
        "singer" to singers.first { it["id"].asInt == r["singerId"].asInt }["name"].asString,
        "duration" to r["duration"].asString,
        "listencount" to r["listencount"].asString,
        "aword" to r["aword"].asString,
    )

    fun allRings(): List<Map<String, Any?>> = rings.map(::ring)

    /** The page the call asks for: page from 1, pageSize (all when not sent). */
    fun <T> paged(call: Call, list: List<T>): List<T> {
        val size = call.text("pageSize").toIntOrNull() ?: list.size.coerceAtLeast(1)
        val page = call.text("page").toIntOrNull() ?: 1
        return list.drop((page - 1).coerceAtLeast(0) * size).take(size)
    }

    private fun ringsOf(ids: List<String>) = ids.mapNotNull { ringById[it] }.map(::ring)

    private fun rank(call: Call): List<Map<String, Any?>>? =
        ranks.firstOrNull { it["type"].asString == call.text("rankType") }
            ?.let { r -> ringsOf(r.getAsJsonArray("ids").map { it.asString }) }

    /** The rings of the list with this id, none when there is no such list. */
    fun ringsOfList(id: String): List<Map<String, Any?>>? =
        data.getAsJsonObject("lists").getAsJsonArray(id)?.let { ids -> ringsOf(ids.map { it.asString }) }

    private fun list(call: Call) = ringsOfList(call.text("id"))

    /** Each ranking with its first [n] rings. */
    private fun rankings(n: Int) = ranks.map { r ->
        mapOf("type" to r["type"].asInt, "type_name" to r["type_name"].asString,
            "list" to ringsOf(r.getAsJsonArray("ids").map { it.asString }).take(n))
    }

    private fun singer(s: JsonObject) = mapOf("id" to s["id"].asInt, "name" to s["name"].asString,
        "img_url" to "https://media.example/singer/${s["id"].asInt}.jpg")

    private fun banners(name: String) = data.getAsJsonArray(name).map { it.asJsonObject }

    override val routes: Map<String, (Call) -> Reply> = mapOf(
        "/v1/ring/categories" to { ok(data.getAsJsonArray("categories")) },
        "/v1/rank/list" to { call ->
            rank(call)?.let { ok(mapOf("data" to paged(call, it), "total" to it.size)) } ?: fail(400, "没有这个榜单")
        },
        "/v1/rank/top" to { ok(rankings(10)) },
        "/v1/rank/home" to { ok(rankings(3)) },
        "/v1/ring/freeRank" to { call ->
            list(call)?.let { ok(mapOf("data" to paged(call, it), "total" to it.size)) } ?: fail(400, "没有这个列表")
        },
        "/v1/ring/listById" to { call ->
            list(call)?.let { ok(mapOf("data" to paged(call, it), "total" to it.size)) } ?: fail(400, "没有这个列表")
        },
        "/v1/singer/list" to { call -> ok(mapOf("list" to paged(call, singers.map(::singer)))) },
        "/v1/singer/hot" to { call -> ok(mapOf("list" to paged(call, singers.sortedByDescending { it["hot"].asInt }.map(::singer)))) },
        "/v1/singer/rings" to { call ->
            val list = rings.filter { it["singerId"].asString == call.text("id") }.map(::ring)
            ok(mapOf("data" to paged(call, list), "total" to list.size))
        },
        "/v1/banner/free" to { call ->
            ok(mapOf("list" to banners("banners").filter { call.text("is_top") != "1" || it["is_top"].asInt == 1 }))
        },
        "/v1/banner/theme" to { ok(mapOf("list" to banners("themeBanners"))) },
        "/v1/user/center" to { call ->
            Library.user(call) { _, user ->
                if (user == null) ok()
                else ok(mapOf("userInfo" to mapOf("nickname" to "用户${user.mobile.takeLast(4)}", "head_img_url" to "",
                    "mobile" to user.mobile, "birth" to user.birth, "gender" to user.gender, "constellation" to user.constellation)))
            }
        },
        "/v1/ringSheet/list" to { call -> Library.user(call) { id, _ -> ok(Library.sheets(id)) } },
        "/v1/ringSheet/create" to { call ->
            Library.user(call) { id, _ ->
                val name = call.text("name").trim()
                when {
                    name.isEmpty() -> fail(400, "请输入铃单名称")
                    Library.sheets(id).any { it["sheet_name"] == name } -> fail(400, "铃单已存在")
                    else -> ok(Library.createSheet(id, name))
                }
            }
        },
        // Type 2 lists the user's favourite videos (PlayRoutes keeps them), any other type the favourite rings.
        "/v1/favorite/list" to { call ->
            Library.user(call) { id, _ ->
                val list = if (call.text("type") == "2") PlayRoutes.favoriteVideos(id).map {
                    mapOf("media_id" to it["id"], "audio_url" to it["url"], "img_url" to it["cover"], "title" to it["name"],
                        "listen_count" to it["listenCount"])
                } else Library.favorites(id).mapNotNull { ringById[it] }.map(::ring).map {
                    mapOf("media_id" to it["id"], "audio_url" to it["audiourl"], "img_url" to it["imgurl"], "title" to it["title"],
                        "singer" to it["singer"], "duration" to it["duration"], "listen_count" to it["listencount"], "desc" to it["aword"])
                }
                ok(mapOf("list" to paged(call, list)))
            }
        },
    )
}

/** Each user's ring sheets and favourite rings, kept while the server runs; a guest (no token) is user 0. */
object Library {
    private val sheetsByUser = ConcurrentHashMap<Int, MutableList<Map<String, Any?>>>()
    private val favoritesByUser = ConcurrentHashMap<Int, MutableList<String>>()
    private val nextSheet = AtomicInteger(1)

    /** Runs [block] for the caller's user id and user (none for a guest); a token the server does not know is refused. */
    fun user(call: Call, block: (Int, User?) -> Reply): Reply {
        val token = call.text("token")
        if (token.isEmpty()) return block(0, null)
        return Users.byToken(token)?.let { block(it.id, it) } ?: fail(401, "登录已失效，请重新登录")
    }

    fun sheets(user: Int): List<Map<String, Any?>> = sheetsByUser[user].orEmpty().toList()

    fun createSheet(user: Int, name: String): Map<String, Any?> {
        val sheet = mapOf("id" to nextSheet.getAndIncrement().toString(), "sheet_name" to name,
            "ring_sheet_items_count" to "0", "cover_img" to null, "desc" to "")
        sheetsByUser.computeIfAbsent(user) { mutableListOf() }.add(sheet)
        return sheet
    }

    /** The user's favourite ring ids, newest first. */
    fun favorites(user: Int): List<String> = favoritesByUser[user].orEmpty().toList()

    fun addFavorite(user: Int, ringId: String) {
        favoritesByUser.computeIfAbsent(user) { mutableListOf() }.apply { remove(ringId); add(0, ringId) }
    }

    fun removeFavorite(user: Int, ringId: String) {
        favoritesByUser[user]?.remove(ringId)
    }

    // ─── My rings ───
    private val sheetRings = ConcurrentHashMap<String, MutableList<String>>()

    /** Changes the sheet's fields that are given (null leaves one as it is); false when the user has no such sheet. */
    fun updateSheet(user: Int, id: String, name: String?, desc: String?, cover: String?): Boolean {
        val list = sheetsByUser[user] ?: return false
        synchronized(list) {
            val i = list.indexOfFirst { it["id"] == id }
            if (i < 0) return false
            list[i] = list[i] + listOfNotNull(name?.let { "sheet_name" to it }, desc?.let { "desc" to it }, cover?.let { "cover_img" to it })
        }
        return true
    }

    fun deleteSheet(user: Int, id: String): Boolean =
        sheetsByUser[user]?.removeIf { it["id"] == id }?.also { if (it) sheetRings.remove(id) } ?: false

    /** The ring ids of one of the user's sheets, none when the user has no such sheet. */
    fun sheetRings(user: Int, id: String): List<String>? =
        if (sheets(user).none { it["id"] == id }) null else sheetRings[id].orEmpty().toList()

    fun removeSheetRing(sheet: String, ringId: String): Boolean = sheetRings[sheet]?.remove(ringId) ?: false
}
