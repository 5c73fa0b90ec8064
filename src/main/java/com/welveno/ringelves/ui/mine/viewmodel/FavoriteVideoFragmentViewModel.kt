/*
 * Loads the user's favorite rings as pages of 20 video items. The first page is published on
 * videoList and later pages on moreVideoList. refresh resets the page counter and requests page 1.
 * loadNextPage requests the page the counter currently holds, and each mapped response moves the
 * counter forward by one.
 */
package com.welveno.ringelves.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.ringelves.repository.bean.VideoBean
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.ResultHandling

class FavoriteVideoFragmentViewModel: BaseViewModel<Repository>() {
    private var videoListLive = MutableLiveData<List<VideoBean>>()
    private var moreVideoListLive = MutableLiveData<List<VideoBean>>()
    /**
     * This is the page loadNextPage requests next: once refresh has fetched page 1 it becomes 2,
     * so the next loadNextPage asks for page 2.
     */
    private var pageIndex = 1

    val videoList: MutableLiveData<List<VideoBean>>
        get() = videoListLive

    val moreVideoList: MutableLiveData<List<VideoBean>>
        get() = moreVideoListLive

    fun fetchVideos(page: Int) {
        viewModelScope.launch {
            val map = hashMapOf<String, Any>()
            map["type"] = 2
            map["page"] = page
            map["pageSize"] = 20
            ResultHandling.consume(ResultHandling.map(repository.getFavoriteRings(map)) { favorites ->
                val list = mutableListOf<VideoBean>()
                favorites.list?.forEach {
                    // Null fields become empty strings so each VideoBean gets non-null text, and
                    // the last two arguments are always "0".
                    list.add(VideoBean(it.media_id ?: "", it.title ?: "", it.img_url ?: "", it.audio_url ?: "", it.listen_count ?: "", "0", "0"))
                }
                ++pageIndex
                if (page == 1) {
                    videoListLive.value = list
                } else {
                    moreVideoListLive.value = list
                }
            })
        }
    }

    fun loadNextPage() {
        fetchVideos(pageIndex)
    }

    fun refresh() {
        pageIndex = 1
        fetchVideos(1)
    }
}
