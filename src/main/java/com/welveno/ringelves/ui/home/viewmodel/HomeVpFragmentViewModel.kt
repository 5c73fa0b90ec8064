/*
 * Loads paged ringtone lists from the repository and publishes them through LiveData. The caller's
 * booleans and the ThemeManager flavor choose which endpoint is called. For ringtone lists, each
 * page is also turned into a mixed list where ad rows (type 2) follow every adInterval-th ringtone
 * row (type 1). State carries over between calls: nextPage, adCounter, searchId and flag all
 * persist. updateSearchId must run before loadPage or refresh, because searchId is lateinit and is
 * read inside every fetch.
 */
package com.welveno.ringelves.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.base.config.ProjectConfig
import com.welveno.ringelves.repository.bean.RingToneMultiItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.MoreSheetData
import unnamed.Repository
import unnamed.ThemeManager
import unnamed.handleError
import unnamed.onSuccess

class HomeVpFragmentViewModel : BaseViewModel<Repository>() {
    /**
     * Page number for the next request. It only goes up inside a success callback, so a failed or
     * cancelled request leaves it unchanged and the same page is asked for again.
     */
    private var nextPage = 1
    /**
     * Sent as the list id, or parsed as an integer rank type in the rank branches. If it is read
     * before updateSearchId sets it, the fetch throws.
     */
    private lateinit var searchId: String

    /**
     * Only page 1 results land here; later pages go to ringtones. Each emission holds just that
     * one page, not the pages before it.
     */
    val firstPageRingtones = MutableLiveData<List<RingtoneBean>>()
    val ringtones = MutableLiveData<List<RingtoneBean>>()
    val moreSheets = MutableLiveData<List<MoreSheetBean>>()
    /**
     * Holds the same page-1 data wrapped for mixed display: type 1 for ringtone rows and type 2
     * for ad rows, which reuse the neighbouring ringtone bean.
     */
    val firstPageMultiItems = MutableLiveData<List<RingToneMultiItem>>()
    val multiItems = MutableLiveData<List<RingToneMultiItem>>()
    /**
     * One-based running position of ringtones across pages. It is not reset per page, so ad
     * spacing carries on across page boundaries. Example with interval 4 and 20 items per page:
     * page 1 gets ads after items 4, 8, 12, 16 and 20; page 2 starts at 21, so its first ad
     * follows its 4th item (count 24).
     */
    private var adCounter = 1
    /**
     * Starts at 3 for the listed flavors and 4 otherwise. updateSearchId can overwrite it.
     */
    var adInterval: Int = if (
        ThemeManager.isResetAdFlavor() ||
        ThemeManager.isVipTopFlavor() ||
        ThemeManager.isVipRankFlavor() ||
        ThemeManager.isVipListFlavor() ||
        ThemeManager.isFullListFlavor()
        ) {
        3
    } else {
        4
    }
        private set
    /**
     * Read by updateSearchId to pick the interval and by the early-ad branch. It must be set
     * before those calls to take effect.
     */
    var flag = false
    private var pageJob: Job? = null


