// Stand-in backend (see Server.kt): what the routes see of a request and how they reply.
package server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import java.io.File

/** One area of the backend: the paths it serves and the handler of each. */
interface Area {
    val routes: Map<String, (Call) -> Reply>
}

/**
 * A request: its path, its parameters (query, form or JSON body merged), the caller's address and
 * the raw body (what an upload sends).
 */
class Call(val path: String, val params: Map<String, Any?>, val ip: String, val body: ByteArray = ByteArray(0)) {
    fun text(name: String): String = params[name]?.toString().orEmpty()
}

/** [bytes] is what is sent: the body's text, or a file's bytes; [status] is the HTTP status. */
class Reply(val type: String, val body: String, val bytes: ByteArray = body.toByteArray(), val status: Int = 200)

/** The app's reply shape, {code, msg, data}, with data never null. */
fun ok(data: Any = emptyMap<String, Any>()) = reply(200, "success", data)

/**
 * A refusal carries no data, so it reads the same whatever type the endpoint returns; its HTTP
 * status stays 200 unless [status] is given (a missing file or endpoint).
 */
fun fail(code: Int, msg: String, status: Int = 200) = reply(code, msg, null, status)

fun page(html: String) = Reply("text/html; charset=utf-8", html)

private fun reply(code: Int, msg: String, data: Any?, status: Int = 200) =
    Reply("application/json; charset=utf-8", Json.gson.toJson(mapOf("code" to code, "msg" to msg, "data" to data)), status = status)

object Json {
    val gson: Gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

    fun parseObject(text: String): Map<String, Any?> =
        gson.fromJson(text, object : TypeToken<Map<String, Any?>>() {}.type)

    /**
     * One area's data file from the data folder: stubs/server/data, or the folder the
     * `ringbox.server.data` property names.
     */
    fun data(name: String): JsonObject =
        File(System.getProperty("ringbox.server.data", "stubs/server/data"), name).reader().use {
            gson.fromJson(it, JsonObject::class.java)
        }
}
