/*
 * Loads several ringtone lists from the repository, each in its own coroutine on viewModelScope,
 * and publishes them through LiveData that screens get from the getter functions. Every loader
 * builds a parameter map, maps each returned record into a RingtoneBean with null text fields
 * turned into empty strings, and sets the value only inside handleSuccess. The paged loaders send
 * page 1 to a main LiveData and any other page to a matching "More" LiveData, so observers can
 * tell a fresh list from a page to append. The special list also mixes in extra entries, counted
 * by adCounter across calls.
 */
package com.welveno.ringelves.ui.find.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.base.config.ProjectConfig
import com.welveno.ringelves.repository.bean.RingToneMultiItem
import com.welveno.ringelves.ui.home.viewmodel.RingtoneBean
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.handleError
import unnamed.handleSuccess

class FindViewModel : BaseViewModel<Repository>() {
    /**
     * Replaced as a whole on each successful loadDailyRecommend; it has no paging and no "More"
     * counterpart.
     */
    private val dailyRecommend = MutableLiveData<MutableList<RingtoneBean>>()
    /**
     * Holds the mixed content and ad entries for page 1 when loadColorRingsSpecialList runs with
     * isAd true; specialListMore gets the later pages.
     */
    private val specialList = MutableLiveData<MutableList<RingToneMultiItem>>()
    private val specialListMore = MutableLiveData<MutableList<RingToneMultiItem>>()
    /**
     * Filled by the same loader with isAd false, as plain beans with no ad entries.
     */
    private val colorRings = MutableLiveData<MutableList<RingtoneBean>>()
    private val colorRingsMore = MutableLiveData<MutableList<RingtoneBean>>()
    /**
     * hotList and interestList are both fed by getRingListByType and differ only in the type the
     * caller passes.
     */
    private val hotList = MutableLiveData<List<RingtoneBean>>()
    private val hotListMore = MutableLiveData<List<RingtoneBean>>()
    private val interestList = MutableLiveData<List<RingtoneBean>>()
    private val interestListMore = MutableLiveData<List<RingtoneBean>>()
    private var pageIndex = 1
    /**
     * Counts content items across calls to the ad-mixing path, so ad positions carry on from one
     * page to the next; only a page 1 request with isAd true resets it.
     */
    private var adCounter = 1
    private var adInterval = 6

    /**
     * Both branches read the same endpoint. This is the only mapping that takes the id from
     * media_id and not from id.
     */
    fun loadColorRingsSpecialList(page: Int, pageSize: Int = 20,isAd:Boolean =false) {
        viewModelScope.launch {
            val parameters = HashMap<String, Any>().apply {
                put("page", page)
                put("pageSize", pageSize)
            }

            repository.getColorRingsList(parameters).handleSuccess { result ->
                // 将RingGetRingInfoDataBean转换为RingtoneBean
                val ringtoneList = ArrayList<RingtoneBean>()

                // A null data list becomes empty, so an empty list is still published and replaces
                // any earlier page 1 list.
                for (ringBean in result.data.orEmpty()) {
                    ringtoneList.add(
                        RingtoneBean(
                            id = ringBean.media_id.orEmpty(),
                            url = ringBean.audiourl.orEmpty(),
                            iconUrl = ringBean.imgurl.orEmpty(),
                            musicName = ringBean.title.orEmpty(),
                            singer = ringBean.singer.orEmpty(),
                            duration = ringBean.duration.orEmpty(),
                            playCount = ringBean.listencount.orEmpty(),
                            desc = ringBean.aword.orEmpty(),
                            isCrbt = false,
                            data = ringBean
                        )
                    )
                }
                // Every item for which adCounter is a multiple of adInterval gets an extra entry
                // after it. With pageSize 20, page 1 counts 1 to 20 and adds entries after items
                // 6, 12 and 18, giving 23 entries. Page 2 then counts 21 to 40 and adds entries
                // after its items 4, 10 and 16, which hold counts 24, 30 and 36.
                if(isAd){
                    val resultList = ArrayList<RingToneMultiItem>()
                    // Page 1 starts the list again, so the ad slots restart with it.
                    if (page == 1) adCounter = 1
                    // 处理广告和内容混合
                    ringtoneList.forEach { item ->
                        // 添加内容项
                        resultList.add(RingToneMultiItem(item,1))

                        // 检查广告条件
                        if (adCounter % adInterval == 0) {
                            // The ad-free flags are read once per matching item, so if they change
                            // in the middle of a page, the later slots on that page follow the new
                            // value.
                            if (!ProjectConfig.config.isADFree && !ProjectConfig.removeAdFeed) {
                                // The ad entry reuses the preceding ringtone as its payload and
                                // uses type 2 in place of the content type 1.
                                resultList.add(RingToneMultiItem(item,2))
                            }
                        }
                        // The counter moves on even when the ad entry is skipped, so turning ads
                        // off and on again does not shift where slots fall.
                        adCounter++
                    }

                    // Any page other than 1, including 0 or a negative page, goes to the "More"
                    // LiveData.
                    if (page == 1) {
                        specialList.value = resultList
                    } else {
                        specialListMore.value = resultList
                    }
                }else{
                    if (page == 1) {
                        colorRings.value = ringtoneList
                    } else {
                        colorRingsMore.value = ringtoneList
                    }
                }
                pageIndex++
            }.handleError()
        }
    }

