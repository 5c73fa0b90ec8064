package unnamed

import com.welveno.startover_lib.net.BaseResponse
import com.welveno.startover_lib.net.Result
import com.welveno.startover_lib.net.defaultFailedAndError

/**
 * The result helpers gathered in one object, each taking the Result as its first argument. A call
 * with a block runs it for its own variant and returns the result; a call without one ends the
 * handling and logs a failure or an error.
 */
object ResultHandling {

    /**
     * Delegates to the top-level apiService, so both give the same service.
     */
    fun apiService(): ApiService = unnamed.apiService()

    suspend fun <T : Any> safeApiCall(block: suspend () -> BaseResponse<T>): Result<T> = request(block)

    /**
     * These three names all run the block for a Success only.
     */
    inline fun <T : Any> onSuccess(result: Result<T>, success: (T) -> Unit): Result<T> = result.ifSuccess(success)

    inline fun <T : Any> handleSuccess(result: Result<T>, block: (T) -> Unit): Result<T> = result.ifSuccess(block)

    inline fun <T : Any> handleResult(result: Result<T>, block: (T) -> Unit): Result<T> = result.ifSuccess(block)

    inline fun <T : Any, R : Any> map(result: Result<T>, transform: (T) -> R): Result<R> = unnamed.map(result, transform)

    /**
     * Only an Error reaches the block; a Failure with a server code passes by.
     */
    inline fun <T : Any> onError(result: Result<T>, block: (Throwable) -> Unit): Result<T> =
        result.handleException(block)

    /**
     * Only a Failure reaches the block, with the server's code and message.
     */
    inline fun <T : Any> onFailure(result: Result<T>, block: (Int, String) -> Unit): Result<T> =
        result.handleError(block)

    /** Runs the block on success; the returned [Handled] is then checked. */
    inline fun <T : Any> handle(result: Result<T>, block: (T) -> Unit): Handled<T> = Handled(result.ifSuccess(block))

    /**
     * Without a block it returns a Result; with one it returns a Handled, which logs only when
     * checked.
     */
    fun <T : Any> handle(result: Result<T>): Result<T> = result.defaultFailedAndError()

    fun <T : Any> handleResult(result: Result<T>): Result<T> = result.defaultFailedAndError()

    fun <T : Any> onFailure(result: Result<T>): Result<T> = result.defaultFailedAndError()

    fun <T : Any> handleFailure(result: Result<T>): Result<T> = result.defaultFailedAndError()

    fun <T : Any> onComplete(result: Result<T>): Result<T> = result.defaultFailedAndError()

    fun <T : Any> consume(result: Result<T>): Result<T> = result.defaultFailedAndError()

    fun <T : Any> checkResult(result: Result<T>): Result<T> = result.defaultFailedAndError()

    /**
     * check and finish are the same call on a Handled.
     */
    fun check(handled: Handled<*>) = handled.check()

    fun finish(handled: Handled<*>) = handled.check()

    /** A result whose success block has run, waiting for its failure to be checked. */
    class Handled<T : Any>(val result: Result<T>) {
        // Logs a Failure or an Error and gives back the wrapped result.
        fun check(): Result<T> = result.defaultFailedAndError()
    }
}
