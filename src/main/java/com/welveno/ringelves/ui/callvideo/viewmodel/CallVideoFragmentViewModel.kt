/*
 * Loads the tab categories with an empty request map and publishes the returned cols list through
 * the cols LiveData.
 */
package com.welveno.ringelves.ui.callvideo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import unnamed.ResultHandling
import unnamed.Repository
import com.welveno.ringelves.repository.bean.ColsBean
import kotlinx.coroutines.launch
import java.util.HashMap

class CallVideoFragmentViewModel : BaseViewModel<Repository>() {
    val cols = MutableLiveData<List<ColsBean>>()
    fun getTab() {
        viewModelScope.launch {
            val map = HashMap<String, Any>()

            ResultHandling.checkResult(
                result = ResultHandling.handleResult(
                    getRepository().callVideoCategory(map)
                ) {
                    // If data or cols is null, the previous value is left unchanged. Setting value
                    // needs the main thread, which viewModelScope provides.
                    it.data?.cols?.let { it1 -> cols.value = it1 }
                }
            )
        }
    }
}
