/*
 * Requests the daily recommended ringtones with no parameters and converts each returned item into
 * a RingtoneBean. The resulting list is published through a shared flow that callers collect via
 * getDailyRecommend, so results arrive as one-off events instead of held state.
 */
package com.welveno.ringelves.ui.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.onError
import unnamed.onSuccess

class RingSearchHomeViewModel : BaseViewModel<Repository>() {

    /**
     * With no replay and no buffer, emit waits for active collectors, and a list emitted while
     * nothing is collecting is dropped. Collection must therefore start before loadDailyRecommend
     * is called.
     */
    private val dailyChannel = MutableSharedFlow<List<RingtoneBean>>()
    private val dailyRecommend = dailyChannel.asSharedFlow()

    fun getDailyRecommend() = dailyRecommend

    fun loadDailyRecommend() {
        viewModelScope.launch {
            repository.getDailyRecommend(hashMapOf())
                .onSuccess {
                    val newRingtoneList = mutableListOf<RingtoneBean>()
                    // A null data list still emits an empty list, and null fields become empty
                    // strings.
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
                    dailyChannel.emit(newRingtoneList)
                }.onError()
        }
    }

}
