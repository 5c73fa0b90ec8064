/*
 * Fetches one ring rank, selected by rankType, in pages of 15. refresh restarts at page 1 and
 * loadNextPage moves forward, and both run getList. getList sends page 1 results to listLiveData
 * and later pages to moreListLiveData, so observers replace on the first page and append on the
 * rest.
 */
package com.welveno.ringelves.ui.ranking.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.ringelves.repository.bean.ColorRingListBean
import com.welveno.ringelves.repository.bean.ColorRingListItemBean
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.handleError
import unnamed.onSuccess

class FreeRingtonesRankListViewModel : BaseViewModel<Repository>() {

    private var page = 1
    val listLiveData = MutableLiveData<List<ColorRingListItemBean>>()
    val moreListLiveData = MutableLiveData<List<ColorRingListItemBean>>()
    /**
     * Sent unchanged in every request, so set it before the first getList; otherwise 0 is sent.
     */
    var rankType = 0

    fun getList() {
        viewModelScope.launch {
            val map: HashMap<String, Any> = HashMap()
            map["rankType"] = rankType
            map["page"] = page
            map["pageSize"] = 15
            repository.getColorRingRankList(map)
                .onSuccess<ColorRingListBean> {
                    // The first page replaces the list, later pages are delivered separately
                    if (map["page"] == 1) {
                        // A null data field posts null here rather than an empty list.
                        listLiveData.value = it.data?.toMutableList()
                    } else {
                        moreListLiveData.value = it.data?.toMutableList()
                    }
                }.handleError()
        }
    }

    fun refresh() {
        page = 1
        getList()
    }

    fun loadNextPage() {
        page++
        getList()
    }
}
