/*
 * Backs a personal profile screen by loading the user's center info into LiveData, sending
 * single-field profile edits, offering a fixed list of zodiac sign names, and handling logout and
 * account deletion. Each profile edit goes through updateUserInfo, which on success calls getInfo,
 * so centerInfoLiveData and the avatar and name kept in UserSession refresh together. Logout and
 * deletion both store the logout response in UserSession before signalling observers through their
 * Boolean LiveData.
 */
package com.welveno.ringelves.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.base.extension.toFormatStringYearMonthDay
import com.welveno.base.util.ToastUtil
import com.welveno.ringelves.repository.bean.CenterInfoBean
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.UserSession
import unnamed.handleFailure
import unnamed.handleResult
import unnamed.handleSuccess
import java.util.Date

class PersonActivityViewModel : BaseViewModel<Repository>() {

    // 个人中心数据
    private val centerInfoData = MutableLiveData<CenterInfoBean>()
    val centerInfoLiveData: LiveData<CenterInfoBean> = centerInfoData

    private val constellationData = MutableLiveData<List<String>>()
    val constellationLiveData: LiveData<List<String>> = constellationData

    //注销
    private val unregisterData = MutableLiveData<Boolean>()
    /**
     * Returns the mutable LiveData itself, so callers can also write to it; it gets true after a
     * completed deletion and false after a failure in either step.
     */
    fun getUnregisterLiveData() = unregisterData

    //退出
    private val logoutData = MutableLiveData<Boolean>()
    fun getLogoutLiveData() = logoutData

    /**
     * The date is sent as the "birth" field in the form produced by toFormatStringYearMonthDay.
     */
    fun updateBirth(date: Date) {
        val map = hashMapOf<String, Any>().apply {
            date.toFormatStringYearMonthDay().let {
                put("birth", it)
            }
        }
        updateUserInfo(map)
    }

    fun updateConstellation(constellation: String) {
        val map = hashMapOf<String, Any>().apply {
            put("constellation", constellation)
        }
        updateUserInfo(map)
    }

    fun updateGender(gender: Int) {
        val map = hashMapOf<String, Any>().apply {
            // Gender is sent as its string form, so 1 becomes "1".
            put("gender", gender.toString())
        }
        updateUserInfo(map)
    }

    /**
     * The map holds only the changed field; on success getInfo reloads the whole center info
     * instead of patching centerInfoData locally.
     */
    private fun updateUserInfo(map: HashMap<String, Any>) {
        viewModelScope.launch {
            handleSuccess(repository.updateUserInfo(map)) {
                getInfo()
            }.handleResult()
        }
    }

    fun getConstellationList() {
        viewModelScope.launch {
            // Sets twelve sign names starting with Aries; the list is rebuilt on every call.
            constellationData.value = mutableListOf<String>().apply {
                add("白羊座")
                add("金牛座")
                add("双子座")
                add("巨蟹座")
                add("狮子座")
                add("处女座")
                add("天秤座")
                add("天蝎座")
                add("射手座")
                add("摩羯座")
                add("水瓶座")
                add("双鱼座")
            }
        }
    }

    /**
     * 获取个人信息
     */
    fun getInfo() {
        viewModelScope.launch {
            // Requested with an empty parameter map.
            handleSuccess(repository.getCenterInfo(hashMapOf())) {
                centerInfoData.value = it
                //存储全局变量
                it.userInfo?.head_img_url?.let { avatar -> UserSession.setUserAvatar(avatar) }
                it.userInfo?.nickname?.let { nickname -> UserSession.setUserName(nickname) }
            }.handleResult()
        }
    }

    //用户退出
    fun logout(onSuccess: () -> Unit = {}) {
        viewModelScope.launch {
            handleSuccess(repository.logout()) {
                // The logout response replaces the stored login info before observers and the
                // callback are told, so anything they read from UserSession sees the post-logout
                // state.
                UserSession.saveLoginInfo(it)
                logoutData.value = true
                // The callback runs only on success, after observers of logoutData have been told.
                onSuccess.invoke()
            }.handleResult()
        }
    }

    //注销
    fun unregister() {
        viewModelScope.launch {
            // Deletion takes two steps: logout runs only after unregister succeeds, and a failure
            // in either step shows the same failure toast and posts false.
            handleSuccess(repository.unregister(hashMapOf())) {
                handleSuccess(repository.logout()) {
                    UserSession.saveLoginInfo(it)
                    ToastUtil.showShort("注销成功")
                    unregisterData.value = true
                }.handleFailure {
                    ToastUtil.showShort("注销失败")
                    unregisterData.value = false
                }
            }.handleFailure {
                ToastUtil.showShort("注销失败")
                unregisterData.value = false
            }
        }
    }

}
