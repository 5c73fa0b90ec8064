package unnamed

import com.welveno.ringelves.repository.bean.MemberInfo
import com.welveno.ringelves.repository.bean.ColorRingListBean
import com.welveno.ringelves.repository.bean.RingCatetoryBean
import com.welveno.ringelves.repository.bean.RingGetRingCategoryBean
import com.welveno.ringelves.repository.bean.RingGetRingListBean
import com.welveno.ringelves.repository.bean.RinkingListBean
import com.welveno.ringelves.repository.bean.VideoBean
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

    // ─── Home ───
    @FormUrlEncoded
    @POST("v1/ring/colorRingList")
    suspend fun getColorRingList(@FieldMap map: HashMap<String, Any>): BaseResponse<ColorRingListBean>

    @FormUrlEncoded
    @POST("v1/ring/search")
    suspend fun searchRing(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingListBean>

    @FormUrlEncoded
    @POST("v1/ring/recommend")
    suspend fun getRecommend(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingListBean>

    @FormUrlEncoded
    @POST("v1/ring/dailyRecommend")
    suspend fun getDailyRecommend(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingListBean>

    @FormUrlEncoded
    @POST("v1/ring/showCategory")
    suspend fun getShowRingsCategory(@FieldMap map: HashMap<String, Any>): BaseResponse<List<RingCatetoryBean>>

    @FormUrlEncoded
    @POST("v1/ring/category")
    suspend fun getRingCategory(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingCategoryBean>

    @FormUrlEncoded
    @POST("v1/ring/tab")
    suspend fun getTab(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingCategoryBean>

    @FormUrlEncoded
    @POST("v1/ring/freeTab")
    suspend fun getFreeTab(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingCategoryBean>

    @FormUrlEncoded
    @POST("v1/ring/topRank")
    suspend fun getTopRingsRank(@FieldMap map: HashMap<String, Any>): BaseResponse<List<RinkingListBean>>

    @FormUrlEncoded
    @POST("v1/video/topRank")
    suspend fun getTopVideoRank(@FieldMap map: HashMap<String, Any>): BaseResponse<List<VideoBean>>

    @FormUrlEncoded
    @POST("v1/ring/list")
    suspend fun getRingList(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingListBean>

    @FormUrlEncoded
    @POST("v1/ring/vipList")
    suspend fun getVipRingList(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingListBean>

    @FormUrlEncoded
    @POST("v1/sheet/ringList")
    suspend fun getSheetRingList(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingListBean>

    @FormUrlEncoded
    @POST("v1/ring/colorRingRank")
    suspend fun getColorRingRankList(@FieldMap map: HashMap<String, Any>): BaseResponse<ColorRingListBean>
}
