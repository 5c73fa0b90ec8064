// Stand-in backend (see Server.kt): the tools module's API (constellations, birthdays, blood types,
// Chinese zodiac signs, postcodes), with its data in tools.json.
package server

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.MonthDay
import java.time.temporal.IsoFields

/**
 * Every answer comes from tools.json and nothing is stored. A fortune is derived, not looked up:
 * fate hashes the sign's name, the period type and a period key (the date, the ISO week, the month
 * or the year) into a non-negative seed. It then slices bits of that seed into ratings from 1 to 5
 * in half steps, (0..8)/2 + 1, and into picks from the text pools, so every call within one period
 * gives the same text. starOf orders the signs by start month*100+day and takes the last one
 * starting on or before the birthday. A birthday before the earliest start falls back to the sign
 * that starts latest.
 */
object ToolsRoutes : Area {
    private val data = Json.data("tools.json")
    private val stars: List<JsonObject> = data.getAsJsonArray("stars").map { it.asJsonObject }

    private fun JsonObject.str(name: String): String = get(name).asString
    private fun pool(name: String) = data.getAsJsonArray(name).map { it.asString }
    private fun star(name: String) = stars.firstOrNull { it.str("name") == name }
    private fun fill(text: String, star: JsonObject) =
        text.replace("{name}", star.str("name")).replace("{trait}", star.str("trait"))

    /** The sign a birthday falls in: the last sign starting on or before it, else 摩羯座's wrap. */
    fun starOf(month: Int, day: Int): JsonObject {
        val key = month * 100 + day
        val byStart = stars.sortedBy { it.getAsJsonArray("start").let { s -> s[0].asInt * 100 + s[1].asInt } }
        return byStart.lastOrNull { it.getAsJsonArray("start").let { s -> s[0].asInt * 100 + s[1].asInt } <= key }
            ?: byStart.last()
    }

    /** A sign's fortune for a period, the same all through that period (today, this week, ...). */
    fun fate(star: JsonObject, type: String, date: LocalDate = LocalDate.now()): Map<String, Any> {
        val label = data.getAsJsonObject("periods").get(type).asString
        val period = when (type) {
            "today" -> date.toString()
            "week" -> "${date.get(IsoFields.WEEK_BASED_YEAR)}-W${date.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)}"
            "month" -> date.toString().take(7)
            else -> date.year.toString()
        }
        val seed = "${star.str("name")}/$type/$period".hashCode() and Int.MAX_VALUE
        fun rating(shift: Int) = 1f + (seed shr shift) % 9 / 2f
        fun pick(name: String, shift: Int) = pool(name).let { it[(seed shr shift) % it.size] }
        val index = stars.indexOf(star)
        val longPeriod = type == "month" || type == "year"
        val up = mapOf(
            "synthesis" to rating(0), "love" to rating(4), "work" to rating(8), "treasure" to rating(12),
            "health" to pick("health", 3), "mate" to stars[(index + 1 + seed % 11) % 12].str("name"),
            "color" to pick("colors", 5), "number" to "${seed % 9 + 1}",
            "summary" to "${star.str("name")}${label}运势：${pick("luck", 7)}"
        )
        val down = mapOf(
            "synthesis" to "${star.str("trait")}，${pick("luck", 9)}。",
            "work" to pick("work", 11),
            // Only a month or a year has wealth details.
            "treasure" to if (longPeriod) pick("treasure", 13) else "",
            "health" to pick("health", 15)
        )
        return mapOf("up" to up, "down" to down)
    }

    private fun signCall(call: Call, key: String, block: (JsonObject) -> Reply): Reply =
        star(call.text(key))?.let(block) ?: fail(404, "未知星座")

    override val routes: Map<String, (Call) -> Reply> = mapOf(
        "/v2/constellation/getList" to {
            ok(stars.map { s -> listOf("name", "date", "manage", "attr").associateWith { s.str(it) } })
        },
        "/v2/constellation/getFate" to { call ->
            val type = call.text("type")
            if (!data.getAsJsonObject("periods").has(type)) fail(400, "未知周期")
            else signCall(call, "consName") { ok(fate(it, type)) }
        },
        "/v2/constellation/getArticle" to { call ->
            signCall(call, "keyword") { s ->
                val all = data.getAsJsonArray("articles").map { it.asJsonObject }.map { a ->
                    mapOf("type" to a.str("type"), "title" to fill(a.str("title"), s),
                        "date" to LocalDate.now().toString(), "content" to fill(a.str("content"), s))
                }
                ok(mapOf("article" to all.take(2), "article2" to all.drop(2)))
            }
        },
        "/v2/constellation/getTips" to { call ->
            val tip = data.getAsJsonObject("tips").get(call.text("type"))?.asString
            if (tip == null) fail(400, "未知类型")
            else signCall(call, "consName") { ok(mapOf("title" to "${it.str("name")}·${call.text("type")}", "content" to fill(tip, it))) }
        },
        "/v2/tools/birthPersonal" to { call ->
            val m = call.text("m").toIntOrNull() ?: 0
            val d = call.text("d").toIntOrNull() ?: 0
            if (runCatching { MonthDay.of(m, d) }.isFailure) fail(400, "日期错误")
            else starOf(m, d).let { s ->
                ok(mapOf("title" to "${s.str("name")}，${s.str("trait")}",
                    "content" to "生于${m}月${d}日的人属${s.str("name")}（${s.str("date")}），守护星是${s.str("manage")}，" +
                        "${s.str("attr")}星座，性格${s.str("trait")}。"))
            }
        },
        "/v2/tools/bloodMatch" to { call ->
            val blood = data.getAsJsonObject("blood")
            val male = call.text("male")
            val female = call.text("female")
            if (!blood.has(male) || !blood.has(female)) fail(400, "血型错误")
            else {
                val score = data.getAsJsonObject("bloodScore").get(male + female).asInt
                val verdict = when {
                    score >= 85 -> "天作之合"
                    score >= 75 -> "相处融洽"
                    else -> "需要多些包容"
                }
                ok(mapOf("title" to "配对指数 $score：$verdict",
                    "content" to "${male}型男${blood.get(male).asString}，${female}型女${blood.get(female).asString}。"))
            }
        },
        "/v2/tools/zodiac" to { call ->
            val keyword = call.text("keyword")
            data.getAsJsonArray("zodiac").map { it.asJsonObject }
                .firstOrNull { keyword.isNotEmpty() && keyword.contains(it.str("name")) }
                ?.let { ok(it) } ?: fail(404, "未找到该生肖")
        },
        "/v2/tools/postcode" to { call ->
            val code = call.text("postcode")
            if (!Regex("^[1-9]\\d{5}$").matches(code)) fail(400, "邮政编码格式错误")
            else ok(mapOf("list" to data.getAsJsonArray("postcodes").filter { it.asJsonObject.str("postNumber") == code }))
        },
    )
}
