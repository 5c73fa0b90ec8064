package unnamed

import com.welveno.startover_lib.net.BaseResponse
import com.welveno.startover_lib.net.Result
import com.welveno.startover_lib.net.defaultFailedAndError

/*
 * The same result helpers in call form, taking the Result as their first argument.
 */

fun apiService(): ApiService = com.welveno.startover_lib.net.apiService

/**
 * Hands the block to the library's request, which wraps the reply in a Result.
 */
suspend fun <T : Any> request(block: suspend () -> BaseResponse<T>): Result<T> =
    com.welveno.startover_lib.net.request(block)

/**
 * Same as request; both names are kept for callers.
 */
suspend fun <T : Any> safeApiCall(block: suspend () -> BaseResponse<T>): Result<T> = request(block)

/**
 * The block gets the data only as its parameter, unlike the receiver form of handleSuccess.
 */
inline fun <T : Any> handleSuccess(result: Result<T>, block: (T) -> Unit): Result<T> = result.ifSuccess(block)

/**
 * Ends the chain: the library logs a Failure or an Error, and the result is returned either way.
 */
fun <T : Any> handleResult(result: Result<T>): Result<T> = result.defaultFailedAndError()

/** A Success's data goes through transform; a Failure or an Error passes unchanged. */
inline fun <T : Any, R : Any> map(result: Result<T>, transform: (T) -> R): Result<R> = when (result) {
    is Result.Success -> Result.Success(transform(result.data))
    is Result.Failure -> result
    is Result.Error -> result
}
