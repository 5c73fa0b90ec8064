package unnamed

import com.welveno.base.util.MMKVUtil
import com.welveno.ringelves.repository.bean.LoginBean

/**
 * The signed-in user's session as kept on the device.
 */
object UserSession {
    fun getToken(): String = MMKVUtil.get("token", "")

    /**
     * False when nothing was ever saved.
     */
    fun isAdFree(): Boolean = MMKVUtil.get("isAdFree", false) as Boolean

    /** A login's (or, for a guest, a logout's) info replaces the session. */
    fun saveLoginInfo(info: LoginBean) {
        // Only token, mobile and userId are replaced; the saved avatar and name stay as they were.
        MMKVUtil.save("token", info.token)
        MMKVUtil.save("mobile", info.mobile)
        MMKVUtil.save("userId", info.userId)
    }

    fun saveMobile(mobile: String) = MMKVUtil.save("mobile", mobile)

    fun setUserAvatar(url: String) = MMKVUtil.save("userAvatar", url)

    fun setUserName(name: String) = MMKVUtil.save("userName", name)

    fun getUserId(): String = MMKVUtil.get("userId", "")
}
