/*
 * Each method forwards the caller's map unchanged to an apiService() endpoint inside request, or
 * calls another method here that does. Many names are aliases, so several of them reach the same
 * endpoint. Nothing is cached or stored, and the Result goes back unhandled for the caller to
 * chain the Result helpers on.
 */
package unnamed

import com.welveno.base.base.BaseRepository
import com.welveno.ringelves.repository.bean.MemberInfo
import com.welveno.ringelves.repository.bean.ColorRingListBean
import com.welveno.ringelves.repository.bean.RingCatetoryBean
import com.welveno.ringelves.repository.bean.RingGetRingCategoryBean
import com.welveno.ringelves.repository.bean.RingGetRingListBean
import com.welveno.ringelves.repository.bean.RinkingListBean
import com.welveno.ringelves.repository.bean.VideoBean
import com.welveno.startover_lib.net.Result
import com.welveno.startover_lib.net.request

/**
 * The view models' way to the app API: each call sends its map to the matching [ApiService]
 * endpoint inside request, which wraps the reply or the failure in a Result.
 */
class Repository : BaseRepository() {

    suspend fun vipInfo(map: HashMap<String, Any>): Result<MemberInfo> = request { apiService().getVipInfo(map) }

    /**
     * fetchSongListById forwards here with the same map.
     */
    suspend fun getColorRingList(map: HashMap<String, Any>): Result<ColorRingListBean> = request { apiService().getColorRingList(map) }

    suspend fun searchRing(map: HashMap<String, Any>): Result<RingGetRingListBean> = request { apiService().searchRing(map) }

    /**
     * fetchHome1SongList and getRecommendData both forward here.
     */
    suspend fun getRecommend(map: HashMap<String, Any>): Result<RingGetRingListBean> = request { apiService().getRecommend(map) }

    suspend fun getDailyRecommend(map: HashMap<String, Any>): Result<RingGetRingListBean> = request { apiService().getDailyRecommend(map) }

    /**
     * Returns a bare list, not a page bean, as the two ranking calls below also do.
     */
    suspend fun getShowRingsCategory(map: HashMap<String, Any>): Result<List<RingCatetoryBean>> = request { apiService().getShowRingsCategory(map) }

    /**
     * Takes no map and sends a new empty HashMap on each call, as getTab, getFreeTab and logout
     * also do.
     */
    suspend fun getRingCategory(): Result<RingGetRingCategoryBean> = request { apiService().getRingCategory(HashMap()) }

    suspend fun getTab(): Result<RingGetRingCategoryBean> = request { apiService().getTab(HashMap()) }

    suspend fun getFreeTab(): Result<RingGetRingCategoryBean> = request { apiService().getFreeTab(HashMap()) }

    suspend fun getTopRingsRank(map: HashMap<String, Any>): Result<List<RinkingListBean>> = request { apiService().getTopRingsRank(map) }

    suspend fun getTopVideoRank(map: HashMap<String, Any>): Result<List<VideoBean>> = request { apiService().getTopVideoRank(map) }

    /**
     * getRingListByType forwards here.
     */
    suspend fun getRingList(map: HashMap<String, Any>): Result<RingGetRingListBean> = request { apiService().getRingList(map) }

    suspend fun getVipRingList(map: HashMap<String, Any>): Result<RingGetRingListBean> = request { apiService().getVipRingList(map) }

    suspend fun getSheetRingList(map: HashMap<String, Any>): Result<RingGetRingListBean> = request { apiService().getSheetRingList(map) }

    /**
     * getRankList and getRank reach this same endpoint with the same map, so the three names give
     * the same reply.
     */
    suspend fun getColorRingRankList(map: HashMap<String, Any>): Result<ColorRingListBean> = request { apiService().getColorRingRankList(map) }

    /** A ranking's page of colour rings, the same list as [getColorRingRankList]. */
    suspend fun getRankList(map: HashMap<String, Any>): Result<ColorRingListBean> = request { apiService().getColorRingRankList(map) }

    /**
     * From here on the Result's data type is inferred from the ApiService declaration, so changing
     * that interface changes these return types too.
     */
    suspend fun getRingCategories(map: HashMap<String, Any>) = request { apiService().getRingCategories(map) }

    suspend fun getRankingList(map: HashMap<String, Any>) = request { apiService().getRankingList(map) }