    /**
     * Picks a request by isRingtone first, then by the when conditions below. Each successful
     * response is mapped to beans and routed to the page-1 or later-page LiveData.
     */
    private fun fetchList(page: Int, isRingtone: Boolean, vipOrTopList: Boolean, topList: Boolean) {
        // A newer load (refresh or load-more) replaces one still in flight, so no stale page lands.
        pageJob?.cancel()
        pageJob = viewModelScope.launch {
            // Every branch except the empty-searchId case asks the server for 20 items per page.
            val params = hashMapOf<String, Any>()
            if (isRingtone) {
                params["id"] = searchId
                params["page"] = page
                params["pageSize"] = 20
                // Branches are tried in order, so the rank-list flavor wins even when vipOrTopList
                // or topList is true.
                when {
                    ThemeManager.isRankListFlavor() -> {
                        val result = repository.getSheetRingList(params)
                        result.onSuccess { success ->
                            val list = success.data.orEmpty().map {
                                // Missing fields become empty strings. The ninth argument is false
                                // here, and true in the rank-type and colour-ring branches.
                                RingtoneBean(it.id ?: "", it.audiourl ?: "", it.imgurl ?: "", it.title ?: "", it.singer ?: "", it.duration ?: "", it.listencount ?: "", it.aword ?: "",false, it)
                            } 
                            // The counter advances for every ringtone even when config disables
                            // ads, so turning ads on later does not shift positions already
                            // counted.
                            val multiData = list.flatMap { item ->
                                val result = mutableListOf<RingToneMultiItem>()
                                result.add(RingToneMultiItem(item, 1)) 
                                if (adCounter % adInterval == 0) {
                                    if (!ProjectConfig.config.isADFree && !ProjectConfig.removeAdFeed) {
                                        result.add(RingToneMultiItem(item, 2)) 
                                    }
                                }
                                adCounter++
                                result
                            }
                            // Routing depends on the page that was requested, not on nextPage,
                            // which may already have moved.
                            if (page == 1) {
                                firstPageRingtones.value = list
                                firstPageMultiItems.value = multiData
                            } else {
                                ringtones.value = list
                                multiItems.value = multiData
                            }
                            nextPage++
                        }.handleError()
                    }
                    // Reached only when the flavor is not rank-list and the caller passed
                    // vipOrTopList with one of these flavors. It uses the same page parameters.
                    vipOrTopList && (ThemeManager.isResetAdFlavor() || ThemeManager.isFixedIntervalFlavor() || ThemeManager.isVipTopFlavor() || ThemeManager.isVipRankFlavor() || ThemeManager.isVipListFlavor() || ThemeManager.isFullListFlavor()) -> {
                        params["id"] = searchId
                        val result = repository.getVipRingList(params)  
                        result.onSuccess { success ->
                            val list = success.data.orEmpty().map {
                                RingtoneBean(it.id ?: "", it.audiourl ?: "", it.imgurl ?: "", it.title ?: "", it.singer ?: "", it.duration ?: "", it.listencount ?: "", it.aword ?: "",false, it)
                            } 
                            val multiData = list.flatMap { item ->
                                val result = mutableListOf<RingToneMultiItem>()
                                result.add(RingToneMultiItem(item, 1)) 
                                if (adCounter % adInterval == 0) {
                                    if (!ProjectConfig.config.isADFree && !ProjectConfig.removeAdFeed) {
                                        result.add(RingToneMultiItem(item, 2)) 
                                    }
                                }
                                adCounter++
                                result
                            }
                            if (page == 1) {
                                firstPageRingtones.value = list
                                firstPageMultiItems.value = multiData
                            } else {
                                ringtones.value = list
                                multiItems.value = multiData
                            }
                            nextPage++
                        }.handleError()
                    }
                    topList && (ThemeManager.isResetAdFlavor() || ThemeManager.isFixedIntervalFlavor() || ThemeManager.isVipTopFlavor() || ThemeManager.isTopListFlavor() || ThemeManager.isRankTypeFlavor() || ThemeManager.isChartFlavor() || ThemeManager.isVipRankFlavor() || ThemeManager.isFullListFlavor()) -> {
                        // searchId must be numeric here, since toInt throws a
                        // NumberFormatException otherwise.
                        params["rankType"] = searchId.toInt()
                        val result = repository.getColorRingRankList(params)  
                        result.onSuccess { success ->
                            val list = success.data.orEmpty().map { RingtoneBean(it.id ?: "", it.audiourl ?: "", it.imgurl ?: "", it.title ?: "", it.singer ?: "", it.duration ?: "", it.listencount ?: "", it.aword ?: "",true, it) }
                            val multiData = list.flatMap { item ->
                                val result = mutableListOf<RingToneMultiItem>()
                                result.add(RingToneMultiItem(item, 1)) 
                                if (adCounter % adInterval == 0) {
                                    if (!ProjectConfig.config.isADFree && !ProjectConfig.removeAdFeed) {
                                        result.add(RingToneMultiItem(item, 2)) 
                                    }
                                }
                                adCounter++
                                result
                            }
                            if (page == 1) {
                                firstPageRingtones.value = list
                                firstPageMultiItems.value = multiData
                            } else {
                                ringtones.value = list
                                multiItems.value = multiData
                            }
                            nextPage++
                        }.handleError()
                    }
                    else -> {
                        // With no id, empty lists go to the page-1 LiveData without any request.
                        // This happens even for a later page, and nextPage does not advance.
                        if (searchId.isEmpty()) {
                            firstPageRingtones.value = ArrayList()
                            firstPageMultiItems.value = ArrayList()
                        } else {
                            val result = repository.getRingList(params)
                            result.onSuccess { success ->
                                val list = success.data.orEmpty().map {
                                    RingtoneBean(it.id ?: "", it.audiourl ?: "", it.imgurl ?: "", it.title ?: "", it.singer ?: "", it.duration ?: "", it.listencount ?: "", it.aword ?: "",false, it)
                                }
                                val multiData = list.flatMap { item ->
                                    val result = mutableListOf<RingToneMultiItem>()
                                    result.add(RingToneMultiItem(item, 1))
                                    // Extra ad slot after the second item when the flag is set
                                    if (ThemeManager.isEarlyAdFlavor() && flag) {
                                        // Fires only when adCounter is exactly 2, meaning the
                                        // second ringtone since the counter started at 1. With
                                        // adInterval 4 it cannot coincide with the interval slot,
                                        // so item 2 gets a single ad.
                                        if (adCounter == 2) {
                                            if (!ProjectConfig.config.isADFree && !ProjectConfig.removeAdFeed) {
                                                result.add(RingToneMultiItem(item, 2))
                                            }
                                        }
                                    }
                                    if (adCounter % adInterval == 0) {
                                        if (!ProjectConfig.config.isADFree && !ProjectConfig.removeAdFeed) {
                                            result.add(RingToneMultiItem(item, 2))
                                        }
                                    }
                                    adCounter++
                                    result
                                }
                                if (page == 1) {
                                    firstPageRingtones.value = list
                                    firstPageMultiItems.value = multiData
                                } else {
                                    ringtones.value = list
                                    multiItems.value = multiData
                                }
                                nextPage++
                            }.handleError()
                        }
                    }
                }
            } else {
                // This path builds no mixed list, so multiItems and firstPageMultiItems are never
                // updated here and adCounter does not move.
                params["page"] = page
                params["pageSize"] = 20
                if (ThemeManager.isRankListFlavor()) {
                    params["rankType"] = searchId.toInt()
                    val result = repository.getColorRingRankList(params)
                    result.onSuccess { success ->
                        val list = success.data.orEmpty().map {
                            RingtoneBean(it.id ?: "", it.audiourl ?: "", it.imgurl ?: "", it.title ?: "", it.singer ?: "", it.duration ?: "", it.listencount ?: "", it.aword ?: "",true, it)
                        } 
                        if (page == 1) {
                            firstPageRingtones.value = list
                        } else {
                            ringtones.value = list
                        }
                        nextPage++
                    }.handleError()
                } else {
                    params["id"] = searchId
                    // The colour-ring list is keyed by id rather than rank type, so searchId need
                    // not be numeric in this branch.
                    val result = repository.getColorRingList(params)
                    result.onSuccess { success ->
                        val list = success.data.orEmpty().map {
                            RingtoneBean(it.id ?: "", it.audiourl ?: "", it.imgurl ?: "", it.title ?: "", it.singer ?: "", it.duration ?: "", it.listencount ?: "", it.aword ?: "",true, it)
                        } 
                        if (page == 1) {
                            firstPageRingtones.value = list
                        } else {
                            ringtones.value = list
                        }
                        nextPage++
                    }.handleError()
                }
            }
        }
    }

