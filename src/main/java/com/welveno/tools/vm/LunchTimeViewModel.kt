/*
 * Fetches the lunch-time list, reward claims, lunch-sign rewards and double-coin data from the
 * API, and exposes each result in its own LiveData. Every request runs in viewModelScope, so it is
 * cancelled when the ViewModel is cleared. A thrown exception shows a generic network toast. A
 * response code other than 200 shows the server's msg and leaves the LiveData unchanged. Only
 * getLunchRewardTime reports its outcome to the caller directly.
 */
package com.welveno.tools.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.tools.base.BaseRepository
import com.welveno.tools.base.BaseViewModel
import com.welveno.tools.model.LunchBeans
import com.welveno.tools.model.LunchRewardBean
import com.welveno.tools.model.RedPacketCoinData
import com.welveno.tools.model.RewardBeans
import com.welveno.tools.net.getApiLib
import com.didichuxing.doraemonkit.util.ToastUtils
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch

class LunchTimeViewModel : BaseViewModel<BaseRepository<*>>() {

    /**
     * Observers of these four fields receive only successful (code 200) payloads, because failed
     * calls never assign a value.
     */
    val mLunchBeans = MutableLiveData<LunchBeans>()
    val mRewardBeans = MutableLiveData<RewardBeans>()
    val mLunchRewardBeans = MutableLiveData<LunchRewardBean>()
    val mRedPacketCoinData = MutableLiveData<RedPacketCoinData>()

    /**
     * 获取午餐时间
     */
    fun getLunchTimeList() {
        // Launched without a dispatcher, this coroutine runs on the main thread, so it can set
        // value directly.
        viewModelScope.launch {
            val params: HashMap<String, String> = HashMap()
            val baseBean = try {
                getApiLib().getEatList(params)
            } catch (e: Throwable) {
                ToastUtils.showLong("网络请求失败，请重试")
                return@launch
            }

            if (baseBean.code == 200) {
                mLunchBeans.value = baseBean.data
            } else {
                ToastUtils.showLong(baseBean.msg)
            }
        }
    }

    /**
     * 领取奖励
     */
    fun receiveReward(type: String) {
        // This coroutine runs on IO, which is why its result goes through postValue instead of
        // value.
        viewModelScope.launch(IO) {
            val baseBean = try {
                getApiLib().addEatInfo(hashMapOf("type" to type))
            } catch (e: Throwable) {
                ToastUtils.showLong("网络请求失败，请重试")
                return@launch
            }

            if (baseBean.code == 200) {
                mRewardBeans.postValue(baseBean.data)
            } else {
                ToastUtils.showLong(baseBean.msg)
            }
        }
    }

    /**
     * 获取午餐奖励
     */
    fun getLunchRewardTime(onOk: (Boolean) -> Unit) {
        // onOk receives false on an exception or a non-200 code, and true on success.
        viewModelScope.launch {
            val params: HashMap<String, String> = HashMap()
            val baseBean = try {
                getApiLib().getEatSign(params)
            } catch (e: Throwable) {
                ToastUtils.showLong("网络请求失败，请重试")
                onOk.invoke(false)
                return@launch
            }
            if (baseBean.code == 200) {
                // The LiveData is set before onOk(true), so the callback can already read
                // mLunchRewardBeans.value.
                mLunchRewardBeans.value = baseBean.data
                onOk.invoke(true)
            } else {
                ToastUtils.showLong(baseBean.msg)
                onOk.invoke(false)
            }
        }
    }

    /**
     *  获取补贴
     */
    fun getDoubleGold(doublePointSecret: String) {
        viewModelScope.launch {
            val params: HashMap<String, String> = HashMap<String, String>()
            // The caller's secret is the only request parameter, sent under the doublePointSecret
            // key.
            params["doublePointSecret"] = doublePointSecret
            val baseBean = try {
                getApiLib().getDoubleCoin(params)
            } catch (e: Throwable) {
                ToastUtils.showLong("网络请求失败，请重试")
                return@launch
            }
            if (baseBean.code == 200) {
                mRedPacketCoinData.value = baseBean.data
            } else {
                ToastUtils.showLong(baseBean.msg)
            }
        }
    }
}
