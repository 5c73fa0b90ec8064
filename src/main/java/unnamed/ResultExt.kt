package unnamed

import com.welveno.startover_lib.net.Result
import com.welveno.startover_lib.net.defaultFailedAndError

/*
 * The view models' result helpers, called on a Result. A helper with a block runs it only for its
 * own variant and returns the result, so calls chain; a helper without a block ends the chain and
 * logs a failure or an error (defaultFailedAndError).
 */

/** The block sees the data both as this and as its parameter. */
inline fun <T : Any> Result<T>.onSuccess(block: T.(T) -> Unit): Result<T> {
    // The data is both the receiver and the argument, so a block may use this or it.
    if (this is Result.Success) data.block(data)
    return this
}

/** The block sees the data both as this and as its parameter. */
inline fun <T : Any> Result<T>.handleSuccess(block: T.(T) -> Unit): Result<T> = onSuccess(block)

inline fun <T : Any> Result<T>.ifSuccess(block: (T) -> Unit): Result<T> {
    // A Failure and an Error skip the block and pass through unchanged.
    if (this is Result.Success) block(data)
    return this
}

inline fun <T : Any> Result<T>.handle(block: (T) -> Unit): Result<T> = ifSuccess(block)

/**
 * Infix, so a call may read result handleResult { .. }.
 */
infix inline fun <T : Any> Result<T>.handleResult(block: (T) -> Unit): Result<T> = ifSuccess(block)

/**
 * The block may suspend; it runs in the caller's coroutine before the result is returned.
 */
suspend fun <T : Any> Result<T>.onSuccessSuspend(block: suspend (T) -> Unit): Result<T> {
    if (this is Result.Success) block(data)
    return this
}

/** Runs for a reply with another code than 200, with the server's code and msg. */
inline fun <T : Any> Result<T>.handleError(block: (Int, String) -> Unit): Result<T> {
    // An Error does not reach this block; handleException takes it.
    if (this is Result.Failure) block(code, errorMsg)
    return this
}

inline fun <T : Any> Result<T>.handleFailure(block: (Int, String) -> Unit): Result<T> = handleError(block)

/** Runs when the request itself failed (no reply, or one that could not be read). */
inline fun <T : Any> Result<T>.handleException(block: (Throwable) -> Unit): Result<T> {
    if (this is Result.Error) block(throwable)
    return this
}

/** Runs for a Failure and for an Error. */
inline fun <T : Any> Result<T>.ifFail(block: () -> Unit): Result<T> {
    // Covers both Failure and Error; the block gets no code or message.
    if (this !is Result.Success) block()
    return this
}

/**
 * The lambda's shape picks the overload: { code, msg -> } goes to handleError, a lambda without
 * parameters comes here.
 */
inline fun <T : Any> Result<T>.handleFailure(block: () -> Unit): Result<T> = ifFail(block)

/**
 * All the block-less names below do the same thing: they log a Failure or an Error through the
 * library.
 */
fun <T : Any> Result<T>.handleError(): Result<T> = defaultFailedAndError()

fun <T : Any> Result<T>.handleFailure(): Result<T> = defaultFailedAndError()

fun <T : Any> Result<T>.handleFail(): Result<T> = defaultFailedAndError()

fun <T : Any> Result<T>.handleResult(): Result<T> = defaultFailedAndError()

fun <T : Any> Result<T>.onError(): Result<T> = defaultFailedAndError()

fun <T : Any> Result<T>.check(): Result<T> = defaultFailedAndError()

fun <T : Any> Result<T>.checkResult(): Result<T> = defaultFailedAndError()

fun <T : Any> Result<T>.finishHandling(): Result<T> = defaultFailedAndError()

/** Throws a Failure's msg, or an Error's throwable, to the caller. */
fun <T : Any> Result<T>.throwOnFailure() {
    // A Failure becomes an IllegalStateException carrying errorMsg, an Error rethrows its own
    // throwable, and a Success returns normally without its data.
    when (this) {
        is Result.Failure -> throw IllegalStateException(errorMsg)
        is Result.Error -> throw throwable
        is Result.Success -> Unit
    }
}
