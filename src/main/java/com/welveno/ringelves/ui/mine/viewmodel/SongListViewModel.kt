/*
 * Fetches song lists from the repository in coroutines tied to this view model's lifecycle, and
 * publishes each result to its own LiveData for observers. Each load method launches on its own,
 * so repeated calls can overlap.
 */
package com.welveno.ringelves.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.ringelves.repository.bean.ColorRingListBean
import com.welveno.ringelves.repository.bean.ColorRingTabBean
import com.welveno.ringelves.repository.bean.RingGetRingListBean
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.checkResult
import unnamed.handleSuccess

class SongListViewModel :
    BaseViewModel<Repository>() {
    /**
     * Only loadSongListById fills this.
     */
    val colorRingListLiveData = MutableLiveData<ColorRingListBean>()
    private val colorRingTabLiveData = MutableLiveData<ColorRingTabBean>()
    val home1SongLiveData = MutableLiveData<RingGetRingListBean>()
    val home2SongLiveData = MutableLiveData<RingGetRingListBean>()
    fun loadHome1SongList() {
        viewModelScope.launch {
            handleSuccess(repository.fetchHome1SongList(HashMap<String, Any>())) {
                // Setting value works here because viewModelScope runs on the main dispatcher;
                // setting it from a background thread would throw.
                home1SongLiveData.value = it
            }.checkResult()
        }
    }

    fun loadHome2SongList() {
        viewModelScope.launch {
            // The id is fixed rather than passed in, so every call requests the same list.
            handleSuccess(repository.fetchHome2SongList(hashMapOf("id" to "317133"))) {
                home2SongLiveData.value = it
            }.checkResult()
        }
    }

    fun loadSongListById(id: String) {
        viewModelScope.launch {
            // The caller's id is sent unchanged, with no check for an empty string.
            handleSuccess(repository.fetchSongListById(hashMapOf("id" to id))) {
                colorRingListLiveData.value = it
            }.checkResult()
        }
    }
}