    fun loadDailyRecommend() {
        viewModelScope.launch {
            // The map is sent empty, so the request carries no paging or filter values.
            val parameters = HashMap<String, Any>()

            // Nothing is published when the call fails; the LiveData keeps its last value.
            repository.getDailyRecommend(parameters).handleSuccess { result ->
                 val ringtoneList = ArrayList<RingtoneBean>()

                for (ringBean in result.data.orEmpty()) {
                    ringtoneList.add(
                        RingtoneBean(
                            id = ringBean.id.orEmpty(),
                            url = ringBean.audiourl.orEmpty(),
                            iconUrl = ringBean.imgurl.orEmpty(),
                            musicName = ringBean.title.orEmpty(),
                            singer = ringBean.singer.orEmpty(),
                            duration = ringBean.duration.orEmpty(),
                            playCount = ringBean.listencount.orEmpty(),
                            desc = ringBean.aword.orEmpty(),
                            isCrbt = false,
                            data = ringBean
                        )
                    )
                }


                // Setting value dispatches synchronously, which LiveData allows only on the main
                // thread.
                dailyRecommend.value = ringtoneList

            }.handleError()
        }
    }

    // 热门音乐列表加载
    fun loadHotList(type: String, page: Int, pageSize: Int) {
        viewModelScope.launch {
            // The type value is passed through exactly as the caller gave it.
            val parameters = HashMap<String, Any>().apply {
                put("page", page)
                put("pageSize", pageSize)
                put("type", type)
            }

            // Same mapping as the special list, but the id comes from the record's id field.
            repository.getRingListByType(parameters).handleSuccess { response ->
                // 将RingGetRingInfoDataBean转换为RingtoneBean
                val ringtoneList = ArrayList<RingtoneBean>()

                for (ringBean in response.data.orEmpty()) {
                    ringtoneList.add(
                        RingtoneBean(
                            id = ringBean.id.orEmpty(),
                            url = ringBean.audiourl ?: "",
                            iconUrl = ringBean.imgurl ?: "",
                            musicName = ringBean.title ?: "",
                            singer = ringBean.singer ?: "",
                            duration = ringBean.duration ?: "",
                            playCount = ringBean.listencount ?: "",
                            desc = ringBean.aword ?: "",
                            isCrbt = false,
                            data = ringBean
                        )
                    )
                }

                // Page 1 replaces the hot list and other pages go to hotListMore, which observers
                // append.
                if (page == 1) {
                    hotList.value = ringtoneList
                } else {
                    hotListMore.value = ringtoneList
                }
                pageIndex++
            }.handleError()
        }
    }

    // 兴趣音乐列表加载
    fun loadInterestList(type: String, page: Int, pageSize: Int) {
        // Same as loadHotList but publishes to the interest LiveData, so two lists with different
        // types can load at the same time without overwriting each other.
        viewModelScope.launch {
            val parameters = HashMap<String, Any>().apply {
                put("page", page)
                put("pageSize", pageSize)
                put("type", type)
            }

            repository.getRingListByType(parameters).handleSuccess { response ->
                // 将RingGetRingInfoDataBean转换为RingtoneBean
                val ringtoneList = ArrayList<RingtoneBean>()

                for (ringBean in response.data.orEmpty()) {
                    ringtoneList.add(
                        RingtoneBean(
                            id = ringBean.id.orEmpty(),
                            url = ringBean.audiourl ?: "",
                            iconUrl = ringBean.imgurl ?: "",
                            musicName = ringBean.title ?: "",
                            singer = ringBean.singer ?: "",
                            duration = ringBean.duration ?: "",
                            playCount = ringBean.listencount ?: "",
                            desc = ringBean.aword ?: "",
                            isCrbt = false,
                            data = ringBean
                        )
                    )
                }

                // A late page 1 response can replace interestList after more pages have already
                // been delivered, because the requests are not ordered against each other.
                if (page == 1) {
                    interestList.value = ringtoneList
                } else {
                    interestListMore.value = ringtoneList
                }
                pageIndex++
            }.handleError()
        }
    }

    /**
     * The getters return the MutableLiveData itself, so a caller could also set values on it.
     */
    fun getDailyRecommend(): MutableLiveData<MutableList<RingtoneBean>> = dailyRecommend

    fun getHotListMore(): MutableLiveData<List<RingtoneBean>> = hotListMore

    fun getInterestListMore(): MutableLiveData<List<RingtoneBean>> = interestListMore

    /**
     * Observe this together with getSpecialList; specialListMore carries only the newest page,
     * already mixed with its ad entries.
     */
    fun getSpecialListMore(): MutableLiveData<MutableList<RingToneMultiItem>> = specialListMore

    fun getColorRingsMore(): MutableLiveData<MutableList<RingtoneBean>> = colorRingsMore

    fun getHotList(): MutableLiveData<List<RingtoneBean>> = hotList

    fun getInterestList(): MutableLiveData<List<RingtoneBean>> = interestList

    fun getSpecialList(): MutableLiveData<MutableList<RingToneMultiItem>> = specialList

    fun getColorRings(): MutableLiveData<MutableList<RingtoneBean>> = colorRings

}
