/*
 * Declares the report host's endpoints as suspend Retrofit calls. Each one posts a form-encoded
 * field map and returns the shared {code, msg, data} wrapper with its own payload type, so callers
 * check code before reading data.
 */
package com.welveno.startover_lib.repository.api

import com.welveno.startover_lib.net.BaseResponse
import com.welveno.startover_lib.repository.bean.AdConfigBean
import com.welveno.startover_lib.repository.bean.BlackBean
import com.welveno.startover_lib.repository.bean.ReportIpBean
import com.welveno.startover_lib.repository.bean.ServiceTimeBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The stats and report API (REPORT_API host). Every call posts its map as form fields, which
 * RequestInterceptor turns into a JSON body with the common parameters.
 */
interface ReportApi {

    /**
     * The reply's data carries the address the server saw.
     */
    @FormUrlEncoded
    @POST("report/ip")
    suspend fun doReportIpReport(@FieldMap map: HashMap<String, Any>): BaseResponse<ReportIpBean>

    @FormUrlEncoded
    @POST("report/event")
    suspend fun eventReport(@FieldMap map: HashMap<String, Any>): BaseResponse<Any>

    /**
     * Both ad-switch versions return the same AdConfigBean payload; like reportSysInfo, their maps
     * take only string values, while the other calls accept any value type.
     */
    @FormUrlEncoded
    @POST("ad/switch/v5")
    suspend fun getAdSwitchV5(@FieldMap map: HashMap<String, String>): BaseResponse<AdConfigBean>

    @FormUrlEncoded
    @POST("ad/switch/v4")
    suspend fun getAdSwitchV4(@FieldMap map: HashMap<String, String>): BaseResponse<AdConfigBean>

    /**
     * The payload's isBlack defaults to false when the reply leaves it out.
     */
    @FormUrlEncoded
    @POST("device/black")
    suspend fun getBlackId(@FieldMap map: HashMap<String, Any>): BaseResponse<BlackBean>

    /**
     * The server clock comes back in seconds, not milliseconds.
     */
    @FormUrlEncoded
    @POST("system/time")
    suspend fun getTime(@FieldMap map: HashMap<String, Any>): BaseResponse<ServiceTimeBean>

    @FormUrlEncoded
    @POST("report/sysInfo")
    suspend fun reportSysInfo(@FieldMap map: HashMap<String, String>): BaseResponse<Any>
}
