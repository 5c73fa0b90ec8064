/*
 * Fetches member info from the repository on viewModelScope. It saves the result in MemberStore
 * and then publishes it through a LiveData that observers get from getMemberInfo.
 */
package com.welveno.ringelves.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.ringelves.repository.bean.MemberInfo
import kotlinx.coroutines.launch
import unnamed.MemberStore
import unnamed.Repository
import unnamed.handleResult
import unnamed.onSuccess

class MainViewModel : BaseViewModel<Repository>() {
    private val memberInfo = MutableLiveData<MemberInfo>()
    
    fun getVipInfo() {
        viewModelScope.launch {
            // The request is sent with an empty parameter map.
            repository.vipInfo(hashMapOf<String, Any>()).onSuccess {
                MemberStore.save(this)
                // Saved first, so MemberStore already holds the data when observers are notified.
                memberInfo.value = this
            }.handleResult()
        }
    }

    /**
     * Returns the MutableLiveData itself, so callers can also write to it.
     */
    fun getMemberInfo() = memberInfo
}
