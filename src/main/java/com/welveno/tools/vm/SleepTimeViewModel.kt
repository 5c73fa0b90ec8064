/*
 * Fetches sleep-reward data and doubled-coin data from the API in viewModelScope coroutines and
 * publishes successful results to LiveData. Both methods take the same path: build a form map,
 * call the suspend API, turn any thrown error into a null response, then post the data on code
 * 200, toast the server message otherwise, or toast a fixed message when the call failed. The two
 * calls share no state and may run in any order.
 */
package com.welveno.tools.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.tools.base.BaseRepository
import com.welveno.tools.base.BaseViewModel
import com.welveno.tools.model.RedPacketCoinData
import com.welveno.tools.model.SleepRewardBean
import com.welveno.tools.net.getApiLib
import com.didichuxing.doraemonkit.util.ToastUtils
import kotlinx.coroutines.launch
import java.util.HashMap

class SleepTimeViewModel : BaseViewModel<BaseRepository<*>>() {
    private val _sleepBean = MutableLiveData<SleepRewardBean>()
    /**
     * The getter hands out the backing MutableLiveData itself, so observers could also write to
     * it.
     */
    val mSleepBean: MutableLiveData<SleepRewardBean>
        get() = _sleepBean

    private val _redPacketCoinData = MutableLiveData<RedPacketCoinData>()
    val mRedPacketCoinData: MutableLiveData<RedPacketCoinData>
        get() = _redPacketCoinData

    /**
     * doublePointSecret is sent as the only form field; on success the result replaces
     * mRedPacketCoinData's value.
     */
    fun getDoubleGold(doublePointSecret: String) {
        viewModelScope.launch {
            val map = HashMap<String, String>()
            map["doublePointSecret"] = doublePointSecret
            val response = try {
                getApiLib().getDoubleCoin(map)
            } catch (e: Throwable) {
                null
            }
            if (response != null) {
                if (response.code == 200) {
                    // Setting value directly works because viewModelScope runs on the main thread.
                    _redPacketCoinData.value = response.data
                } else {
                    ToastUtils.showLong(response.msg)
                }
            } else {
                ToastUtils.showLong("网络请求失败，请重试")
            }

        }
    }

    /**
     * 获取当前睡眠时间
     */
    fun getSleepTime() {
        viewModelScope.launch {
            val map = HashMap<String, String>()
            val response = try {
                // The request is sent with an empty field map.
                getApiLib().getSleepSign(map)
            } catch (e: Throwable) {
                null
            }
            if (response != null) {
                if (response.code == 200) {
                    _sleepBean.value = response.data
                } else {
                    ToastUtils.showLong(response.msg)
                }
            } else {
                ToastUtils.showLong("网络请求失败，请重试")
            }

        }
    }

}
