/*
 * Loads a paged ringtone feed for one of three tabs by running two keyword searches per page,
 * merging their results, inserting ad entries and publishing the list through ringToneList.
 * setTabType picks the keyword pair; resetAndLoad starts again at page 1, and reloadCurrentPage
 * requests whatever page the counter holds. Each search is a one-shot callbackFlow that sends a
 * single list, which is empty on exception or failure, so combine emits once per load. The page
 * and itemCount counters persist across loads: page advances after each emission, and itemCount
 * carries the ad spacing from one page to the next.
 */
package com.welveno.ringelves.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.base.config.ProjectConfig
import com.welveno.base.util.ToastUtil
import com.welveno.ringelves.repository.bean.RingToneMultiItem
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.ThemeManager
import unnamed.handleException
import unnamed.handleFailure
import unnamed.handleSuccess
import kotlinx.coroutines.flow.combine

class HomeBannerViewModel : BaseViewModel<Repository>() {
    private var tabType = 0 //  0:来电/电话  1:短信/信息  2:起床/早安
    val ringToneList = MutableLiveData<List<RingToneMultiItem>>()
    private var page = 1
    /**
     * Running 1-based position of each ringtone across all pages since the last reset; it drives
     * where ads go.
     */
    private var itemCount = 1
    private var listJob: Job? = null
    /**
     * Fixed when the view model is created. With 4, ads follow the 4th, 8th, 12th ringtone, and so
     * on.
     */
    private val adInterval = if (ThemeManager.isCompactFeed() || ThemeManager.isCompactFeedVariant()) 3 else 4

    private fun loadList(pageNo: Int) {
        // A newer load (reset or next page) replaces one still in flight, so no stale page lands.
        listJob?.cancel()
        listJob = viewModelScope.launch {
            // A tabType other than 0, 1 or 2 launches a job that does nothing and leaves
            // ringToneList unchanged.
            when (tabType) {
                0 -> {
                    // 来电 + 电话
                    combine(
                        createRequestFlow(pageNo, "来电"),
                        createRequestFlow(pageNo, "电话")
                    ) { incomingList, callList ->
                        val merged = incomingList.toMutableList().apply { addAll(callList) }
                        // The first keyword's results come before the second's, so a page holds up
                        // to 40 ringtones before ads are added.
                        buildMultiItems(merged)
                    }.collect {
                        // This runs once per load, because each side emits one list. After it
                        // runs, page points at the next page to request.
                        page++
                        ringToneList.value = it
                    }
                }
                1 -> {
                    // 短信 + 信息
                    combine(
                        createRequestFlow(pageNo, "短信"),
                        createRequestFlow(pageNo, "信息")
                    ) { smsList, infoList ->
                        val merged = smsList.toMutableList().apply { addAll(infoList) }
                        buildMultiItems(merged)
                    }.collect {
                        page++
                        ringToneList.value = it
                    }
                }
                2 -> {
                    // 起床 + 早安
                    combine(
                        createRequestFlow(pageNo, "起床"),
                        createRequestFlow(pageNo, "早安")
                    ) { wakeUpList, morningList ->
                        val merged = wakeUpList.toMutableList().apply { addAll(morningList) }
                        buildMultiItems(merged)
                    }.collect {
                        page++
                        ringToneList.value = it
                    }
                }
            }
        }
    }

    private fun createRequestFlow(pageNo: Int, keyword: String): Flow<List<RingtoneBean>> = callbackFlow {
        val params = HashMap<String, Any>()
        params["keywords"] = keyword
        params["page"] = pageNo
        params["pageSize"] = 20
        // Both keyword requests send the same page number and page size, so the two merged lists
        // stay in step.
        val result = repository.searchRing(params)
        result.handleSuccess { response ->
            val data = mutableListOf<RingtoneBean>()
            // When the response has no data, an empty list is still sent, so combine can emit.
            // Missing fields become empty strings.
            response.data?.forEach { item ->
                data.add(
                    RingtoneBean(
                        item.id ?: "",
                        item.audiourl ?: "",
                        item.imgurl ?: "",
                        item.title ?: "",
                        item.singer ?: "",
                        item.duration ?: "",
                        item.listencount ?: "",
                        item.aword ?: "",
                        false,
                        item
                    )
                )
            }
            send(data)
        }.handleException {
            trySend(emptyList())
        }
            .handleFailure { _, s ->
                ToastUtil.showShort(s)
                trySend(emptyList())
            }
        // The one list is sent, so the channel closes and awaitClose returns at once; the combined
        // flow then completes and its collector ends.
        close()
        awaitClose { }
    }

    private fun buildMultiItems(list: List<RingtoneBean>): List<RingToneMultiItem> {
        val multiItemList = mutableListOf<RingToneMultiItem>()
        list.forEach { item ->
            multiItemList.add(RingToneMultiItem(item, 1))
            // 每隔 adInterval 条插入一条广告条目
            if (itemCount % adInterval == 0 && !ProjectConfig.config.isADFree && !ProjectConfig.removeAdFeed) {
                // The ad entry reuses the same bean and differs only by type 2. It is skipped when
                // either ad-free setting is on, but itemCount still advances.
                multiItemList.add(RingToneMultiItem(item, 2))
            }
            itemCount++
        }
        return multiItemList
    }

    fun setTabType(type: Int){
        tabType = type
    }
    fun getPage(): Int {
        return page
    }

    fun setPage(pageNum: Int) {
        page = pageNum
    }

    /**
     * After a successful load, page has already been incremented, so this fetches the following
     * page. itemCount is kept, so ad spacing continues from the previous page.
     */
    fun reloadCurrentPage() {
        loadList(page)
    }

    fun resetAndLoad() {
        // Both counters must be reset together. Otherwise the first page would inherit the ad
        // offset from the previous tab or list.
        page = 1
        itemCount = 1
        loadList(1)
    }
}
