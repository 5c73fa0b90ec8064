/*
 * Loads the singer list and one singer's rings page by page, sending page 1 to the "first"
 * LiveData and later pages to the "more" ones. In loadMore and onRefresh the id -1 selects the
 * singer list, and any other id fetches that singer's rings. Both requests share one page counter
 * that onRefresh resets to 1 and each onSuccess block raises by one.
 */
package com.welveno.ringelves.ui.district.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.ringelves.repository.bean.RingGetRingListBean
import com.welveno.ringelves.repository.bean.Singer
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.handleResult
import unnamed.onSuccess

/**
 * 歌手
 */
class SingerViewModel : BaseViewModel<Repository>()
{
    // 歌手列表
    val firstSingerList = MutableLiveData<List<Singer>>()
    val moreSingerList = MutableLiveData<List<Singer>>()

    // 歌手铃声列表
    val firstRingList = MutableLiveData<RingGetRingListBean>()
    val moreRingList = MutableLiveData<RingGetRingListBean>()

    /**
     * For example onRefresh(5) fetches rings page 1 and leaves 2; loadMore(5) then fetches page 2
     * into moreRingList and leaves 3.
     */
    private var page = 1

    /**
     * 歌手ID获取歌手作品
     */
    fun doRingGetSingerRings(page: Int, id: Int)
    {
        viewModelScope.launch {
            val requestBody = HashMap<String, Any>()

            requestBody["page"] = page
            requestBody["pageSize"] = "20"
            requestBody["id"] = id
            val ringGetSingerRings = repository.fetchSingerRings(requestBody)

            ringGetSingerRings.onSuccess {
                if (page == 1) {
                    // The whole response bean is published unchanged, unlike the singer list,
                    // which is copied into a new list.
                    firstRingList.value = it
                }
                else {
                    moreRingList.value = it
                }
                this@SingerViewModel.page += 1
            }.handleResult()
        }
    }

    /**
     * 获取歌手列表
     */
    fun getSingerList(page: Int = 1)
    {
        viewModelScope.launch {
            val requestBody = HashMap<String, Any>()

            requestBody["page"] = page
            requestBody["pageSize"] = "20"
            val ringGetSingerList = repository.fetchSingerList(requestBody)

            ringGetSingerList.onSuccess {
                val list = ArrayList<Singer>()

                // it.list is read without a null check, and each singer is copied into the new
                // list in order.
                it.list.forEachIndexed { _, s ->
                    list.add(s)
                }

                if (page == 1) {
                    firstSingerList.value = list
                }
                else {
                    moreSingerList.value = list
                }
                this@SingerViewModel.page += 1
            }.handleResult()
        }
    }

    /**
     * 加载更多
     */
    fun loadMore(id: Int = -1)
    {
        // Since -1 is the default, calling loadMore() with no argument pages the singer list.
        if (id == -1) {
            getSingerList(page)
        }
        else {
            doRingGetSingerRings(page, id)
        }
    }

    /**
     * 刷新数据
     */
    fun onRefresh(id: Int = -1)
    {
        page = 1
        if (id == -1) {
            getSingerList(1)
        }
        else {
            doRingGetSingerRings(1, id)
        }
    }
}
