/*
 * A view model that fetches reward data through getApiLib on viewModelScope, publishes each
 * successful result into a LiveData field and mostly also passes it to a caller callback, and
 * offers a per-second countdown helper. Each request is wrapped in runCatching, so a thrown
 * exception never escapes the coroutine and instead shows a generic network-error toast. A
 * response code of 200 updates LiveData before the callback runs, so observers and the callback
 * see the same value.
 */
package com.welveno.tools.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.tools.base.BaseRepository
import com.welveno.tools.base.BaseViewModel
import com.welveno.tools.model.CarveUpPointInfo
import com.welveno.tools.model.RedPacketCoinData
import com.welveno.tools.model.YesterdayWiningData
import com.welveno.tools.net.getApiLib
import com.didichuxing.doraemonkit.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import java.util.HashMap

class CarveSpeciesViewModel : BaseViewModel<BaseRepository<*>>() {

    //获取切菜红包数据
    var mCarveUpPointData = MutableLiveData<CarveUpPointInfo>()

    //昨日红包资格及收益
    var mYesterdayWiningData = MutableLiveData<YesterdayWiningData>()

    /**
     * Written only by getDoubleGold, which has no callback, so callers must observe this LiveData
     * to get the doubled result.
     */
    val mRedPacketCoinData = MutableLiveData<RedPacketCoinData>()


    /**
     * Emits every value from time down to 0, which is time + 1 ticks, so the default 30 gives 31
     * callbacks over about 31 seconds, ending with 0.
     */
    fun countDown(
        time: Long = 30,
        start: CoroutineScope.() -> Unit,
        next: (Long) -> Unit,
        end: () -> Unit
    ) {

        viewModelScope.launch {
            flow {
                (time downTo 0L).forEach {
                    // The delay comes before each emit, so the first next call arrives one second
                    // after start, not immediately.
                    delay(1000)
                    emit(it)
                }
            }
                .onStart {
                    // start resolves against the launch coroutine's scope, because onStart's own
                    // receiver is a flow collector.
                    start()
                }
                .onCompletion {
                    // onCompletion sits before catch, so end runs after normal finish, failure or
                    // cancellation when the view model is cleared.
                    end()
                }
                .catch {
                    // Any upstream exception stops here and is not rethrown, so the launched
                    // coroutine completes normally.
                    it.message
                }.collect {
                    next(it)
                }
        }
    }

    //获取点击收益
    fun getCarveUpPointInfo(next: (CarveUpPointInfo) -> Unit) {

        viewModelScope.launch {
            runCatching {

                // Sends an empty parameter map.
                getApiLib().getCarveUpPointInfo(HashMap<String, String>())
            }.onSuccess {
                if (it.code == 200) {
                    mCarveUpPointData.value = it.data
                    next(it.data)
                } else {
                    ToastUtils.showLong(it.msg)
                }
            }.onFailure {
                ToastUtils.showLong("网络请求失败，请重试")
            }
        }
    }

    //获取看小视频后获取收益
    fun getCarveUpPointSeeVideo(next: (CarveUpPointInfo) -> Unit) {
        viewModelScope.launch {
            runCatching {

                // Writes the same LiveData as getCarveUpPointInfo, so whichever request finishes
                // last wins.
                getApiLib().getCarveUpPointSeeVideo(HashMap<String, String>())
            }.onSuccess {
                if (it.code == 200) {
                    mCarveUpPointData.value = it.data
                    next(it.data)
                } else {
                    ToastUtils.showLong(it.msg)
                }
            }.onFailure {
                ToastUtils.showLong("网络请求失败，请重试")
            }
        }
    }

    //获取双倍收益
    fun getDoubleGold(doublePointSecret: String) {
        viewModelScope.launch {
            runCatching {
                val map = HashMap<String, String>()

                map["doublePointSecret"] = doublePointSecret

                getApiLib().getDoubleCoin(map)
            }.onSuccess {
                if (it.code == 200) {
                    mRedPacketCoinData.value = it.data
                } else {
                    ToastUtils.showLong(it.msg)
                }
            }.onFailure {
                ToastUtils.showLong("网络请求失败，请重试")
            }
        }

    }

    //获取昨日切菜红包资格及收益
    fun getYesterdayWining(next: (YesterdayWiningData) -> Unit) {
        viewModelScope.launch {
            runCatching {

                getApiLib().getYesterdayWining(HashMap<String, String>())
            }.onSuccess {
                // Unlike the other requests, a non-200 code here shows no toast and skips the
                // callback.
                if (it.code == 200) {
                    mYesterdayWiningData.value = it.data
                    next(it.data)
                }
            }.onFailure {
                ToastUtils.showLong("网络请求失败，请重试")
            }
        }

    }

}