    /**
     * Runs outside pageJob, so page loads and refreshes never cancel it.
     */
    fun loadMoreSheets() {
        viewModelScope.launch {
            val sheets = MoreSheetData.getMoreSheets()
            moreSheets.value = sheets
        }
    }

    /**
     * When a flavor matches both conditions, the second block wins. Example: the early-ad flavor
     * with flag true sets the interval to 4, and with flag false sets it to 3.
     */
    fun updateSearchId(id: String) {
        searchId = id
        if (ThemeManager.isFixedIntervalFlavor() || ThemeManager.isFullListFlavor() ) {
            adInterval = 3
        }
        if (ThemeManager.isEarlyAdFlavor() || ThemeManager.isFlagIntervalFlavor() ) {
            adInterval = if (flag) 4 else 3
        }
    }

    /**
     * A second call before the first succeeds cancels the first and requests the same page again,
     * because nextPage has not yet advanced.
     */
    fun loadPage(isRingtone: Boolean, vipOrTopList: Boolean, topList: Boolean) {  
        fetchList(nextPage, isRingtone, vipOrTopList, topList)
    }

    /**
     * adCounter is reset only in these three flavors; in the others, ad positions keep counting
     * from before the refresh. Resetting nextPage sends the result to the page-1 LiveData.
     */
    fun refresh(isRingtone: Boolean, vipOrTopList: Boolean, topList: Boolean) {  
        if (ThemeManager.isResetAdFlavor() || ThemeManager.isFixedIntervalFlavor() || ThemeManager.isFullListFlavor() ) adCounter = 1  
        nextPage = 1
        fetchList(nextPage, isRingtone, vipOrTopList, topList)
    }


}
