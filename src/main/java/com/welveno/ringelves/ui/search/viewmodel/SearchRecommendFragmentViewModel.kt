/*
 * Feeds the search recommendation screen with three lists, each published through its own
 * LiveData: search history read from SearchHistoryDao, hot tags and a ringtone list from the
 * repository. Every loader runs on viewModelScope and assigns .value inside the coroutine. Because
 * viewModelScope runs on the main dispatcher, these direct assignments happen on the main thread.
 * clearAll and deleteById change the table first and then publish the new history, so observers
 * never see rows that were just removed. The history entry format depends on ThemeManager flags,
 * so consumers must handle both forms.
 */
package com.welveno.ringelves.ui.search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.ringelves.ui.home.viewmodel.RingtoneBean
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.ResultHandling
import unnamed.SearchHistoryDao
import unnamed.ThemeManager

class SearchRecommendFragmentViewModel : BaseViewModel<Repository>() {
    /**
     * Entries are either "id,name" strings or bare names, depending on which ThemeManager branch
     * produced them.
     */
    val historyListLiveData = MutableLiveData<List<String>>()
    /**
     * Publishes an empty list directly after clearing instead of re-querying the table.
     */
    fun clearAll() {
        viewModelScope.launch {
            SearchHistoryDao.clearAll()
            historyListLiveData.value = ArrayList()
        }

    }

    /**
     * Rebuilds the list the same way as getSearchHistory after the row is deleted; ids reach the
     * UI only through the "id,name" form.
     */
    fun deleteById(id: Int) {
        viewModelScope.launch {
            SearchHistoryDao.deleteById(id)
            val list = ArrayList<String>()
//            获取最近五条数据，倒序显示
            if (ThemeManager.showsRecentHistory() || ThemeManager.limitsSearchHistory() || ThemeManager.keepsShortHistory()) {
                val searchHistory = SearchHistoryDao.getLatest(5)
                if (searchHistory != null) {
                    // reversed() flips the DAO order, e.g. rows [7 "x", 9 "y"] become "9,y",
                    // "7,x".
                    searchHistory.reversed().forEach { item -> list.add("${item.id},${item.name}") } // 将搜索历史记录添加到列表中
                }
            } else {
                // A null result leaves the list empty, and that empty list is still published.
                val searchHistory = SearchHistoryDao.getAll()
                if (searchHistory != null) {
                    searchHistory.reversed().forEach { item -> list.add(item.name) } // 将搜索历史记录添加到列表中
                }
            }
            historyListLiveData.value = list
        }
    }

    fun getSearchHistory() {
        viewModelScope.launch {
            val list = ArrayList<String>()
//            获取最近五条数据，倒序显示
            if (ThemeManager.showsRecentHistory() || ThemeManager.limitsSearchHistory() || ThemeManager.keepsShortHistory()) {
                val searchHistory = SearchHistoryDao.getLatest(5)
                if (searchHistory != null) {
                    searchHistory.reversed().forEach { item -> list.add("${item.id},${item.name}") } // 将搜索历史记录添加到列表中
                }
            } else {
                val searchHistory = SearchHistoryDao.getAll()
                if (searchHistory != null) {
                    searchHistory.reversed().forEach { item -> list.add(item.name) } // 将搜索历史记录添加到列表中
                }
            }
            historyListLiveData.value = list
        }
    }

    private val tagsLiveData = MutableLiveData<List<String>>()
    /**
     * Hands out the mutable instance itself, so callers can observe it and also set it.
     */
    fun getTagsLiveData() = tagsLiveData
    fun getTags() {
        viewModelScope.launch {
            val list = ArrayList<String>()
            // tagsLiveData is set only inside the handle callback; each word gets a "#" prefix
            // ("rock" → "#rock"), and null data yields an empty list.
            ResultHandling.check(ResultHandling.handle(repository.getHotWords(HashMap())) {
                it.data?.forEach { item -> list.add("#$item") } // 将热门标签添加到列表中
                tagsLiveData.value = list
            })
        }
    }

    private val discoveredLiveData = MutableLiveData<List<RingtoneBean>>()
    fun getDiscoveredLiveData() = discoveredLiveData
    /**
     * Each returned item becomes a RingtoneBean that also keeps the raw item as data.
     */
    fun getSearchDiscovered() {
        viewModelScope.launch {
            ResultHandling.check(
                ResultHandling.handle(
                    repository.getRingList(
                        HashMap()
                    )
                ) { data ->
                    val ringtones = ArrayList<RingtoneBean>()
                    // Null fields become empty strings and no item is marked as a colour ring (isCrbt false).
                    data.data?.forEach { item ->
                        ringtones.add(
                            RingtoneBean(
                                item.id ?: "",
                                item.audiourl ?: "",
                                item.imgurl ?: "",
                                item.title ?: "",
                                item.singer ?: "",
                                item.duration ?: "",
                                item.listencount ?: "",
                                item.aword ?: "",
                                isCrbt = false,
                                data = item
                            )
                        )
                    } // 将铃声添加到列表中
                    // Replaces the whole discovered list rather than appending to it.
                    discoveredLiveData.value = ringtones
                })
        }
    }

}
