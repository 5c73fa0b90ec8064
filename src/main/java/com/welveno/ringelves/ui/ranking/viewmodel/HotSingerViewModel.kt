/*
 * Fetches the hot singer list in pages of 15, with no filter. refresh restarts at page 1 and
 * loadNextPage advances. getList sends page 1 to listLiveData and later pages to moreListLiveData.
 */
package com.welveno.ringelves.ui.ranking.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.ringelves.repository.bean.Singer
import com.welveno.ringelves.repository.bean.SingersBean
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.handleError
import unnamed.onSuccess

class HotSingerViewModel : BaseViewModel<Repository>() {

    /**
     * loadNextPage increments this before each fetch, so after refresh and two loadNextPage calls
     * the request asks for page 3.
     */
    private var page = 1
    val listLiveData = MutableLiveData<List<Singer>>()
    val moreListLiveData = MutableLiveData<List<Singer>>()

    fun getList() {
        viewModelScope.launch {
            val map: HashMap<String, Any> = HashMap()
            map["page"] = page
            map["pageSize"] = 15
            repository.getHotSingerList(map)
                .onSuccess<SingersBean> {
                    // The first page replaces the list, later pages are delivered separately
                    if (page == 1) {
                        // Posts a mutable copy of the response list.
                        listLiveData.value = it.list.toMutableList()
                    } else {
                        moreListLiveData.value = it.list.toMutableList()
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
