/*
 * Requests carve-up point info, plain or for a watched video, and passes it to the callback only
 * on code 200; other codes toast the server message, and thrown request errors toast a fixed
 * failure text.
 */
package com.welveno.tools.util

import com.welveno.tools.model.CarveUpPointInfo
import com.welveno.tools.net.getApiLib
import com.didichuxing.doraemonkit.util.ToastUtils
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class CarePrizeManager {

    suspend fun getCarveUpPointInfo(next: (CarveUpPointInfo) -> Unit) {
        // coroutineScope waits for the launched child, so the call returns only after the callback
        // or toast has run.
        coroutineScope {
            launch {
                runCatching {
                    getApiLib().getCarveUpPointInfo(HashMap<String, String>())
                }.onSuccess {
                    if (it.code == 200) {
                        next(it.data)
                    } else {
                        ToastUtils.showLong(it.msg)
                    }
                }.onFailure {
                    ToastUtils.showLong("网络请求失败，请重试")
                }
            }
        }
    }

    suspend fun getCarveUpPointSeeVideo(next: (CarveUpPointInfo) -> Unit) {
        coroutineScope {
            launch {
                runCatching {
                    getApiLib().getCarveUpPointSeeVideo(HashMap<String, String>())
                }.onSuccess {
                    if (it.code == 200) {
                        next(it.data)
                    } else {
                        ToastUtils.showLong(it.msg)
                    }
                }.onFailure {
                    ToastUtils.showLong("网络请求失败，请重试")
                }
            }
        }
    }

    companion object {
        /**
         * SYNCHRONIZED lazy builds one shared instance on first access, even with several threads.
         */
        val instance: CarePrizeManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CarePrizeManager()
        }
    }
}
