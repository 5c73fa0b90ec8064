// Stand-in backend (see Server.kt): the app API's account endpoints: SMS codes and login, the
// profile, binding and checking a mobile number, password, feedback, logout and log-off.
package server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

object AccountRoutes : Area {
    /** The codes sent and not yet used, keyed by purpose and mobile ("login:13800000000"). */
    val codes = ConcurrentHashMap<String, String>()

    /** The feedback received: content, contact and the sender's user id (0 for a guest). */
    val feedback = CopyOnWriteArrayList<Map<String, Any>>()

    private fun issue(purpose: String, mobile: String): Reply {
        if (!mobile.matches(Regex("1\\d{10}"))) return fail(400, "请输入正确的手机号")
        val code = Random.nextInt(100000, 1000000).toString()
        codes["$purpose:$mobile"] = code
        println("SMS code for $mobile ($purpose): $code")
        return ok()
    }

    /** Uses up the code if it is the one sent to that mobile for that purpose. */
    private fun take(purpose: String, mobile: String, code: String) = code.isNotEmpty() && codes.remove("$purpose:$mobile", code)

    private fun signedIn(call: Call, block: (User) -> Reply): Reply =
        Users.byToken(call.text("token"))?.let(block) ?: fail(401, "请先登录")

    private fun login(key: String, mobile: String) =
        Users.signIn(key).let { token -> ok(mapOf("token" to token, "mobile" to mobile, "userId" to Users.byToken(token)!!.id)) }

    override val routes: Map<String, (Call) -> Reply> = mapOf(
        "/v1/user/sendSms" to { call -> issue("login", call.text("mobile")) },
        "/v1/user/loginBySms" to { call ->
            val mobile = call.text("mobile")
            if (take("login", mobile, call.text("verifyCode"))) login(mobile, mobile) else fail(400, "验证码错误")
        },
        // The WeChat authorisation code stands for the WeChat account (no WeChat server here).
        "/v1/user/loginByCode" to { call ->
            val code = call.text("code")
            if (code.isEmpty()) fail(400, "授权失败") else login("wx:$code", "")
        },
        // Ends the caller's session and answers with a guest's login info.
        "/v1/user/logout" to { call ->
            Users.signOut(call.text("token"))
            ok(mapOf("token" to "", "mobile" to ""))
        },
        "/v1/user/unregister" to { call -> signedIn(call) { Users.remove(it); ok() } },
        "/v1/user/update" to { call ->
            signedIn(call) { user ->
                call.params["birth"]?.let { user.birth = it.toString() }
                call.params["gender"]?.let { user.gender = it.toString() }
                call.params["constellation"]?.let { user.constellation = it.toString() }
                ok()
            }
        },
        "/v1/user/setPassword" to { call ->
            signedIn(call) { user ->
                val password = call.text("newPassword")
                when {
                    password.length < 6 -> fail(400, "密码至少6位")
                    password != call.text("confirmPassword") -> fail(400, "两次输入的密码不一致")
                    else -> ok().also { user.password = password }
                }
            }
        },
        "/v1/user/checkRegister" to { call ->
            val mobile = call.text("mobile")
            if (!mobile.matches(Regex("1\\d{10}"))) fail(400, "请输入正确的手机号")
            else ok(mapOf("isRegister" to if (Users.byMobile(mobile) != null) "1" else "0"))
        },
        "/v1/user/sendBindCode" to { call -> signedIn(call) { issue("bind", call.text("mobile")) } },
        "/v1/user/bindMobile" to { call ->
            signedIn(call) { user ->
                val mobile = call.text("mobile")
                when {
                    !take("bind", mobile, call.text("verifyCode")) -> fail(400, "验证码错误")
                    !Users.changeMobile(user, mobile) -> fail(400, "该手机号已注册")
                    else -> ok()
                }
            }
        },
        // The old number's check: the code goes only to the number the user is bound to.
        "/v1/user/sendCheckCode" to { call ->
            signedIn(call) { user ->
                val mobile = call.text("mobile")
                if (mobile != user.mobile) fail(400, "请输入当前绑定的手机号") else issue("check", mobile)
            }
        },
        "/v1/user/checkMobile" to { call ->
            signedIn(call) { user ->
                val mobile = call.text("mobile")
                if (mobile == user.mobile && take("check", mobile, call.text("verifyCode"))) ok() else fail(400, "验证码错误")
            }
        },
        "/v1/feedback/commit" to { call ->
            Library.user(call) { id, _ ->
                val content = call.text("content").trim()
                if (content.isEmpty()) fail(400, "请输入反馈内容")
                else ok().also { feedback.add(mapOf("content" to content, "contact" to call.text("contact"), "user" to id)) }
            }
        },
    )
}
