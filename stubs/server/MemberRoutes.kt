// Stand-in backend (see Server.kt): the app API's member endpoints: the member types on sale (from
// member.json), orders, the payment service's notice of a paid order, and the member info.
package server

import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object MemberRoutes : Area {
    private val combos = Json.data("member.json").getAsJsonArray("combos").map { it.asJsonObject }

    private class Order(val no: String, val user: Int, val days: Long)

    private val orders = ConcurrentHashMap<String, Order>()
    private val nextOrder = AtomicInteger(1)

    /** When each user's membership ends; a user is a member only after an order is paid. */
    private val memberUntil = ConcurrentHashMap<Int, LocalDate>()

    /** Makes an order of the caller's chosen member type; a guest or an unknown type is refused. */
    private fun order(call: Call, reply: (String, Map<String, String>) -> Reply): Reply =
        Library.user(call) { id, user ->
            val combo = combos.firstOrNull { it["id"].asString == call.text("vipConfigId") }
            when {
                user == null -> fail(401, "请先登录")
                combo == null -> fail(400, "没有这个会员类型")
                else -> {
                    val no = "VIP" + nextOrder.getAndIncrement()
                    orders[no] = Order(no, id, combo["days"].asLong)
                    reply(no, combo.keySet().associateWith { combo[it].asString })
                }
            }
        }

    override val routes: Map<String, (Call) -> Reply> = mapOf(
        // A guest (no token) is no member. A token the server does not know is refused.
        "/v1/member/info" to { call ->
            Library.user(call) { id, _ ->
                val until = memberUntil[id]?.takeIf { id != 0 && !it.isBefore(LocalDate.now()) }
                ok(mapOf("isVip" to if (until != null) 1 else 0, "endTime" to until?.toString().orEmpty()))
            }
        },
        "/v1/member/vipList" to { _ -> ok(combos.map { c -> mapOf("id" to c["id"].asString, "name" to c["name"].asString,
            "price" to c["price"].asString, "fake_price" to c["fake_price"].asString) }) },
        "/v1/member/createAliOrder" to { call ->
            order(call) { no, combo ->
                ok(mapOf("orderNo" to no, "applyPayStr" to "out_trade_no=$no&total_amount=${combo["price"]}" +
                    "&subject=${java.net.URLEncoder.encode(combo["name"], "UTF-8")}" +
                    "&notify_url=${java.net.URLEncoder.encode("https://app-api.example/v1/member/aliNotify", "UTF-8")}"))
            }
        },
        "/v1/member/createWechatOrder" to { call ->
            order(call) { no, _ ->
                ok(mapOf("appid" to "wx0000000000000000", "partnerid" to "1000000000", "prepayid" to "wx$no",
                    "package" to "Sign=WXPay", "noncestr" to no, "timestamp" to (System.currentTimeMillis() / 1000).toString(),
                    "sign" to "unsigned"))
            }
        },
        // The payment service's notice: the order is paid, its user is a member for the type's days more.
        "/v1/member/aliNotify" to { call ->
            val order = orders.remove(call.text("out_trade_no"))
            if (order == null || call.text("trade_status") != "TRADE_SUCCESS") fail(400, "no such unpaid order")
            else {
                memberUntil.merge(order.user, LocalDate.now().plusDays(order.days)) { old, _ ->
                    maxOf(old, LocalDate.now()).plusDays(order.days)
                }
                ok()
            }
        },
    )
}
