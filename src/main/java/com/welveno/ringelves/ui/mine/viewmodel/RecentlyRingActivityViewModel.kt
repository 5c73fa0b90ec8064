/*
 * Backs the recent-ring history screen: each public method launches a coroutine in viewModelScope
 * that calls RingHistoryRepository or MoreSheetData, and the reads post their results into private
 * MutableLiveData the screen observes. The delete methods only change storage and post nothing, so
 * the list and count change only after getList or getRecentlyRing is called again. Each launch
 * runs on its own, so when two are started the order they finish in is not fixed.
 */
package com.welveno.ringelves.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.ringelves.db.table.RingHistoryEntity
import com.welveno.ringelves.ui.home.viewmodel.MoreSheetBean
import kotlinx.coroutines.launch
import unnamed.CollectionHelper
import unnamed.MoreSheetData
import unnamed.Repository
import unnamed.RingHistoryRepository

class RecentlyRingActivityViewModel : BaseViewModel<Repository>() {
    private val ringHistory = MutableLiveData<List<RingHistoryEntity>>()
    val ringHistoryData: LiveData<List<RingHistoryEntity>>
        get() = ringHistory

    private val moreSheetData = MutableLiveData<List<MoreSheetBean>>()

    private var ringCountData = MutableLiveData<Int>()

    fun getList() {
        viewModelScope.launch {
            val list = RingHistoryRepository.getList()
            // A null result skips the update, so the screen keeps its last list and its observers
            // get no new value.
            if (list != null) {
                ringHistory.value = CollectionHelper.toList(list)
            }
        }
    }

    fun deleteData(entity: RingHistoryEntity) {
        viewModelScope.launch {
            RingHistoryRepository.delete(entity)
        }
    }

    fun deleteMultiData(entities: Array<RingHistoryEntity>) {
        viewModelScope.launch {
            RingHistoryRepository.deleteMulti(entities)
        }
    }

    //获取弹窗的数据源
    fun getMoreData() {
        viewModelScope.launch {
            val moreSheetData = MoreSheetData.getMoreSheets()
            this@RecentlyRingActivityViewModel.moreSheetData.value = moreSheetData
        }
    }

    /**
     * Returns the MutableLiveData itself rather than a read-only LiveData view of it.
     */
    fun getMoreSheetData() = moreSheetData


    fun getRecentlyRing() {
        viewModelScope.launch {

            val ringHistorySize = RingHistoryRepository.getCount()
            ringCountData.value = ringHistorySize
        }
    }

    fun getRingCountData() = ringCountData

}
