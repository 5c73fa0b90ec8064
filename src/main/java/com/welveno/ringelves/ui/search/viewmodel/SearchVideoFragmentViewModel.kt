/*
 * Loads video search results page by page into two LiveData streams. refresh restarts at page 1,
 * and loadCurrentPage requests the page the counter holds. getList queries repository.searchVideo
 * with the stored keywords and a page size of 20, maps each item into a VideoBean, advances the
 * counter, and publishes page 1 to videos and later pages to moreVideos. Only the success result
 * is consumed here.
 */
package com.welveno.ringelves.ui.search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.ringelves.repository.bean.VideoBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.ResultHandling

class SearchVideoFragmentViewModel : BaseViewModel<Repository>() {

    private var videos = MutableLiveData<List<VideoBean>>()
    private var moreVideos = MutableLiveData<List<VideoBean>>()
    private var page = 1
    private var listJob: Job? = null
    private var keywords = ""

    /**
     * The page == 1 check reads this parameter, not the field just incremented, so refresh's
     * request lands in videos and the next loadCurrentPage, asking for page 2, lands in
     * moreVideos.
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
            ResultHandling.onComplete(
                ResultHandling.onSuccess(
                    repository.searchVideo(map)
                ) { t ->
                    val list = ArrayList<VideoBean>()
                    // A null data publishes an empty list and still advances the counter.
                    t.data?.forEach {
                        it.apply {
                            list.add(
                                VideoBean(
                                    id ?: "",
                                    nm ?: "",
                                    pvurl ?: "",
                                    url ?: "",
                                    listencount ?: "",
                                    collects_count.toString(),
                                    "0"
                                )
                            )
                        }
                    }
                    // Advance to the next page for the following load
                    this@SearchVideoFragmentViewModel.page+=1
                    if (page==1){
                        videos.value = list
                    }else{
                        moreVideos.value = list
                    }
                }
            )
        }
    }

    fun getMoreVideos(): MutableLiveData<List<VideoBean>> {
        return moreVideos
    }

    fun getVideos(): MutableLiveData<List<VideoBean>> {
        return videos
    }

    /**
     * Stores the term for the next request without resetting page; pair it with refresh for a new
     * search.
     */
    fun setKeywords(keywords: String) {
        this.keywords = keywords
    }

    fun loadCurrentPage(){
        getList(page)
    }

    fun refresh(){
        page = 1
        getList(page)
    }
}
