/*
 * Logs in with one code: login wraps it as the "code" entry of a map for the repository and, on
 * success, saves the result to UserSession before setting loginSuccess to true.
 */
package com.welveno.ringelves.ui.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.UserSession
import unnamed.Repository
import unnamed.handleSuccess
import unnamed.throwOnFailure

class LoginActivityViewModel : BaseViewModel<Repository>() {

    //点击登录接口
    val loginSuccess = MutableLiveData<Boolean>()

    private val loginResult = MutableLiveData<Boolean>()

    //通过验证码登录
    fun login(code: String) {
        viewModelScope.launch {
            val data = HashMap<String, Any>()
            data["code"] = code
            getRepository().loginByCode(data)
                .handleSuccess {
                    UserSession.saveLoginInfo(this)
                    // Set only after saving, so observers that react to true find the session
                    // already stored; failures never set false here.
                    loginSuccess.value = true
                }
                .throwOnFailure()
        }
    }
}
