/*
 * Fetches ring categories and a paged ring list for categoryId, publishing the results through
 * LiveData. Page 1 results go to listLiveData and later pages go to moreListLiveData, so observers
 * can replace or append. refresh and nextPage set the shared page counter before calling loadList.
 */
package com.welveno.ringelves.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.ringelves.repository.bean.RingGetRingCategoryColBean
import com.welveno.ringelves.repository.bean.RingGetRingInfoDataBean
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.ResultHandling

class FreeRingViewModel : BaseViewModel<Repository>() {
    val categoryLiveData = MutableLiveData<List<RingGetRingCategoryColBean>>()

    /**
     * One-based; only refresh resets it, and nextPage raises it without an upper bound.
     */
    private var page = 1
    var categoryId = "317149"
    val listLiveData = MutableLiveData<List<RingGetRingInfoDataBean>>()
    val moreListLiveData = MutableLiveData<List<RingGetRingInfoDataBean>>()
    fun loadList() {
        viewModelScope.launch {
            val hashMap = HashMap<String, Any>()
            // This is read when the request is built, so set categoryId before refresh to switch
            // categories.
            hashMap["id"] = categoryId
            hashMap["page"] = page
            hashMap["pageSize"] = 15
            val result =getRepository().getRingList(hashMap)
            val data = ResultHandling.handle(result) { bean ->
                val list = bean.data ?: arrayListOf()
                // The first page replaces the list, later pages are delivered separately
                if (page == 1) {
                    listLiveData.value = list
                } else {
                    moreListLiveData.value = list
                }
            }
            ResultHandling.finish(data)
        }
    }
    fun loadTitle(){
        viewModelScope.launch {
            val result =getRepository().getRingCategory()
            val data = ResultHandling.handle(result) { bean ->
                categoryLiveData.value = bean.data?.cols ?: arrayListOf()
            }
            ResultHandling.finish(data)
        }
    }
    fun nextPage(){
        // The counter goes up before loading, so the request fetches the following page and its
        // result reaches moreListLiveData.
        page++
        loadList()
    }
    fun refresh() {
        page = 1
        loadList()
    }
}
