package com.welveno.ad.util

import com.welveno.ad.net.API
import com.welveno.ad.net.AdApiService
import com.welveno.ad.net.BaseResponse
import com.welveno.base.util.LogUtil
import com.welveno.base.util.MMKVUtil
import com.welveno.startover_lib.net.RetrofitFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The ad reports of [AdApiService], sent in the background; a report that fails is logged and
 * dropped.
 */
object AdReportUtil {
    private const val TAG = "SQAd.report"
    /**
     * Lazy, so the API service is only built when the first report goes out.
     */
    private val api by lazy { RetrofitFactory.instance.create(API.BASE_URL, AdApiService::class.java) }
    /**
     * SupervisorJob keeps one failed report from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * A shown ad's revenue at [adPos]: its eCPM and the running total including it, which is kept
     * as "totalCpm" for the next show to add to.
     */
    fun reportAdData(sdkName: String, adPos: String, cpm: Int, totalCpm: Int) {
        // The total is saved before sending, so the next show adds to it even if this report
        // fails.
        MMKVUtil.save("totalCpm", totalCpm)
        send {
            api.reportCpm(hashMapOf("sdkName" to sdkName, "adPos" to adPos, "cpm" to "$cpm", "totalCpm" to "$totalCpm"))
        }
    }

    /** One step of request [requestId]: status -1 failed, 1 loaded, 2 shown. */
    fun reportLoadData(requestId: String, status: Int, code: String, msg: String, isNew: String, cpm: Int) {
        send {
            api.reportLoadData(hashMapOf(
                "requestId" to requestId, "status" to "$status", "code" to code,
                "msg" to msg, "isNew" to isNew, "cpm" to "$cpm"
            ))
        }
    }

    /**
     * A failed call ends here, logged; it is never retried.
     */
    private fun send(call: suspend () -> BaseResponse<*>) {
        scope.launch {
            runCatching { call() }.onFailure { LogUtil.e(TAG, "report failed: $it") }
        }
    }
}
