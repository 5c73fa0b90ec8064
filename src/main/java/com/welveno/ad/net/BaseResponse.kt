/*
 * A generic reply envelope whose covariant T lets typed replies pass as BaseResponse<Any>.
 */
package com.welveno.ad.net

data class BaseResponse<out T>(
    val code: Int,
    var msg: String,
    val data: T
)
