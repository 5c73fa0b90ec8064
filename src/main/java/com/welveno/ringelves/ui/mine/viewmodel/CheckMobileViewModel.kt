/*
 * Verifies the old phone number. sendCheckCode asks the repository to send a code to the number,
 * and checkMobile submits the number with the entered code. Both run in viewModelScope. Each
 * signals success only by setting true on its LiveData, and passes what onSuccess returns to
 * ResultHandling.handleFailure.
 */
package com.welveno.ringelves.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.ResultHandling

class CheckMobileViewModel : BaseViewModel<Repository>() {
    /**
     * Set only to true, after checkMobile succeeds, and nothing here resets it.
     */
    private val checkResult = MutableLiveData<Boolean>()
    val checkResultLive: LiveData<Boolean> = checkResult

    private val sendCodeResult = MutableLiveData<Boolean>()
    val sendCodeResultLive: LiveData<Boolean> = sendCodeResult


    /**
     * 老手机校验
     * @param phone 手机号
     * @param code 验证码
     */
    fun checkMobile(phone: String, code: String) {
        viewModelScope.launch {
            val params = HashMap<String, Any?>()
            params["mobile"] = phone
            params["verifyCode"] = code
            // Sends the same mobile and verifyCode keys as BindMobileViewModel.bindMobile.
            val response = repository.checkMobile(params = params)
            val handingResult = ResultHandling.onSuccess(response, success = {
                checkResult.value = true
            })
            ResultHandling.handleFailure(handingResult)
        }
    }


    /**
     * 老手机获取验证码
     * @param phone 手机号
     */

    fun sendCheckCode(phone: String) {
        viewModelScope.launch {
            val map = HashMap<String, Any?>()
            map["mobile"] = phone
            // Unlike sendBindCode, no checkRegister lookup comes first, so a code is requested for
            // whatever number is passed.
            val result = repository.sendCheckCode(map)
            ResultHandling.onSuccess(result, success = {
                sendCodeResult.value = true
            }).also { ResultHandling.handleFailure(it) }
        }
    }
}