    suspend fun getTopRingRankList(map: HashMap<String, Any>) = request { apiService().getTopRingRankList(map) }

    suspend fun getHomeRingsRank(map: HashMap<String, Any>) = request { apiService().getHomeRingsRank(map) }

    suspend fun getFreeRingsRank(map: HashMap<String, Any>) = request { apiService().getFreeRingsRank(map) }

    /**
     * fetchHome2SongList forwards here.
     */
    suspend fun getRingListById(map: HashMap<String, Any>) = request { apiService().getRingListById(map) }

    /**
     * fetchSingers and fetchSingerList both forward here.
     */
    suspend fun getSingers(map: HashMap<String, Any>) = request { apiService().getSingers(map) }

    suspend fun getHotSingerList(map: HashMap<String, Any>) = request { apiService().getHotSingerList(map) }

    /**
     * fetchSingerRings forwards here.
     */
    suspend fun getSingerRingList(map: HashMap<String, Any>) = request { apiService().getSingerRingList(map) }

    suspend fun getBanner(map: HashMap<String, Any>) = request { apiService().getBanner(map) }

    suspend fun getThemeBanner(map: HashMap<String, Any>) = request { apiService().getThemeBanner(map) }

    suspend fun getCenterInfo(map: HashMap<String, Any>) = request { apiService().getCenterInfo(map) }

    /** The user's ring sheets; getFavoriteRingSheetList is the same list. */
    suspend fun getRingBill(map: HashMap<String, Any>) = request { apiService().getRingSheetList(map) }

    suspend fun getFavoriteRingSheetList(map: HashMap<String, Any>) = getRingBill(map)

    /**
     * getFavoriteList, getCollectList and getFavoriteRings all forward here with the same map.
     */
    suspend fun getFavorite(map: HashMap<String, Any>) = request { apiService().getFavorite(map) }

    suspend fun getHotWords(map: HashMap<String, Any>) = request { apiService().getHotWords(map) }


    suspend fun searchVideo(map: HashMap<String, Any>) = request { apiService().searchVideo(map) }

    /**
     * Another name for getRingBill, and so for the getRingSheetList endpoint, as
     * queryRingSheetList is too.
     */
    suspend fun getRingBillList(map: HashMap<String, Any>) = getRingBill(map)

    suspend fun queryRingSheetList(map: HashMap<String, Any>) = getRingBill(map)

    suspend fun updateRingSheet(map: HashMap<String, Any>) = request { apiService().updateRingSheet(map) }

    suspend fun delRingSheet(map: HashMap<String, Any>) = request { apiService().delRingSheet(map) }

    suspend fun ringtoneSheetList(map: HashMap<String, Any>) = request { apiService().ringtoneSheetList(map) }

    suspend fun deleteRingtoneFromSheet(map: HashMap<String, Any>) = request { apiService().deleteRingtoneFromSheet(map) }

    suspend fun getOssToken(map: HashMap<String, Any>) = request { apiService().getOssToken(map) }

    /** The user's favourites: type 1 rings, type 2 videos. */
    suspend fun getFavoriteList(map: HashMap<String, Any>) = getFavorite(map)

    suspend fun getCollectList(map: HashMap<String, Any>) = getFavorite(map)

    suspend fun getFavoriteRings(map: HashMap<String, Any>) = getFavorite(map)

    suspend fun fetchSingers(map: HashMap<String, Any>) = getSingers(map)

    suspend fun getLanguages(map: HashMap<String, Any>) = request { apiService().getLanguages(map) }

    suspend fun getThemes(map: HashMap<String, Any>) = request { apiService().getThemes(map) }

    /** The recommended rings, the list with the id asked for, the colour rings of a category. */
    suspend fun fetchHome1SongList(map: HashMap<String, Any>) = getRecommend(map)

    suspend fun fetchHome2SongList(map: HashMap<String, Any>) = getRingListById(map)

    suspend fun fetchSongListById(map: HashMap<String, Any>) = getColorRingList(map)

    /**
     * The login calls pass the map as is, and nothing here keeps the session or user they return.
     */
    suspend fun loginByCode(map: HashMap<String, Any>) = request { apiService().loginByCode(map) }

    suspend fun requestSmsCode(map: HashMap<String, Any>) = request { apiService().requestSmsCode(map) }

    suspend fun loginBySms(map: HashMap<String, Any>) = request { apiService().loginBySms(map) }

