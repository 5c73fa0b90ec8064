/*
 * Wraps calls to the two remote services so that every response or thrown exception becomes a
 * Result. request runs the supplied suspend call on the IO dispatcher and maps it to one of three
 * outcomes: Success only when the code is 200 and data is present, Failure with the server code
 * and message or with DATA_NULL_CODE, and Error for anything thrown. The extension functions below
 * each act on one or two variants and hand back the same receiver, so they can be chained in any
 * order after request.
 */
package com.welveno.startover_lib.net

import com.welveno.startover_lib.repository.api.ReportApi
import com.welveno.base.util.LogUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

/**
 * API_HOST is a compile-time constant, so it is already filled in here even though it is declared
 * further down.
 */
val apiService = RetrofitFactory.instance.create(API_HOST, ApiService::class.java)

val reportApi = RetrofitFactory.instance.create(REPORT_API, ReportApi::class.java)

private const val API_HOST = "https://app-api.example"

private const val REPORT_API = "https://stats-api.example"

const val SUCCESS_CODE: Int = 200

const val DATA_NULL_CODE: Int = -10001
//接口请求默认加入异常处理
suspend fun <T : Any> request(block: suspend () -> BaseResponse<T>): Result<T> {
    // Anything thrown by block, including from the IO switch, is turned into Result.Error instead
    // of propagating, except a cancellation, which is thrown on so that the cancelled caller stops.
    return runCatching {
        withContext(Dispatchers.IO) {
            block()
        }
    }.fold(onSuccess = {
        // 表示接口访问成功
        if (SUCCESS_CODE == it.code) {
            // 直接返回请求的Data数据
            val data = it.data
            // A 200 response whose data is null becomes Failure(-10001, ...) rather than Success,
            // because Success only carries a non-null T.
            if (data == null) {
                Result.Failure(DATA_NULL_CODE,"返回数据错误")
            } else Result.Success(data)
        } else
        {
            // Any other code passes through as reported; for example a response with code 401 and
            // message m becomes Failure(401, m).
            Result.Failure(it.code,it.msg)

        }
    }, onFailure = {
//        默认异常捕获
        if (it is CancellationException) throw it
        LogUtil.e("网络流程出现问题 : ${it.localizedMessage ?: ""}")
        Result.Error(it)
    })
}
//异常捕获回调
 fun<T : Any>  Result<T>.defaultError(): Result<T> {
    // This only logs and never changes the result, so it can sit anywhere in a chain.
    when (this) {
        is Result.Error -> {
            //在此处捕获异常
            val err = throwable
            // when takes the first matching branch, so any RuntimeException other than
            // HttpException lands in the runtime branch before the network-specific checks are
            // reached.
            when (err) {
                is HttpException -> {
                    LogUtil.d("startover_http",err.code().toString())
                }
                is RuntimeException -> {
                    LogUtil.d("startover_http","运行异常,"+err)
                }
                is ConnectException -> {
                    LogUtil.d("startover_http","服务器请求超时")
                }
                is SocketTimeoutException -> {
                    LogUtil.d("startover_http","服务器响应超时")
                }
                is SSLHandshakeException -> {
                    LogUtil.d("startover_http","安全证书异常")
                }
                is UnknownHostException -> {
                    LogUtil.d("startover_http","未知的主机或服务器")
                }
                else -> {
                    LogUtil.d("startover_http","网络出现点问题")
                }
            }
        }
        else -> {}
    }
     return this
}
//接口数据错误回调
fun<T : Any>  Result<T>.defaultFailed(): Result<T> {
    when (this) {
        is Result.Failure -> {
           LogUtil.e("startover_http ： $errorMsg")
        }
        else -> {}
    }
    return this
}

/**
 * block gets the code and message only for a Failure; for example request { ... }.success { ...
 * }.failed { c, m -> ... } runs exactly one of the two blocks.
 */
suspend fun<T : Any> Result<T>.failed(block:suspend (Int, String) ->Unit): Result<T> {

    when (this) {
        is Result.Failure -> {
           block(code,errorMsg)
        }
        else -> {}
    }
    return this
}

suspend fun<T : Any> Result<T>.error(block:suspend (Throwable) ->Unit): Result<T> {
    when (this) {
        is Result.Error -> {
            block(throwable)
        }
        else -> {}
    }
    return this
}
suspend fun<T : Any> Result<T>.success(block:suspend (T) ->Unit): Result<T> {

    when (this) {
        is Result.Success -> {
            block(data)
        }
        else -> {}
    }
    return this
}


/**
 * block takes no arguments and runs for both non-success variants, so one handler can cover server
 * failures and thrown exceptions alike.
 */
suspend fun<T : Any> Result<T>.failedAndError(block:suspend () ->Unit):Result<T>{
    if (this is Result.Failure||this is Result.Error) {
        block()
    }
    return this
}



fun  <T : Any> Result<T>.defaultFailedAndError():Result<T>{
        // A result matches at most one of these two, so this logs at most once; the returned
        // values are ignored because each call returns this unchanged.
        defaultFailed().defaultError()
   return this
}
