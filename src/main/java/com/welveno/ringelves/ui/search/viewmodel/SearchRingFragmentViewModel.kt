/*
 * Loads ringtone search results page by page and exposes them, along with failure flags and the
 * more-actions sheet list, through LiveData. setKeywords stores the term, refresh restarts at page
 * 1, and loadCurrentPage requests whatever page the counter holds. Both routes go through getList,
 * which queries repository.searchRing and maps each result into a RingtoneBean. The page counter
 * is shared state that advances only in the success callback, and the requested page decides
 * whether results go to list (page 1) or to moreList. getMoreData is separate and only fills
 * moreSheets.
 */
package com.welveno.ringelves.ui.search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.base.util.ToastUtil
import com.welveno.ringelves.ui.home.viewmodel.MoreSheetBean
import com.welveno.ringelves.ui.home.viewmodel.RingtoneBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.MoreSheetProvider
import unnamed.Repository
import unnamed.ResultHandling

class SearchRingFragmentViewModel : BaseViewModel<Repository>() {

    private var list = MutableLiveData<List<RingtoneBean>>()
    private var moreList = MutableLiveData<List<RingtoneBean>>()
    private var loading = MutableLiveData<Boolean>()
    private var error = MutableLiveData<Boolean>()
    private val moreSheets = MutableLiveData<List<MoreSheetBean>>()
    private var page = 1
    private var listJob: Job? = null
    private var keywords = ""

    /**
     * In the callbacks the unqualified page is this parameter, not the field, so the page == 1
     * branches follow the requested page. Example: refresh calls getList(1), and success moves the
     * field to 2 and fills list; loadCurrentPage then requests page 2, moves the field to 3 and
     * fills moreList.
     */
    fun getList(page: Int) {
        // A new load cancels the one still in flight, so a stale page neither advances the counter
        // nor reaches the LiveData.
        listJob?.cancel()
        listJob = viewModelScope.launch {
            val map = HashMap<String, Any>()
            map["keywords"] = keywords
            map["page"] = page
            map["pageSize"] = 20
            ResultHandling.onFailure(
                ResultHandling.onError(
                    ResultHandling.onSuccess(
                        repository.searchRing(map)
                    ) { t ->
                        val list = ArrayList<RingtoneBean>()
                        // A null data yields an empty list that is still published, and the
                        // counter still advances.
                        t.data?.forEach {
                            it.apply {
                                list.add(
                                    RingtoneBean(
                                        id ?: "",
                                        audiourl ?: "", imgurl ?: "", title ?: "", singer ?: "",
                                        duration ?: "", listencount ?: "", aword ?: "", false,
                                        this
                                    )
                                )
                            }

                        }
                        // Advance to the next page for the following load
                        this@SearchRingFragmentViewModel.page++
                        if (page == 1) {
                            // The local list shadows the field, hence the qualified receiver.
                            this@SearchRingFragmentViewModel.list.value = list
                        } else {
                            this@SearchRingFragmentViewModel.moreList.value = list
                        }
                    }
                ) { t ->
                    if (page == 1) {
                        // A failed first page is reported on loading and a failed later page on
                        // error.
                        loading.value = true
                    } else {
                        error.value = true
                    }
                }
            ) { errCode, errMsg ->
                ToastUtil.showShort(errMsg)
                if (page == 1) {
                    loading.value = true
                } else {
                    error.value = true
                }
            }
        }
    }

    fun getError(): MutableLiveData<Boolean> {
        return error
    }


    fun getMoreData() {
        viewModelScope.launch {
            getMoreSheets().value = MoreSheetProvider.getSheetList()
        }
    }

    fun getListLiveData(): MutableLiveData<List<RingtoneBean>> {
        return list
    }

    fun getMoreList(): MutableLiveData<List<RingtoneBean>> {
        return moreList
    }

    fun getMoreSheets(): MutableLiveData<List<MoreSheetBean>> {
        return moreSheets
    }

    fun getLoading(): MutableLiveData<Boolean> {
        return loading
    }

    /**
     * Only stores the term; it neither resets page nor starts a load, so a new search should go
     * through refresh.
     */
    fun setKeywords(keywords: String) {
        this.keywords = keywords
    }

    fun loadCurrentPage() {
        getList(page)
    }

    fun refresh() {
        page = 1
        getList(1)
    }
}
