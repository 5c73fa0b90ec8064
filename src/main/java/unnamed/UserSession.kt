package unnamed

import com.welveno.base.util.MMKVUtil

/**
 * The signed-in user's session as kept on the device.
 */
object UserSession {
    fun getToken(): String = MMKVUtil.get("token", "") as String

    fun isAdFree(): Boolean = MMKVUtil.get("isAdFree", false) as Boolean

    // ─── My rings ───
    fun getUserId(): String = MMKVUtil.get("userId", "") as String
}
