package com.welveno.ringelves.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.ringelves.repository.bean.UsuallyBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.handleResult
import unnamed.onSuccess

/**
 * Holds the next page to request; first-page results and later-page results go to separate
 * LiveData so observers can replace or append.
 */
class UsuallyRingActivityViewModel : BaseViewModel<Repository>() {
    val listLiveData = MutableLiveData<List<UsuallyBean>>()
    val moreLiveData = MutableLiveData<List<UsuallyBean>>()
    private var page = 1
    private var loadJob: Job? = null

    fun loadPage(page: Int){
        // A new load cancels the one still in flight, so a stale page neither advances the counter
        // nor reaches the LiveData.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val map = HashMap<String, Any>()
            map["type"] = 1
            map["page"] = page
            map["pageSize"] = 20
            val usuallyListBeanResult = repository.getUsuallyList(map)
            // Inside this block, bare page is the parameter, so the page that was requested picks
            // the LiveData, not the advanced field.
            usuallyListBeanResult.onSuccess{
                // Advance to the next page after each successful load
                this@UsuallyRingActivityViewModel.page++
                if (page == 1){
                    listLiveData.value = it.data
                }else{
                    moreLiveData.value = it.data
                }
            }.handleResult()
        }
    }

    /**
     * Requests whatever page the field holds, which is one past the last page loaded successfully.
     */
    fun refresh(){
        loadPage(page)
    }
    /**
     * Resetting to 1 sends the result to listLiveData.
     */
    fun reload(){
        page = 1
        loadPage(page)
    }
}
