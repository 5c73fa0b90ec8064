/*
 * Retrofit makes each suspend method a POST to its relative path. The map's entries become form
 * pairs, with values sent through toString by default, and the JSON reply is decoded into
 * BaseResponse of the named type. A call suspends until decoding ends. A non-2xx status throws
 * HttpException, and network or decoding failures throw as well, so the calling coroutine has to
 * catch them.
 */
package unnamed

import com.welveno.ringelves.repository.bean.*
import com.welveno.startover_lib.net.BaseResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The app API (API_HOST), one method per endpoint, grouped by area. Every call posts its map as
 * form fields, which RequestInterceptor turns into a JSON body with the common parameters.
 */
interface ApiService {

    /**
     * Retrofit throws IllegalArgumentException for a null key or null value in a field map, so
     * absent parameters must be left out of the map, not put in as null.
     */
    @FormUrlEncoded
    @POST("v1/member/info")
    suspend fun getVipInfo(@FieldMap map: HashMap<String, Any>): BaseResponse<MemberInfo>

    /**
     * Reads the same ColorRingListBean as colorRingRank and colorRing/special, so all three
     * replies share one shape.
     */
    @FormUrlEncoded
    @POST("v1/ring/colorRingList")
    suspend fun getColorRingList(@FieldMap map: HashMap<String, Any>): BaseResponse<ColorRingListBean>

