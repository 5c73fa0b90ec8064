/*
 * Submits a new password through the repository and reports success through passwordChangedLive;
 * the flag is only ever set to true and is never reset here.
 */
package com.welveno.ringelves.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.ResultHandling

class SetPasswordViewModel : BaseViewModel<Repository>() {
    private val passwordChanged = MutableLiveData<Boolean>()
    val passwordChangedLive: LiveData<Boolean> get() = passwordChanged

    fun doCheck(etPassword1: String, etPassword2: String) {
        viewModelScope.launch {
            val params = HashMap<String, Any>().apply {
                // The old password is always sent as an empty string, and both new values are
                // passed on as typed, with no comparison between them in this method.
                put("oldPassword", "")
                put("newPassword", etPassword1)
                put("confirmPassword", etPassword2)
            }
            ResultHandling.handleResult(
                ResultHandling.handleSuccess(repository.setPassword(params)) {
                    // Set only inside the success block, so a failed request leaves the previous
                    // value as it was.
                    passwordChanged.value = true
                }
            )
        }
    }
}
