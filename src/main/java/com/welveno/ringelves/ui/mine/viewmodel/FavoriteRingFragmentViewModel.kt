/*
 * Supplies a paged favourites list, the center info record and the action sheet to a screen, each
 * fetched in a viewModelScope coroutine. getList requests pages of 20 with type 1 and maps each
 * favourite record into a RingtoneBean. It sends page one to listLiveData and later pages to
 * moreListLiveData, so observers can tell a replacement from an append. The private page counter
 * links loadNextPage and reload: reload sets it back to 1, and each successful fetch advances it.
 */
package com.welveno.ringelves.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.ringelves.repository.bean.CenterInfoBean
import com.welveno.ringelves.ui.home.viewmodel.MoreSheetBean
import com.welveno.ringelves.ui.home.viewmodel.RingtoneBean
import kotlinx.coroutines.launch
import unnamed.MoreSheetData
import unnamed.Repository
import unnamed.handleResult
import unnamed.onSuccess

class FavoriteRingFragmentViewModel : BaseViewModel<Repository>() {
    val listLiveData: MutableLiveData<MutableList<RingtoneBean>> = MutableLiveData<MutableList<RingtoneBean>>()
    val moreListLiveData: MutableLiveData<List<RingtoneBean>> = MutableLiveData()

    /**
     * More Sheet Live Data
     */
    val moreSheetLiveData: MutableLiveData<MutableList<MoreSheetBean>> = MutableLiveData()
    /**
     * The next page that loadNextPage will request. It grows by one only inside the onSuccess
     * block, so after a failed request the same page is asked for again.
     */
    private var page = 1

    private val centerInfoLiveData = MutableLiveData<CenterInfoBean>()
    /**
     * CenterInfo
     */
    val centerInfo: LiveData<CenterInfoBean> = centerInfoLiveData

    /**
     * Get Info
     */
    fun getInfo() {
        viewModelScope.launch {
            val requestParams = HashMap<String, Any>()
            // The request map is sent empty.
            repository.getCenterInfo(requestParams).onSuccess { centerDataBean ->
                centerInfoLiveData.value = centerDataBean
            }.handleResult()
        }
    }


    /**
     * Load Data
     */
    fun getList(currentPage: Int) {
        viewModelScope.launch {
            val requestParams = HashMap<String, Any>()
            requestParams["type"] = 1
            requestParams["page"] = currentPage
            requestParams["pageSize"] = 20
            repository.getFavoriteList(requestParams).onSuccess {
                val list = ArrayList<RingtoneBean>()
                // When the response list is null, an empty list is still published. Missing string
                // fields become empty strings.
                it.list?.forEach { favoriteData ->
                    RingtoneBean(
                        id = favoriteData.media_id ?: "",
                        url = favoriteData.audio_url ?: "",
                        iconUrl = favoriteData.img_url ?: "",
                        musicName = favoriteData.title ?: "",
                        singer = favoriteData.singer ?: "",
                        duration = favoriteData.duration ?: "",
                        playCount = favoriteData.listen_count ?: "",
                        desc = favoriteData.desc ?: "",
                        false,
                        data = favoriteData
                    ).also {
                        list.add(it)
                    }
                }
                // Example: reload calls getList(1), and on success page becomes 2. The next
                // loadNextPage then asks for page 2, and its items go to moreListLiveData.
                page += 1
                if (currentPage == 1) {
                    listLiveData.value = list
                } else {
                    moreListLiveData.value = list
                }
            }.handleResult()
        }
    }

    /**
     * Get More Sheet Data
     */
    fun getMoreData() {
        viewModelScope.launch {
            moreSheetLiveData.value = MoreSheetData.getMoreSheets().toMutableList()
        }
    }

    /**
     * Loading More
     */
    fun loadNextPage() {
        getList(page)
    }

    /**
     * Reload
     */
    fun reload() {
        page = 1
        getList(1)
    }
}
