package com.welveno.tools.net

/**
 * The reply of every tools API call: code 200 means success and then [data] holds the result.
 */
data class BaseResponse<T>(val code: Int, val msg: String, val data: T)
