/*
 * Logs the user out through the repository and reports to the screen through two LiveData flags,
 * both of which are written only inside the success block.
 */
package com.welveno.ringelves.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.UserSession
import unnamed.Repository
import unnamed.ResultHandling

class SetActivityViewModel : BaseViewModel<Repository>() {

    private val logoutResult = MutableLiveData<Boolean>()
    val logoutResultData get() = logoutResult

    private val logoutDone = MutableLiveData<Boolean>()
    val logoutDoneData get() = logoutDone

    fun logout(onSuccess: () -> Unit = {}) {
        viewModelScope.launch {
            repository.logout().also {
                ResultHandling.handleResult(
                    result = ResultHandling.handleSuccess(it) { data ->
                        UserSession.saveLoginInfo(data)
                        logoutResult.value = true

                        // logoutResult is already true when onSuccess runs, and logoutDone becomes
                        // true only after onSuccess returns, so code observing logoutDoneData runs
                        // after the caller's callback.
                        onSuccess()
                        logoutDone.value = true
                    }
                )
            }
        }
    }


}
