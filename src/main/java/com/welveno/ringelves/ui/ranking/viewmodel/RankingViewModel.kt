/*
 * RankingViewModel loads ringtone rankings, categories, banners, singer lists, ring bills, center
 * info and local and recent ring counts, and posts each result to its own LiveData for the UI to
 * observe. Most loaders launch a coroutine in viewModelScope, build a HashMap of request
 * parameters and call the repository. They pass the result through ResultHandling.onSuccess, whose
 * block writes the LiveData, and hand what it returns to ResultHandling.onFailure. Only the paged
 * ranking list keeps state between calls: currentPage and rankingJob, which onRefresh resets and
 * loadMore advances. createRing reloads the ring bills once it succeeds.
 */
package com.welveno.ringelves.ui.ranking.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.base.util.LogUtil
import com.welveno.base.util.ToastUtil
import com.welveno.ringelves.repository.bean.CenterInfoBean
import com.welveno.ringelves.repository.bean.FreeBannerBean
import com.welveno.ringelves.repository.bean.RingBillBean
import com.welveno.ringelves.repository.bean.RingBillTypeEnum
import com.welveno.ringelves.repository.bean.RingCatetoryBean
import com.welveno.ringelves.repository.bean.RingGetRingListBean
import com.welveno.ringelves.repository.bean.RinkingListBean
import com.welveno.ringelves.repository.bean.SingersMultiItem
import com.welveno.ringelves.repository.bean.Song
import com.welveno.ringelves.repository.bean.SongListBean
import com.welveno.ringelves.repository.bean.ThemeFreeBannerBean
import com.welveno.ringelves.ui.home.viewmodel.RingtoneBean
import com.google.gson.Gson
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.LocalSongLoader
import unnamed.RecentRingStore
import unnamed.Repository
import unnamed.ResultHandling
import unnamed.ThemeManager
import unnamed.reordered
import unnamed.toMutableCopy

class RankingViewModel : BaseViewModel<Repository>() {

    /**
     * Receives only page 1 of the ranking list, so observers can replace their contents on a
     * refresh.
     */
    val rankingRingtones = MutableLiveData<List<RingtoneBean>>()

    /**
     * Receives pages after the first, kept apart from rankingRingtones so observers can append
     * instead of replace.
     */
    val rankingRingtonesMore = MutableLiveData<List<RingtoneBean>>()

    val rankingLists = MutableLiveData<List<RinkingListBean>>()
    /**
     * First page of the free ranking; showRingsListMore gets later pages from
     * getFreeHomeRingsRankMore.
     */
    val showRingsList = MutableLiveData<SongListBean>()
    val showRingsListMore = MutableLiveData<SongListBean>()
    /**
     * showRingsById, showRingsByIdMore and showRingsForSelect all come from
     * repository.getRingListById, differing only in the parameters each caller sends.
     */
    val showRingsById = MutableLiveData<RingGetRingListBean>()
    val showRingsByIdMore = MutableLiveData<RingGetRingListBean>()
    val showRingsForSelect = MutableLiveData<RingGetRingListBean>()
    val freeBanner = MutableLiveData<FreeBannerBean>()
    val themeFreeBanner = MutableLiveData<ThemeFreeBannerBean>()
    val ringCategories = MutableLiveData<List<RingCatetoryBean>>()

    /**
     * Next ranking page to request; starts at 1 and grows by one after each successful page.
     */
    private var currentPage = 1
    /**
     * Handle of the ranking load in flight, kept so getRankingList can cancel it.
     */
    private var rankingJob: Job? = null

