/*
 * Backs the personal-centre screen by collecting counts and account info and publishing them
 * through LiveData fields that the UI observes. Every method launches its own coroutine in
 * viewModelScope, so work is cancelled when the ViewModel is cleared and values are set with
 * .value on the main thread. The fetch methods read from a store, a loader or the Repository,
 * share no state and can be called in any order. The account actions chain requests and save the
 * login info they get back in UserSession.
 */
package com.welveno.ringelves.ui.mine.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.base.util.LogUtil
import com.welveno.base.util.ToastUtil
import com.welveno.ringelves.repository.bean.CenterInfoBean
import com.welveno.ringelves.repository.bean.ColorRingListItemBean
import com.welveno.ringelves.repository.bean.MemberInfo
import com.welveno.ringelves.repository.bean.Singer
import com.welveno.ringelves.repository.bean.VipTypeBean
import com.google.gson.Gson
import kotlinx.coroutines.launch
import unnamed.DownloadRingManager
import unnamed.LocalSongLoader
import unnamed.MemberStore
import unnamed.RecentRingStore
import unnamed.Repository
import unnamed.UserSession
import unnamed.handleFail
import unnamed.ifFail
import unnamed.ifSuccess

class MineFragmentViewModel : BaseViewModel<Repository>() {

    private val vipTypeList = MutableLiveData<List<VipTypeBean>>()

    val downRingCountLiveData = MutableLiveData<Int>()

    val recentlyRingCount = MutableLiveData<Int>()

    val vipInfoLiveData = MutableLiveData<MemberInfo>()
    private val colorRingItem = MutableLiveData<ColorRingListItemBean>()

    private val selectedColorRing = MutableLiveData<ColorRingListItemBean>()
    private val singer = MutableLiveData<Singer>()

    val localRingCount = MutableLiveData<Int>()

    val usuallyRingTotal = MutableLiveData<Int>()
    val ringBillCount = MutableLiveData<Int>()
    /**
     * Kept private and exposed through centerInfoLiveData so observers can read the centre info
     * but cannot write it.
     */
    private val centerInfo = MutableLiveData<CenterInfoBean>()
    val centerInfoLiveData: LiveData<CenterInfoBean> = centerInfo
    // ─── Logout result ──────────────────────────────────────────
    val logoutResult = MutableLiveData<Boolean>()
    /**
     * Set to true only when both the unregister call and the logout that follows it succeed; set
     * to false if either step fails.
     */
    val unregisterResult = MutableLiveData<Boolean>()

    fun getRecentlyRing() {
        viewModelScope.launch {
            recentlyRingCount.value = RecentRingStore.getRecentRingCount()
        }
    }

    fun getDownRingCount() {
        viewModelScope.launch {
            downRingCountLiveData.value = DownloadRingManager.getCount()
        }
    }
    fun getVipInfo() {
        viewModelScope.launch {
            val param: HashMap<String, Any> = hashMapOf()
            repository.vipInfo(param)
                .ifSuccess {
                    // The member info is saved before it is posted, so anything reacting to
                    // vipInfoLiveData reads the same info from MemberStore.
                    MemberStore.save(it)
                    vipInfoLiveData.value = it
                }
                .handleFail()
        }
    }

    fun getInfo() {
        viewModelScope.launch {
            val param: HashMap<String, Any> = hashMapOf()
            repository.getCenterInfo(param)
                .ifSuccess{ centerInfo.value = it }
                .handleFail()
        }
    }

    fun getLocalRingCount(context: Context) {
        viewModelScope.launch {
            val localRingList = LocalSongLoader.loadSongs(context )
            LogUtil.d("devlog","本地铃声:${Gson().toJson(localRingList )}")
            localRingCount.value = localRingList.size
        }
    }

    // ─── Usually-used ring count ─────────────────────────
    fun getUsuallyRingCount() {
        viewModelScope.launch {
            val param: HashMap<String, Any> = hashMapOf()
            // Only the first page of type-1 items, up to 100, is requested. The count comes from
            // the reported total rather than the page length, so a total of 250 posts 250 even
            // though the page holds at most 100.
            param["type"] = 1
            param["page"] = 1
            param["pageSize"] = 100
            repository.getUsuallyList(param)
                .ifSuccess { usuallyRingTotal.value=it.total }
                .handleFail()
        }
    }
    // ─── Personal center ring bill ──────────────────────────────────────────
    fun getRingBill() {
        viewModelScope.launch {
            val param: HashMap<String, Any> = hashMapOf()
            repository.getRingBill(param)
                .ifSuccess {
                    // The count is the length of the list returned for an empty request, so an
                    // empty list posts 0.
                    ringBillCount.value=it.size
                }
                .handleFail()
        }
    }
    // ─── Logout ─────────────────────────────────────────
    fun logout(onSuccess:()->Unit) {
        viewModelScope.launch {
            repository.logout()
                .ifSuccess {
                    // The login info is saved before logoutResult is set and the callback runs, so
                    // both already see the new session; on failure, onSuccess is never called.
                    UserSession.saveLoginInfo(it)
                    logoutResult.value = true
                    onSuccess.invoke()
                }
                .handleFail()
        }
    }


    // Unregister the account, then log out and store the returned login info
    fun unregister() {
        viewModelScope.launch {
            repository.unregister( hashMapOf())
                .ifSuccess {
                    // Logout is sent only after the unregister request succeeds, and it runs
                    // inside that success block.
                    repository.logout()

                        .ifSuccess {
                            UserSession.saveLoginInfo(it)
                            ToastUtil.showShort("注销成功！")
                            unregisterResult.value = true
                        }
                        .ifFail {
                            ToastUtil.showShort("注销失败")
                            unregisterResult.value = false
                        }
                }
                .ifFail {
                    // This branch shows the same toast and posts the same false value as the
                    // logout failure branch, so observers cannot tell which step failed.
                    ToastUtil.showShort("注销失败")
                    unregisterResult.value = false
                }

        }
    }
}
