/*
 * Sends report and config requests as suspend calls, each passing its map unchanged to the
 * matching reportApi method, with request wrapping the reply into a Result typed to that
 * endpoint's bean. The object holds no state, so its calls need no set order.
 */
package com.welveno.startover_lib.repository

import com.welveno.startover_lib.net.Result
import com.welveno.startover_lib.net.reportApi
import com.welveno.startover_lib.net.request
import com.welveno.startover_lib.repository.bean.AdConfigBean
import com.welveno.startover_lib.repository.bean.BlackBean
import com.welveno.startover_lib.repository.bean.ReportIpBean
import com.welveno.startover_lib.repository.bean.ServiceTimeBean

object ReportRepository {


    /**
     * IP上报
     */
    suspend fun doReportIpReport(map: HashMap<String, Any> = HashMap()): Result<ReportIpBean> {
        // The default map is a new empty HashMap built at each call, so entries added in one call
        // never reach another.
        return request { reportApi.doReportIpReport(map) }
    }

    /**
     * 行为上报
     */
    suspend fun eventReport(map: HashMap<String, Any> = HashMap()): Result<Any> {
        // Typed Result<Any>, so the reply is given no bean shape.
        return request { reportApi.eventReport(map) }
    }

    /**
     * 广告开关
     */
    suspend fun getAdSwitchV5(map: HashMap<String, String> = HashMap()): Result<AdConfigBean> {
        // V5 and V4 both take String-only maps and yield AdConfigBean.
        return request { reportApi.getAdSwitchV5(map) }
    }

    /**
     * 广告开关
     */
    suspend fun getAdSwitchV4(map: HashMap<String, String> = HashMap()): Result<AdConfigBean> {
        return request { reportApi.getAdSwitchV4(map) }
    }

    /**
     * 获取黑名单
     */
    suspend fun getBlackId(map: HashMap<String, Any> = HashMap()): Result<BlackBean> {
        return request { reportApi.getBlackId(map) }
    }

    /**
     * get系统时间
     */
    suspend fun getTime(map: HashMap<String, Any> = HashMap()): Result<ServiceTimeBean> {
        return request { reportApi.getTime(map) }
    }

    /**
     * 系统信息上报
     */
    suspend fun reportSysInfo(map: HashMap<String, String> = HashMap()): Result<Any> {
        return request { reportApi.reportSysInfo(map) }
    }

}
