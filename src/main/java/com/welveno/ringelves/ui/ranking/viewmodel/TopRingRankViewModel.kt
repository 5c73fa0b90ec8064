/*
 * Loads the top ring ranks in one unpaged request and posts them to rankLiveData.
 */
package com.welveno.ringelves.ui.ranking.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.ringelves.repository.bean.RinkingListBean
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.handleError
import unnamed.onSuccess

class TopRingRankViewModel : BaseViewModel<Repository>() {

    val rankLiveData = MutableLiveData<List<RinkingListBean>>()

    fun getTopRingsRank() {
        viewModelScope.launch {
            // No parameters are sent, so the map stays empty.
            val map: HashMap<String, Any> = HashMap()
            repository.getTopRingRankList(map)
                .onSuccess { list ->
                    val rankList = ArrayList<RinkingListBean>()
                    // Each response item becomes one RinkingListBean holding its type, type_name
                    // and list, in the same order; an empty response posts an empty list.
                    list.forEach { item ->
                        rankList.add(
                            RinkingListBean(
                                item.type,
                                item.type_name,
                                item.list
                            )
                        )
                    }
                    // The whole list is replaced on each successful call.
                    rankLiveData.value = rankList
                }.handleError()
        }
    }
}
