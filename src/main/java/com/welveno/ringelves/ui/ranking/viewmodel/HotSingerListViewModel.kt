/*
 * Fetches the rings of one singer, chosen by singerId, in pages of 15. refresh goes back to page 1
 * and loadNextPage steps ahead. getList routes page 1 to listLiveData and later pages to
 * moreListLiveData.
 */
package com.welveno.ringelves.ui.ranking.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.ringelves.repository.bean.RingGetRingInfoDataBean
import com.welveno.ringelves.repository.bean.RingGetRingListBean
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.handleError
import unnamed.onSuccess

class HotSingerListViewModel : BaseViewModel<Repository>() {

    private var page = 1
    val listLiveData = MutableLiveData<List<RingGetRingInfoDataBean>>()
    val moreListLiveData = MutableLiveData<List<RingGetRingInfoDataBean>>()
    /**
     * Sent as the id parameter, so set it before the first getList.
     */
    var singerId = 0

    fun getList() {
        viewModelScope.launch {
            val map: HashMap<String, Any> = HashMap()
            map["id"] = singerId
            map["page"] = page
            map["pageSize"] = 15
            // The page check in the callback reads the field when the response arrives, not the
            // value put in the map.
            repository.getSingerRingList(map)
                .onSuccess<RingGetRingListBean> {
                    // The first page replaces the list, later pages are delivered separately
                    if (page == 1) {
                        // A missing data field is replaced by an empty list, so this path never
                        // posts null.
                        listLiveData.value = it.data ?: ArrayList()
                    } else {
                        moreListLiveData.value = it.data ?: ArrayList()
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
