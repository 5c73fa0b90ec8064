package com.welveno.tools.net

import com.welveno.startover_lib.net.RetrofitFactory
import com.welveno.tools.model.BirthPersonal
import com.welveno.tools.model.BloodMatch
import com.welveno.tools.model.CarveUpPointInfo
import com.welveno.tools.model.LunchBeans
import com.welveno.tools.model.LunchRewardBean
import com.welveno.tools.model.PostCodeData
import com.welveno.tools.model.RedPacketCoinData
import com.welveno.tools.model.RewardBeans
import com.welveno.tools.model.SleepRewardBean
import com.welveno.tools.model.StarChatRead
import com.welveno.tools.model.StarFateInfo
import com.welveno.tools.model.StarInfo
import com.welveno.tools.model.StarTips
import com.welveno.tools.model.YesterdayWiningData
import com.welveno.tools.model.ZodiacInfo
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Base URL for every call in ApiLibService.
 */
internal const val TOOLS_HOST = "https://tools-api.example"

/** The tools module's API, made once on the app's Retrofit client. */
@get:JvmName("apiLibService")
val apiLib: ApiLibService by lazy { RetrofitFactory.instance.create(TOOLS_HOST, ApiLibService::class.java) }

/**
 * The property's getter is named apiLibService because its default JVM name, getApiLib, would
 * clash with this function.
 */
fun getApiLib(): ApiLibService = apiLib

/** Every call posts the given map as form fields. */
interface ApiLibService {
    /** "m", "d": month and day of a birthday. */
    @FormUrlEncoded
    @POST("v2/tools/birthPersonal")
    suspend fun queryBirthPersonal(@FieldMap param: HashMap<String, String>): BaseResponse<BirthPersonal>

    /** "male", "female": blood types A, B, AB or O. */
    @FormUrlEncoded
    @POST("v2/tools/bloodMatch")
    suspend fun bloodMatch(@FieldMap param: HashMap<String, String>): BaseResponse<BloodMatch>

    /** "keyword": a Chinese zodiac sign. */
    @FormUrlEncoded
    @POST("v2/tools/zodiac")
    suspend fun zodiacQuery(@FieldMap param: HashMap<String, String>): BaseResponse<ZodiacInfo>

    /** "postcode": six digits. */
    @FormUrlEncoded
    @POST("v2/tools/postcode")
    suspend fun postCodeQuery(@FieldMap param: HashMap<String, String>): BaseResponse<PostCodeData>

    /**
     * The reply's names are the keys of Constants.constellationIcon.
     */
    @FormUrlEncoded
    @POST("v2/constellation/getList")
    suspend fun getStarList(@FieldMap param: HashMap<String, String>): BaseResponse<List<StarInfo>>

    /** "consName" and "type": today, week, month or year. */
    @FormUrlEncoded
    @POST("v2/constellation/getFate")
    suspend fun getStarFate(@FieldMap param: HashMap<String, String>): BaseResponse<StarFateInfo>

    /** "keyword": a constellation's name. */
    @FormUrlEncoded
    @POST("v2/constellation/getArticle")
    suspend fun getStarChatRead(@FieldMap param: HashMap<String, String>): BaseResponse<StarChatRead>

    /** "consName" and "type": 男生, 女生, 爱情, 优缺点 or 事业. */
    @FormUrlEncoded
    @POST("v2/constellation/getTips")
    suspend fun getStarTips(@FieldMap param: HashMap<String, String>): BaseResponse<StarTips>

    // ─── Rewards (meals, sleep, carve-up) ───
    @FormUrlEncoded
    @POST("v2/welfare/eatList")
    suspend fun getEatList(@FieldMap param: HashMap<String, String>): BaseResponse<LunchBeans>

    /** "type": breakfast, lunch, dinner or supper; claimable once a day while its window is open. */
    @FormUrlEncoded
    @POST("v2/welfare/addEatInfo")
    suspend fun addEatInfo(@FieldMap param: HashMap<String, String>): BaseResponse<RewardBeans>

    /**
     * Which meal window is open now and the seconds left, as LunchRewardBean.
     */
    @FormUrlEncoded
    @POST("v2/welfare/eatSign")
    suspend fun getEatSign(@FieldMap param: HashMap<String, String>): BaseResponse<LunchRewardBean>

    /**
     * Claims tonight's sleep check-in; the secret in the reply can double it.
     */
    @FormUrlEncoded
    @POST("v2/welfare/sleepSign")
    suspend fun getSleepSign(@FieldMap param: HashMap<String, String>): BaseResponse<SleepRewardBean>

    /**
     * One carve-up tap; the reply gives the points won and the taps left today.
     */
    @FormUrlEncoded
    @POST("v2/welfare/carveUpPoint")
    suspend fun getCarveUpPointInfo(@FieldMap param: HashMap<String, String>): BaseResponse<CarveUpPointInfo>

    /**
     * The same reward as a tap, granted for watching a video.
     */
    @FormUrlEncoded
    @POST("v2/welfare/carveUpPointVideo")
    suspend fun getCarveUpPointSeeVideo(@FieldMap param: HashMap<String, String>): BaseResponse<CarveUpPointInfo>

    /** "doublePointSecret": the secret of a claimed reward; each doubles once. */
    @FormUrlEncoded
    @POST("v2/welfare/doubleCoin")
    suspend fun getDoubleCoin(@FieldMap param: HashMap<String, String>): BaseResponse<RedPacketCoinData>

    /**
     * Yesterday's carve-up result. Coins count only when qualified is true.
     */
    @FormUrlEncoded
    @POST("v2/welfare/yesterdayWining")
    suspend fun getYesterdayWining(@FieldMap param: HashMap<String, String>): BaseResponse<YesterdayWiningData>
}
