// Stand-in backend (see Server.kt): the app API's member endpoints.
package server

object MemberRoutes : Area {
    override val routes: Map<String, (Call) -> Reply> = mapOf(
        // A guest (no token) and a signed-in user are both non-members: nothing here sells
        // membership. A token the server does not know is refused.
        "/v1/member/info" to { call ->
            val token = call.text("token")
            if (token.isNotEmpty() && Users.byToken(token) == null) fail(401, "登录已失效，请重新登录")
            else ok(mapOf("isVip" to 0, "endTime" to ""))
        },
    )
}
