/*
 * Fetches the ring categories, picks the first one whose name matches the hot-category literal,
 * then loads that category's first page of ringtones into a LiveData. loadRingCategory is the
 * public method that starts loading. loadRingList runs only after the category request succeeds,
 * so observers get nothing until both requests have completed.
 */
package com.welveno.ringelves.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.onError
import unnamed.onSuccess

class HotFeatureFragmentViewModel : BaseViewModel<Repository>() {

    private val ringtoneList = MutableLiveData<List<RingtoneBean>>()

    fun getRingtoneList() = ringtoneList


    /**
     * Always asks for page 1 with a page size of 20, so only the first 20 ringtones of the
     * category are requested.
     */
    private fun loadRingList(id: String) {
        viewModelScope.launch {
            repository.getRingList(hashMapOf<String, Any>().apply {
                put("id", id)
                put("page", 1)
                put("pageSize", 20)
            }).onSuccess {
                val newRingtoneList = mutableListOf<RingtoneBean>()
                // A null data list still produces an empty list, which replaces any earlier
                // result. Null fields become empty strings.
                it.data?.forEach { data ->
                    newRingtoneList.add(
                        RingtoneBean(
                            data.id ?: "",
                            data.audiourl ?: "",
                            data.imgurl ?: "",
                            data.title ?: "",
                            data.singer ?: "",
                            data.duration ?: "",
                            data.listencount ?: "",
                            data.aword ?: "",
                            false,
                            data
                        )
                    )
                }
                // Assigning value directly, rather than calling postValue, depends on
                // viewModelScope running on the main dispatcher.
                ringtoneList.value = newRingtoneList
            }.onError()

        }
    }
    fun loadRingCategory() {
        viewModelScope.launch {
            repository.getRingCategory()
                .onSuccess {
                    // Load the ringtones of the "hottest" category
                    val hotModelList =
                        it.data?.cols?.filter { item -> item.name == "最热" }
                    // If several categories match, only the first is used. If its id is null,
                    // nothing is loaded.
                    if(!hotModelList.isNullOrEmpty()){
                        hotModelList[0].id?.let { id -> loadRingList(id) }
                    }

                }.onError()
        }

    }
}
