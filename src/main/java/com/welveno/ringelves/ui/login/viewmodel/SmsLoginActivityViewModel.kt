/*
 * Runs SMS login in two calls: sendMsg asks the repository to send a code to a phone and sets
 * sendMsgSuccess, then login sends the phone with the entered code, saves the session on success
 * and sets loginSuccess.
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

class SmsLoginActivityViewModel : BaseViewModel<Repository>() {

    //发送成功 接口
    val sendMsgSuccess = MutableLiveData<Boolean>()

    //登录成功 接口
    val loginSuccess = MutableLiveData<Boolean>()

    //通过短信验证码登录
    fun login(phone: String, verifyCode: String) {
        viewModelScope.launch {
            val data = HashMap<String, Any>()
            data["mobile"] = phone
            // The keys mobile and verifyCode are the field names the repository call receives;
            // nothing here checks that sendMsg ran first.
            data["verifyCode"] = verifyCode
            getRepository().loginBySms(data)
                .handleSuccess {
                    UserSession.saveLoginInfo(this)
                    loginSuccess.value = true
                }
                .throwOnFailure()
        }
    }

    //发送短信验证码
    fun sendMsg(phone: String) {
        viewModelScope.launch {
            val data = HashMap<String, Any>()
            data["mobile"] = phone
            getRepository().requestSmsCode(data)
                .handleSuccess {
                    // Only ever set to true; failures go to throwOnFailure rather than to this
                    // LiveData.
                    sendMsgSuccess.value = true
                }
                .throwOnFailure()
        }
    }
}