    /**
     * Sends an empty parameter map; the success block runs inside onFailure, which in turn runs
     * inside onComplete.
     */
    fun getShowRingsCategoryData() {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            ResultHandling.onComplete(
                ResultHandling.onFailure(
                    ResultHandling.onSuccess(repository.getRingCategories(params)) {
                        // Each server category is copied into a new RingCatetoryBean carrying only
                        // id, name and cate_ids.
                        val mutableList = mutableListOf<RingCatetoryBean>()
                        it.forEach {
                            mutableList.add(
                                RingCatetoryBean(
                                    it.id,
                                    it.name,
                                    it.cate_ids
                                )
                            )
                        }
                        ringCategories.value = mutableList
                    }
                )
            )
        }
    }
    /**
     * Requests 20 items per page; page 1 goes to rankingRingtones and any other page to
     * rankingRingtonesMore.
     */
    private fun getRankingList(rankType: Int, page: Int) {
        // A new load cancels the one still in flight, so a stale page neither advances currentPage
        // nor reaches the LiveData.
        rankingJob?.cancel()
        rankingJob = viewModelScope.launch {
            val stringBeanHashMap: HashMap<String, Any> = HashMap()
            stringBeanHashMap["page"] = page
            stringBeanHashMap["pageSize"] = 20
            stringBeanHashMap["rankType"] = rankType
            val returnData = repository.getRankingList(stringBeanHashMap).let {
                ResultHandling.onSuccess(it) { list ->
                    val ringtoneList = mutableListOf<RingtoneBean>()
                    // When data is null the loop is skipped and an empty list is still posted.
                    list.data?.forEach {
                        // Null fields become empty strings, and the source item is passed along
                        // with the true flag.
                        ringtoneList.add(
                            RingtoneBean(
                                it.id ?: "",
                                it.audiourl ?: "",
                                it.imgurl ?: "",
                                it.title ?: "",
                                it.singer ?: "",
                                it.duration ?: "",
                                it.listencount ?: "",
                                it.aword ?: "",
                                true, it
                            )
                        )
                    }
                    // Example: onRefresh posts page 1 here and moves currentPage to 2; the next
                    // loadMore requests page 2, which goes to rankingRingtonesMore, and
                    // currentPage becomes 3.
                    if (page == 1) {
                        rankingRingtones.value = ringtoneList
                    } else {
                        rankingRingtonesMore.value = ringtoneList
                    }
                    currentPage++
                }
            }
            // onFailure gets whatever onSuccess returned, so a failed request reaches it without
            // writing any LiveData.
            ResultHandling.onFailure(returnData)
        }
    }

    fun loadMore(rankType: Int) {
        // currentPage is read when the request is sent and only incremented later in the success
        // callback. Two quick calls therefore request the same page; the second cancels the first.
        getRankingList(rankType, currentPage)
    }

    // Reset paging and load the first page again
    fun onRefresh(rankType: Int) {
        // Reset before the call so that the success increment leaves currentPage at 2, ready for
        // the first loadMore.
        currentPage = 1
        getRankingList(rankType, 1)
    }

    /**
     * Page is sent as an Int but pageSize as the string "12"; the id has a default value.
     */
    fun getFreeHomeRingsRankMore(page: Int,id:String = "315497") {
        viewModelScope.launch {
            val stringBeanHashMap: HashMap<String, Any> = HashMap()
                stringBeanHashMap["id"] = id
                stringBeanHashMap["page"] = page
                stringBeanHashMap["pageSize"] = "12"
            val returnData = repository.getFreeRingsRank(stringBeanHashMap).let {
                ResultHandling.onSuccess(it) { result ->
                    if (ThemeManager.isEnabled()) {
                        // When ThemeManager reports enabled, a new SongListBean is built from a
                        // reordered copy of the data with the same total; null data stays null.
                        showRingsListMore.value = SongListBean(result.data?.reordered()?.toMutableCopy(), result.total)
                    } else {
                        showRingsListMore.value = result
                    }
                }
            }
            ResultHandling.onFailure(returnData)
        }
    }
    /**
     * Sends no page, only id and pageSize; getShowRingsListByIdMore adds the page for later
     * requests.
     */
    fun getShowRingsListById(id:String) {
        viewModelScope.launch {
            val stringBeanHashMap: HashMap<String, Any> = hashMapOf("id" to id,"pageSize" to "12")
            val returnData = repository.getRingListById(stringBeanHashMap).let {
                ResultHandling.onSuccess(it) { result ->
                    showRingsById.value = result
                }
            }
            ResultHandling.onFailure(returnData)
        }
    }
    /**
     * Sends only the id, with neither page nor pageSize, and posts to showRingsForSelect.
     */
    fun getShowRingsListByIdForSelectItem(id:String) {
        viewModelScope.launch {
            val stringBeanHashMap: HashMap<String, Any> = hashMapOf("id" to id)
            val returnData = repository.getRingListById(stringBeanHashMap).let {
                ResultHandling.onSuccess(it) { result ->
                    showRingsForSelect.value = result
                }
            }
            ResultHandling.onFailure(returnData)
        }
    }

    fun getShowRingsListByIdMore(page:Int,id:String) {
        viewModelScope.launch {
            val stringBeanHashMap: HashMap<String, Any> = hashMapOf("page" to page,"id" to id,"pageSize" to "12")
            val returnData = repository.getRingListById(stringBeanHashMap).let {
                ResultHandling.onSuccess(it) { result ->
                    showRingsByIdMore.value = result
                }
            }
            ResultHandling.onFailure(returnData)
        }
    }

    /**
     * Page and pageSize are sent as strings, and every call replaces singers rather than appending
     * to it.
     */
    fun getSingers(page:Int){
        viewModelScope.launch {
            val stringBeanHashMap: HashMap<String, Any> = HashMap()
            stringBeanHashMap["page"] = page.toString()
            stringBeanHashMap["pageSize"] = "20"
            repository.getSingers(stringBeanHashMap).let { result ->
                ResultHandling.onFailure(ResultHandling.onSuccess(result) {
                    // Each singer is wrapped in a SingersMultiItem with the value 1; the index
                    // from forEachIndexed is not used.
                    var singersList = arrayListOf<SingersMultiItem>()
                    it.list.forEachIndexed { index, singersItem ->
                        singersList.add(SingersMultiItem(singersItem,1))
                    }
                    singers.value = singersList
                })
            }
        }
    }
    /**
     * Sends an empty parameter map and posts the server object unchanged.
     */
    fun getThemeBanner(){
        viewModelScope.launch {
            val stringBeanHashMap: HashMap<String, Any> = HashMap()
            repository.getThemeBanner(stringBeanHashMap).let { result ->
                ResultHandling.onFailure(ResultHandling.onSuccess(result) {
                   themeFreeBanner.value = it
                })
            }
        }
    }
    /**
     * Calls ResultHandling.apiService() through safeApiCall rather than going through the
     * repository.
     */
    fun createRing(name:String){
        viewModelScope.launch {
            val stringBeanHashMap: HashMap<String, Any> = HashMap()
            stringBeanHashMap["name"] = name
            val  returnData = ResultHandling.safeApiCall {
                ResultHandling.apiService().createRing(stringBeanHashMap)
            }.let { result ->
                ResultHandling.onSuccess(result) {
                    // The coroutine waits 500 ms, without blocking the main thread, before the
                    // toast and the reload of ring bills.
                    delay(500)
                    ToastUtil.showShort("新建铃单成功！")
                    // Reloading after success lets ringBills pick up the new bill together with
                    // the trailing create entry.
                    getRingBill()
                }
            }
            ResultHandling.onFailure(returnData)
        }
    }
    /**
     * Sends is_top as the string "1" and posts the banner unchanged.
     */
    fun getBanner(){
        viewModelScope.launch {
            val stringBeanHashMap: HashMap<String, Any> = hashMapOf("is_top" to "1")
            repository.getBanner(stringBeanHashMap).let { result ->
                ResultHandling.onFailure(ResultHandling.onSuccess(result) {
                    freeBanner.value = it
                })
            }
        }
    }
    /**
     * First page of the free ranking, with no page parameter; the themed reorder matches
     * getFreeHomeRingsRankMore.
     */
    fun getFreeHomeRingsRank() {
        viewModelScope.launch {
            val stringBeanHashMap: HashMap<String, Any> = HashMap()
            stringBeanHashMap["id"] = "315497"
            stringBeanHashMap["pageSize"] = "12"
            val returnData = repository.getFreeRingsRank(stringBeanHashMap).let {
                ResultHandling.onSuccess(it) { result ->
                    if (ThemeManager.isEnabled()) {
                        showRingsList.value = SongListBean(result.data?.reordered()?.toMutableCopy(), result.total)
                    } else {
                        showRingsList.value = result
                    }
                }
            }
            ResultHandling.onFailure(returnData)
        }
    }
    /**
     * Each ranking group is copied into a RinkingListBean carrying its type, type_name and list.
     */
    fun getHomeRingsRank() {
        viewModelScope.launch {
            val stringBeanHashMap: HashMap<String, Any> = HashMap()
            val  returnData = repository.getHomeRingsRank(stringBeanHashMap).let {
                ResultHandling.onSuccess(it) {
                    val mutableList = mutableListOf<RinkingListBean>()
                    it.forEach {
                        mutableList.add(
                            RinkingListBean(
                                it.type,
                                it.type_name,
                                it.list
                            )
                        )
                    }
                    rankingLists.value = mutableList
                }
            }
            ResultHandling.onFailure(returnData)
        }
    }

    /**
     * On success this list always ends with one CREATE entry, so its size is the server bill count
     * plus one.
     */
    val ringBills = MutableLiveData<List<RingBillBean>>()
    /**
     * Kept private and exposed as read-only LiveData through centerInfoLive, so only this class
     * can write it.
     */
    private val centerInfo = MutableLiveData<CenterInfoBean>()

    val centerInfoLive: LiveData<CenterInfoBean> = centerInfo
    val recentRingCount = MutableLiveData<Int>()
    val localRingCount = MutableLiveData<Int>()

    val singers = MutableLiveData<List<SingersMultiItem>>()
    /**
     * Sends an empty parameter map and posts the center info unchanged.
     */
    fun getInfo() {
        viewModelScope.launch {
            val stringBeanHashMap: HashMap<String, Any> = HashMap()
            repository.getCenterInfo(stringBeanHashMap).let { result ->
                ResultHandling.onFailure(ResultHandling.onSuccess(result) {
                    centerInfo.value = it
                })
            }
        }
    }
    /**
     * Private, but listLiveData hands it out typed as MutableLiveData, so callers can still write
     * it.
     */
    private val localRings = MutableLiveData<List<Song>>()
    val listLiveData: MutableLiveData<List<Song>> get() = localRings

    /**
     * The songs load inside a viewModelScope coroutine, and the whole list is logged as JSON
     * before it is posted.
     */
    fun getLocalRing(context: Context) {
        viewModelScope.launch {
            val localRingsList =LocalSongLoader.loadSongs(context)
            LogUtil.d("xyz","本地铃声:${Gson().toJson(localRingsList)}")
            localRings.value = localRingsList;
        }
    }

    /**
     * Runs the same full song load as getLocalRing but posts only the list size; each call loads
     * again.
     */
    fun getLocalRingCount(context: Context) {
        viewModelScope.launch {
            val localRingsList =LocalSongLoader.loadSongs(context)
            LogUtil.d("xyz","本地铃声:${Gson().toJson(localRingsList)}")
            localRingCount.value = localRingsList.size
        }
    }

    /**
     * Reads the count from RecentRingStore rather than the repository.
     */
    fun getRecentlyRing() {
        viewModelScope.launch {
            val count = RecentRingStore.getRecentRingCount()
            recentRingCount.value = count
        }
    }
    /**
     * Maps each server bill's id, sheet_name, ring_sheet_items_count, cover_img and desc into a
     * RING_BILL entry.
     */
    fun getRingBill(){
        viewModelScope.launch {
            val stringBeanHashMap: HashMap<String, Any> = HashMap()
            repository.getRingBill(stringBeanHashMap).let { result ->
                ResultHandling.onFailure(ResultHandling.onSuccess(result) {
                    var ringBillsList = arrayListOf<RingBillBean>()
                    it.forEachIndexed { index, serverRingBillBean ->
                        ringBillsList.add(RingBillBean(RingBillTypeEnum.RING_BILL,serverRingBillBean.id,serverRingBillBean.sheet_name,serverRingBillBean.ring_sheet_items_count,serverRingBillBean.cover_img,serverRingBillBean.desc))
                    }
                    // Trailing entry used to create a new ring bill
                    ringBillsList.add(RingBillBean(RingBillTypeEnum.CREATE,"","","",null,null))
                    ringBills.value = ringBillsList
                })
            }
        }
    }
}