    /**
     * Ten endpoints decode into RingGetRingListBean: this one and the recommend, daily, rank list,
     * by-id, singer, plain, VIP, sheet and scene ring lists.
     */
    @FormUrlEncoded
    @POST("v1/ring/search")
    suspend fun searchRing(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingListBean>

    @FormUrlEncoded
    @POST("v1/ring/recommend")
    suspend fun getRecommend(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingListBean>

    @FormUrlEncoded
    @POST("v1/ring/dailyRecommend")
    suspend fun getDailyRecommend(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingListBean>

    /**
     * The data must be a JSON array; an object there fails Gson decoding and the call throws. The
     * same holds for every List return here.
     */
    @FormUrlEncoded
    @POST("v1/ring/showCategory")
    suspend fun getShowRingsCategory(@FieldMap map: HashMap<String, Any>): BaseResponse<List<RingCatetoryBean>>

    /**
     * category, tab, freeTab and video/category all decode into RingGetRingCategoryBean.
     */
    @FormUrlEncoded
    @POST("v1/ring/category")
    suspend fun getRingCategory(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingCategoryBean>

    @FormUrlEncoded
    @POST("v1/ring/tab")
    suspend fun getTab(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingCategoryBean>

    @FormUrlEncoded
    @POST("v1/ring/freeTab")
    suspend fun getFreeTab(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingCategoryBean>

    /**
     * ring/topRank, rank/top and rank/home all decode into a list of RinkingListBean.
     */
    @FormUrlEncoded
    @POST("v1/ring/topRank")
    suspend fun getTopRingsRank(@FieldMap map: HashMap<String, Any>): BaseResponse<List<RinkingListBean>>

    @FormUrlEncoded
    @POST("v1/video/topRank")
    suspend fun getTopVideoRank(@FieldMap map: HashMap<String, Any>): BaseResponse<List<VideoBean>>

    @FormUrlEncoded
    @POST("v1/ring/categories")
    suspend fun getRingCategories(@FieldMap map: HashMap<String, Any>): BaseResponse<List<RingCatetoryBean>>

    @FormUrlEncoded
    @POST("v1/rank/list")
    suspend fun getRankingList(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingListBean>

    @FormUrlEncoded
    @POST("v1/rank/top")
    suspend fun getTopRingRankList(@FieldMap map: HashMap<String, Any>): BaseResponse<List<RinkingListBean>>

    @FormUrlEncoded
    @POST("v1/rank/home")
    suspend fun getHomeRingsRank(@FieldMap map: HashMap<String, Any>): BaseResponse<List<RinkingListBean>>

    /**
     * Unlike the other rank endpoints, this one is read as a single SongListBean object, not a
     * list.
     */
    @FormUrlEncoded
    @POST("v1/ring/freeRank")
    suspend fun getFreeRingsRank(@FieldMap map: HashMap<String, Any>): BaseResponse<SongListBean>

    @FormUrlEncoded
    @POST("v1/ring/listById")
    suspend fun getRingListById(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingListBean>

    /**
     * singer/list and singer/hot share SingersBean.
     */
    @FormUrlEncoded
    @POST("v1/singer/list")
    suspend fun getSingers(@FieldMap map: HashMap<String, Any>): BaseResponse<SingersBean>

    @FormUrlEncoded
    @POST("v1/singer/hot")
    suspend fun getHotSingerList(@FieldMap map: HashMap<String, Any>): BaseResponse<SingersBean>

    @FormUrlEncoded
    @POST("v1/singer/rings")
    suspend fun getSingerRingList(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingListBean>

    @FormUrlEncoded
    @POST("v1/banner/free")
    suspend fun getBanner(@FieldMap map: HashMap<String, Any>): BaseResponse<FreeBannerBean>

    @FormUrlEncoded
    @POST("v1/banner/theme")
    suspend fun getThemeBanner(@FieldMap map: HashMap<String, Any>): BaseResponse<ThemeFreeBannerBean>

    @FormUrlEncoded
    @POST("v1/user/center")
    suspend fun getCenterInfo(@FieldMap map: HashMap<String, Any>): BaseResponse<CenterInfoBean>

    @FormUrlEncoded
    @POST("v1/ringSheet/list")
    suspend fun getRingSheetList(@FieldMap map: HashMap<String, Any>): BaseResponse<List<RingSheetBean>>

    /**
     * Answers with the created sheet as a RingSheetBean, the same type updateRingSheet returns.
     */
    @FormUrlEncoded
    @POST("v1/ringSheet/create")
    suspend fun createRing(@FieldMap map: HashMap<String, Any>): BaseResponse<RingSheetBean>

    @FormUrlEncoded
    @POST("v1/favorite/list")
    suspend fun getFavorite(@FieldMap map: HashMap<String, Any>): BaseResponse<FavoriteBean>

    @FormUrlEncoded
    @POST("v1/search/hotWords")
    suspend fun getHotWords(@FieldMap map: HashMap<String, Any>): BaseResponse<HotWordBean>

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

    @FormUrlEncoded
    @POST("v1/search/video")
    suspend fun searchVideo(@FieldMap map: HashMap<String, Any>): BaseResponse<SearchVideoBean>

    @FormUrlEncoded
    @POST("v1/ringSheet/update")
    suspend fun updateRingSheet(@FieldMap map: HashMap<String, Any>): BaseResponse<RingSheetBean>

    /**
     * With BaseResponse<Any> the data stays untyped: Gson yields maps, lists, strings, booleans or
     * doubles, so a number 1 reads back as 1.0.
     */
    @FormUrlEncoded
    @POST("v1/ringSheet/delete")
    suspend fun delRingSheet(@FieldMap map: HashMap<String, Any>): BaseResponse<Any>

    /**
     * Decodes into SheetRingListBean, a different type from the RingGetRingListBean of
     * v1/sheet/ringList.
     */
    @FormUrlEncoded
    @POST("v1/ringSheet/rings")
    suspend fun ringtoneSheetList(@FieldMap map: HashMap<String, Any>): BaseResponse<SheetRingListBean>

    @FormUrlEncoded
    @POST("v1/ringSheet/removeRing")
    suspend fun deleteRingtoneFromSheet(@FieldMap map: HashMap<String, Any>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("v1/oss/token")
    suspend fun getOssToken(@FieldMap map: HashMap<String, Any>): BaseResponse<OssTokenBean>

    /**
     * loginByCode, loginBySms and logout all decode into LoginBean.
     */
    @FormUrlEncoded
    @POST("v1/user/loginByCode")
    suspend fun loginByCode(@FieldMap map: HashMap<String, Any>): BaseResponse<LoginBean>

    @FormUrlEncoded
    @POST("v1/user/sendSms")
    suspend fun requestSmsCode(@FieldMap map: HashMap<String, Any>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("v1/user/loginBySms")
    suspend fun loginBySms(@FieldMap map: HashMap<String, Any>): BaseResponse<LoginBean>

    @FormUrlEncoded
    @POST("v1/user/logout")
    suspend fun logout(@FieldMap map: HashMap<String, Any>): BaseResponse<LoginBean>

    @FormUrlEncoded
    @POST("v1/user/unregister")
    suspend fun unregister(@FieldMap map: HashMap<String, Any>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("v1/user/update")
    suspend fun updateUserInfo(@FieldMap map: HashMap<String, Any>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("v1/user/setPassword")
    suspend fun setPassword(@FieldMap map: HashMap<String, Any>): BaseResponse<Any>

    /**
     * These five methods take HashMap<String, Any?>, so the compiler lets a null value through,
     * but Retrofit still throws on it when the call is made.
     */
    @FormUrlEncoded
    @POST("v1/user/checkRegister")
    suspend fun checkRegister(@FieldMap map: HashMap<String, Any?>): BaseResponse<RegisterBean>

    @FormUrlEncoded
    @POST("v1/user/sendBindCode")
    suspend fun sendBindCode(@FieldMap map: HashMap<String, Any?>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("v1/user/bindMobile")
    suspend fun bindMobile(@FieldMap map: HashMap<String, Any?>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("v1/user/sendCheckCode")
    suspend fun sendCheckCode(@FieldMap map: HashMap<String, Any?>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("v1/user/checkMobile")
    suspend fun checkMobile(@FieldMap map: HashMap<String, Any?>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("v1/feedback/commit")
    suspend fun commitFeedback(@FieldMap map: HashMap<String, Any>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("v1/ring/usuallyList")
    suspend fun getUsuallyList(@FieldMap map: HashMap<String, Any>): BaseResponse<UsuallyListBean>

    @FormUrlEncoded
    @POST("v1/ring/languages")
    suspend fun getLanguages(@FieldMap map: HashMap<String, Any>): BaseResponse<List<LanguagesBeanItem>>

    @FormUrlEncoded
    @POST("v1/ring/themes")
    suspend fun getThemes(@FieldMap map: HashMap<String, Any>): BaseResponse<List<ThemeBean>>

    @FormUrlEncoded
    @POST("v1/member/vipList")
    suspend fun getVipList(@FieldMap map: HashMap<String, Any>): BaseResponse<List<VipComboModel>>

    /**
     * Each pay channel has its own bean: VipPayAliBean here and VipPayWechatBean for the WeChat
     * order.
     */
    @FormUrlEncoded
    @POST("v1/member/createAliOrder")
    suspend fun createAliOrder(@FieldMap map: HashMap<String, Any>): BaseResponse<VipPayAliBean>

    @FormUrlEncoded
    @POST("v1/member/createWechatOrder")
    suspend fun createWechatOrder(@FieldMap map: HashMap<String, Any>): BaseResponse<VipPayWechatBean>

    @FormUrlEncoded
    @POST("v1/video/category")
    suspend fun getVideoCategory(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingCategoryBean>

    @FormUrlEncoded
    @POST("v1/video/list")
    suspend fun getVideoList(@FieldMap map: HashMap<String, Any>): BaseResponse<VideoListBean>

    @FormUrlEncoded
    @POST("v1/video/detail")
    suspend fun videoDetail(@FieldMap map: HashMap<String, Any>): BaseResponse<VideoDetailBean>

    @FormUrlEncoded
    @POST("v1/colorRing/special")
    suspend fun getColorRingsList(@FieldMap map: HashMap<String, Any>): BaseResponse<ColorRingListBean>

    @FormUrlEncoded
    @POST("v1/colorRing/tabs")
    suspend fun getTabs(@FieldMap map: HashMap<String, Any>): BaseResponse<ColorRingTabBean>

    @FormUrlEncoded
    @POST("v1/scene/list")
    suspend fun getSceneList(@FieldMap map: HashMap<String, Any>): BaseResponse<SceneListBean>

    @FormUrlEncoded
    @POST("v1/scene/rings")
    suspend fun getSceneRings(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingListBean>

    @FormUrlEncoded
    @POST("v1/ring/info")
    suspend fun ringGetRingInfo(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingInfoBean>

    @FormUrlEncoded
    @POST("v1/ring/videos")
    suspend fun ringGetRingVideo(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingVideoBean>

    @FormUrlEncoded
    @POST("v1/ring/collect")
    suspend fun ringCollectRing(@FieldMap map: HashMap<String, Any>): BaseResponse<Any>

    /**
     * Like the other Any replies, only the response wrapper is typed.
     */
    @FormUrlEncoded
    @POST("v1/media/load")
    suspend fun loadMedia(@FieldMap map: HashMap<String, Any>): BaseResponse<Any>
}
