package unnamed

import com.welveno.ringelves.repository.bean.MemberInfo
import com.welveno.startover_lib.net.BaseResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The app API (API_HOST), one method per endpoint, grouped by area. Every call posts its map as
 * form fields, which RequestInterceptor turns into a JSON body with the common parameters.
 */
interface ApiService {

    // ─── Member ───
    @FormUrlEncoded
    @POST("v1/member/info")
    suspend fun getVipInfo(@FieldMap map: HashMap<String, Any>): BaseResponse<MemberInfo>
}