    /**
     * logout sends an empty map.
     */
    suspend fun logout() = request { apiService().logout(HashMap()) }

    suspend fun unregister(map: HashMap<String, Any>) = request { apiService().unregister(map) }

    suspend fun updateUserInfo(map: HashMap<String, Any>) = request { apiService().updateUserInfo(map) }

    suspend fun setPassword(map: HashMap<String, Any>) = request { apiService().setPassword(map) }

    /**
     * These take HashMap<String, Any?>, so their maps may hold null values, unlike the other calls
     * here.
     */
    suspend fun checkRegister(map: HashMap<String, Any?>) = request { apiService().checkRegister(map) }

    suspend fun sendBindCode(map: HashMap<String, Any?>) = request { apiService().sendBindCode(map) }

    suspend fun bindMobile(params: HashMap<String, Any?>) = request { apiService().bindMobile(params) }

    suspend fun sendCheckCode(map: HashMap<String, Any?>) = request { apiService().sendCheckCode(map) }

    suspend fun checkMobile(params: HashMap<String, Any?>) = request { apiService().checkMobile(params) }

    suspend fun commitFeedback(map: HashMap<String, Any>) = request { apiService().commitFeedback(map) }

    suspend fun getUsuallyList(map: HashMap<String, Any>) = request { apiService().getUsuallyList(map) }

    /** The member info, the same call as [vipInfo]. */
    suspend fun getMemberInfo(map: HashMap<String, Any>) = vipInfo(map)

    suspend fun getVipList(map: HashMap<String, Any>) = request { apiService().getVipList(map) }

    /**
     * The two order calls only return the server's reply; nothing here goes on to act on it.
     */
    suspend fun createAliOrder(map: HashMap<String, Any>) = request { apiService().createAliOrder(map) }

    suspend fun createWechatOrder(map: HashMap<String, Any>) = request { apiService().createWechatOrder(map) }

    suspend fun getVideoCategory(map: HashMap<String, Any>) = request { apiService().getVideoCategory(map) }

    /** The call-show video categories: the video categories. */
    suspend fun callVideoCategory(map: HashMap<String, Any>) = getVideoCategory(map)

    suspend fun getVideoList(map: HashMap<String, Any>) = request { apiService().getVideoList(map) }

    suspend fun videoDetail(map: HashMap<String, Any>) = request { apiService().videoDetail(map) }

    /** Collecting a ring (type 1) or a video (type 2): the same call as [ringCollectRing]. */
    suspend fun collect(map: HashMap<String, Any>) = ringCollectRing(map)

    /**
     * This is a separate endpoint from getColorRingList and getColorRingRankList despite the close
     * names.
     */
    suspend fun getColorRingsList(map: HashMap<String, Any>) = request { apiService().getColorRingsList(map) }

    /** Rings by type: the ring list. */
    suspend fun getRingListByType(map: HashMap<String, Any>) = getRingList(map)

    /** A colour-ring ranking: the same list as [getColorRingRankList]. */
    suspend fun getRank(map: HashMap<String, Any>) = getColorRingRankList(map)

    /**
     * Another name for getRecommend.
     */
    suspend fun getRecommendData(map: HashMap<String, Any>) = getRecommend(map)

    suspend fun getTabs(map: HashMap<String, Any>) = request { apiService().getTabs(map) }

    /**
     * The fetchScene methods call the endpoints getSceneList and getSceneRings.
     */
    suspend fun fetchSceneList(map: HashMap<String, Any>) = request { apiService().getSceneList(map) }

    suspend fun fetchSceneRings(map: HashMap<String, Any>) = request { apiService().getSceneRings(map) }

    suspend fun fetchSingerList(map: HashMap<String, Any>) = getSingers(map)

    suspend fun fetchSingerRings(map: HashMap<String, Any>) = getSingerRingList(map)

    suspend fun ringGetRingInfo(map: HashMap<String, Any>) = request { apiService().ringGetRingInfo(map) }

    suspend fun ringGetRingVideo(map: HashMap<String, Any>) = request { apiService().ringGetRingVideo(map) }

    /**
     * collect forwards here, so both names send the same map to ringCollectRing.
     */
    suspend fun ringCollectRing(map: HashMap<String, Any>) = request { apiService().ringCollectRing(map) }

    suspend fun loadMedia(map: HashMap<String, Any>) = request { apiService().loadMedia(map) }
}
