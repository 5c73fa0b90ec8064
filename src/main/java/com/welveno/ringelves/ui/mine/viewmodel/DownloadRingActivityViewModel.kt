/*
 * Reads and deletes downloaded ring entries held in DownloadRingStore, and loads the extra action
 * sheet from MoreSheetData, with each call launched on viewModelScope. The list is exposed
 * read-only as downloadList, while writes go through the private mutableDownloadList. deleteData
 * does not refresh the list, so a caller must run getList again to see the removal.
 */
package com.welveno.ringelves.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.ringelves.db.table.RingDownloadEntity
import com.welveno.ringelves.ui.home.viewmodel.MoreSheetBean
import kotlinx.coroutines.launch
import unnamed.DownloadRingStore
import unnamed.MoreSheetData
import unnamed.Repository

class DownloadRingActivityViewModel : BaseViewModel<Repository>() {
    private val mutableDownloadList = MutableLiveData<MutableList<RingDownloadEntity>>()

    /**
     * Download List
     */
    val downloadList: LiveData<MutableList<RingDownloadEntity>> = mutableDownloadList


    /**
     * More Sheet List Data
     */
    val moreSheetList: MutableLiveData<MutableList<MoreSheetBean>> = MutableLiveData()

    /**
     * Delete Data
     */
    fun deleteData(entity: RingDownloadEntity) {
        viewModelScope.launch {
            DownloadRingStore.delete(entity)
        }
    }

    /**
     * Get List
     */
    fun getList() {
        viewModelScope.launch {
            val result: MutableList<RingDownloadEntity>? = DownloadRingStore.getDownloads()
            // A null result leaves the previous list value untouched instead of clearing it.
            result?.let {
                mutableDownloadList.setValue(it)
            }
        }
    }

    /**
     * Get More Sheets Data
     */
    fun getMoreData() {
        viewModelScope.launch {
            moreSheetList.value = MoreSheetData.getMoreSheets().toMutableList()
        }

    }
}
