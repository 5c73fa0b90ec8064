/*
 * Rewrites outgoing POST form requests into JSON requests that carry shared client parameters.
 * Form fields are read into a map, the fixed keys from requestCommonParams are added or
 * overwritten, and the map is serialized with Gson as the new body. Requests that are not POST, or
 * whose body is not a FormBody, go on unchanged.
 */
package com.welveno.startover_lib.net

import com.welveno.base.config.AppInfo
import com.welveno.startover_lib.utils.DeviceInfo
import com.welveno.base.util.LogUtil
import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response

class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        if ("POST" == oldRequest.method()) {
            val oldFormBody = oldRequest.body()
            // JSON, multipart or empty bodies are not FormBody instances, so they skip the
            // rewrite.
            if (oldFormBody is FormBody) {
                var oldParamsMap = HashMap<String, Any>()
                for (i in 0 until oldFormBody.size()) {
                    // Keys and values are decoded. A repeated name keeps only its last value.
                    val oldKey: String = oldFormBody.name(i)
                    val oldValue: String = oldFormBody.value(i)
                    oldParamsMap[oldKey] = oldValue
                }
                // Common keys are written after the form fields, so a form field with the same
                // name, such as version, is replaced.
                oldParamsMap = requestCommonParams(oldParamsMap)
                val newFormBody = RequestBody.create(
                    MediaType.parse("application/json;charset=utf-8"),
                    Gson().toJson(oldParamsMap)
                )
                // newBuilder keeps the URL and headers of the original request; only the body is
                // swapped.
                val newRequest = oldRequest.newBuilder().post(newFormBody).build()
                LogUtil.d("adinit" , "params："+Gson().toJson(oldParamsMap))
                return chain.proceed(newRequest)

            }
        }
        return chain.proceed(oldRequest)
    }

    /**
     * 添加公共参数
     * @param oldParamsMap
     * @return
     */
    private fun requestCommonParams(oldParamsMap: HashMap<String, Any>): HashMap<String, Any> {
        // 公共的参数处理
        oldParamsMap["version"] = AppInfo.config().version
        oldParamsMap["channel"] = AppInfo.config().channel
        oldParamsMap["appClient"] = AppInfo.config().appClient
        oldParamsMap["projectId"] = AppInfo.config().projectId
        oldParamsMap["realChannel"] = AppInfo.config().realChannel
        // Seconds, not milliseconds; for example 1700000000123 ms becomes 1700000000.
        val currentTime = System.currentTimeMillis() / 1000
        val deviceStartTime = DeviceInfo.deviceStartTime()
        val model = DeviceInfo.model()
        oldParamsMap["currentTime"] = currentTime
        oldParamsMap["deviceStartTime"] = deviceStartTime
        oldParamsMap["model"] = model

        return oldParamsMap
    }
}
