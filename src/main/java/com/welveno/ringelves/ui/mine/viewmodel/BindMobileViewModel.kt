/*
 * Drives binding a new phone number. sendBindCode first asks checkRegister whether the number is
 * already taken, and requests a code only for an unregistered one. bindMobile then submits the
 * number with the entered code. Both calls run in viewModelScope, so they are cancelled with the
 * ViewModel and resume on the main thread where LiveData.value may be set. Success is signalled
 * only by posting true to a read-only LiveData. The value onSuccess returns always goes to
 * ResultHandling.handleFailure.
 */
package com.welveno.ringelves.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.base.util.ToastUtil
import com.welveno.ringelves.repository.bean.RegisterBean
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.ResultHandling
import unnamed.UserSession

class BindMobileViewModel : BaseViewModel<Repository>() {
    /**
     * Only ever set to true, so observers get a success signal and never an explicit false.
     */
    private val bindResult = MutableLiveData<Boolean>()
    val bindResultLive: LiveData<Boolean> = bindResult

    private val sendCodeResult = MutableLiveData<Boolean>()
    val sendCodeResultLive: LiveData<Boolean> = sendCodeResult

    /**
     * 更换手机
     * @param phone 手机号
     * @param code 验证码
     */
    fun bindMobile(phone: String, code: String) {
        viewModelScope.launch {
            val params = HashMap<String, Any?>()
            params["mobile"] = phone
            params["verifyCode"] = code
            val response = repository.bindMobile(params = params)
            // saveMobile runs before bindResult is set, so the stored number is updated first.
            val handingResult = ResultHandling.onSuccess(response, success = {
                UserSession.saveMobile(phone)
                bindResult.value = true
            })
            ResultHandling.handleFailure(handingResult)
        }
    }

    /**
     * 发送绑定手机号验证码
     * @param phone 手机号
     */
    fun sendBindCode(phone: String) {
        viewModelScope.launch {
            val map = HashMap<String, Any?>()
            map["mobile"] = phone
            // The registration check must succeed before any code is requested, and its own
            // failure result is handed to handleFailure.
            val result = repository.checkRegister(map)
            ResultHandling.onSuccess(result, success = { register: RegisterBean ->
                val regMap = HashMap<String, Any?>()
                regMap["mobile"] = phone
                // 仅当 isRegister 为 0（未注册）时才发送验证码
                if (register.isRegister()?.toIntOrNull() != 0) {
                    // Also reached when isRegister() is null or not numeric, for example "1" gives
                    // 1 and "abc" gives null, both unequal to 0.
                    ToastUtil.showShort("该手机号已注册")
                    // Leaves only the lambda: sendBindCode is skipped, sendCodeResult stays unset,
                    // and the outer handleFailure still runs.
                    return@onSuccess
                }
                val res = repository.sendBindCode(regMap)
                ResultHandling.onSuccess(res, success = {
                    sendCodeResult.value = true
                }).also { ResultHandling.handleFailure(it) }
            }).also { ResultHandling.handleFailure(it) }
        }
    }
}
