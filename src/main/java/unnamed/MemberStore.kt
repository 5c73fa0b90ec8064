package unnamed

import com.google.gson.Gson
import com.welveno.base.util.MMKVUtil
import com.welveno.ringelves.repository.bean.MemberInfo

/** Keeps the signed-in user's last member info on the device. */
object MemberStore {
    /**
     * Replaces the earlier value under "memberInfo" with the info written as JSON.
     */
    fun save(info: MemberInfo) = MMKVUtil.save("memberInfo", Gson().toJson(info))
}
