package unnamed

import com.google.gson.Gson
import com.welveno.base.util.MMKVUtil
import com.welveno.ringelves.repository.bean.MemberInfo

/** The user's membership as last saved by MemberStore. */
object VipManager {
    fun isMember(): Boolean {
        val json = MMKVUtil.get("memberInfo", "")
        // Only isVip equal to 1 counts; no saved info or any other value means not a member.
        return json.isNotEmpty() && Gson().fromJson(json, MemberInfo::class.java).isVip == 1
    }
}
