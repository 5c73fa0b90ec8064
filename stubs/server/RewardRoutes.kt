// Stand-in backend (see Server.kt): the tools module's rewards in gold coins: a meal reward in each
// meal's window, a nightly sleep check-in, carve-up points (taps and videos, counted a day) whose
// total qualifies for the next day's share, and one doubling per reward by its secret. One
// account, kept while the server runs; [clock] is the server's time.
package server

import java.time.Clock
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object RewardRoutes : Area {
    class Meal(val type: String, val name: String, val start: Int, val end: Int, val coin: Int)

    /** Each meal's window runs from its start hour until its end hour. */
    private val meals = listOf(
        Meal("breakfast", "早餐", 6, 9, 50), Meal("lunch", "午餐", 11, 14, 100),
        Meal("dinner", "晚餐", 17, 20, 100), Meal("supper", "夜宵", 21, 24, 50),
    )
    private const val SLEEP_COIN = 100
    /** Check-in runs from 20:00 to 06:00; a night is named by the date it starts on. */
    private const val SLEEP_FROM = 20
    private const val SLEEP_UNTIL = 6
    private const val TAP_POINT = 10
    private const val TAPS_A_DAY = 20
    private const val VIDEO_POINT = 50
    private const val VIDEOS_A_DAY = 5
    /** Points a day needs to share in the next day's pool; each point then wins one coin. */
    private const val SHARE_POINTS = 100

    @Volatile
    var clock: Clock = Clock.systemDefaultZone()

    @Volatile
    private var coins = 0
    private val claims = ConcurrentHashMap.newKeySet<String>()
    private val secrets = ConcurrentHashMap<String, Int>()
    private val points = ConcurrentHashMap<LocalDate, Int>()
    private val taps = ConcurrentHashMap<String, Int>()

    private fun now() = LocalDateTime.now(clock)

    @Synchronized
    private fun pay(coin: Int): String {
        coins += coin
        return UUID.randomUUID().toString().also { secrets[it] = coin }
    }

    private fun status(meal: Meal, at: LocalDateTime) = when {
        claims.contains("${at.toLocalDate()}/${meal.type}") -> 2
        at.hour < meal.start -> 0
        at.hour < meal.end -> 1
        else -> 3
    }

    private fun time(hour: Int) = "%02d:00".format(hour)

    /** A tap or a video: [point] points and as many coins, while today's count of [kind] lasts. */
    @Synchronized
    private fun carve(kind: String, point: Int, limit: Int): Reply {
        val today = now().toLocalDate()
        val used = taps.getOrDefault("$today/$kind", 0)
        if (used >= limit) return fail(400, "今日次数已用完")
        taps["$today/$kind"] = used + 1
        val todayPoint = points.merge(today, point, Int::plus)!!
        val secret = pay(point)
        return ok(mapOf("point" to point, "todayPoint" to todayPoint, "leftTimes" to limit - used - 1,
            "totalCoin" to coins, "doublePointSecret" to secret))
    }

    override val routes: Map<String, (Call) -> Reply> = mapOf(
        "/v2/welfare/eatList" to { _ ->
            val at = now()
            ok(mapOf("totalCoin" to coins, "list" to meals.map {
                mapOf("type" to it.type, "name" to it.name, "startTime" to time(it.start), "endTime" to time(it.end),
                    "coin" to it.coin, "status" to status(it, at))
            }))
        },
        "/v2/welfare/addEatInfo" to { call ->
            val at = now()
            val meal = meals.firstOrNull { it.type == call.text("type") }
            when (meal?.let { status(it, at) }) {
                null -> fail(400, "未知餐点")
                0 -> fail(400, "还未到领取时间")
                2 -> fail(400, "今日已领取")
                3 -> fail(400, "已错过领取时间")
                else -> if (!claims.add("${at.toLocalDate()}/${meal.type}")) fail(400, "今日已领取")
                else pay(meal.coin).let { ok(mapOf("type" to meal.type, "coin" to meal.coin, "totalCoin" to coins, "doublePointSecret" to it)) }
            }
        },
        "/v2/welfare/eatSign" to { _ ->
            val at = now()
            val open = meals.firstOrNull { at.hour in it.start until it.end }
            val next = meals.firstOrNull { at.hour < it.start }
            val until = open?.end ?: next?.start ?: (24 + meals.first().start)
            val countDown = ChronoUnit.SECONDS.between(at, at.toLocalDate().atStartOfDay().plusHours(until.toLong()))
            ok(mapOf("type" to open?.type.orEmpty(), "name" to open?.name.orEmpty(),
                "status" to (open?.let { status(it, at) } ?: 0), "countDown" to countDown))
        },
        "/v2/welfare/sleepSign" to { _ ->
            val at = now()
            val night = if (at.hour < SLEEP_UNTIL) at.toLocalDate().minusDays(1) else at.toLocalDate()
            when {
                at.hour in SLEEP_UNTIL until SLEEP_FROM -> fail(400, "不在睡眠打卡时间")
                !claims.add("$night/sleep") -> fail(400, "今晚已打卡")
                else -> pay(SLEEP_COIN).let { ok(mapOf("coin" to SLEEP_COIN, "totalCoin" to coins, "doublePointSecret" to it)) }
            }
        },
        "/v2/welfare/carveUpPoint" to { _ -> carve("tap", TAP_POINT, TAPS_A_DAY) },
        "/v2/welfare/carveUpPointVideo" to { _ -> carve("video", VIDEO_POINT, VIDEOS_A_DAY) },
        "/v2/welfare/doubleCoin" to { call ->
            val coin = secrets.remove(call.text("doublePointSecret"))
            if (coin == null) fail(400, "翻倍奖励已领取或无效")
            else synchronized(this) { coins += coin; ok(mapOf("coin" to coin, "totalCoin" to coins)) }
        },
        "/v2/welfare/yesterdayWining" to { _ ->
            val point = points.getOrDefault(now().toLocalDate().minusDays(1), 0)
            val qualified = point >= SHARE_POINTS
            ok(mapOf("point" to point, "qualified" to qualified, "coin" to if (qualified) point else 0))
        },
    )
}
