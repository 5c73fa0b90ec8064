package unnamed

import com.welveno.base.base.BaseRepository
import com.welveno.ringelves.repository.bean.MemberInfo
import com.welveno.startover_lib.net.Result
import com.welveno.startover_lib.net.request

/**
 * The view models' way to the app API: each call sends its map to the matching [ApiService]
 * endpoint inside request, which wraps the reply or the failure in a Result.
 */
class Repository : BaseRepository() {

    // ─── Member ───
    suspend fun vipInfo(map: HashMap<String, Any>): Result<MemberInfo> = request { apiService().getVipInfo(map) }
}
