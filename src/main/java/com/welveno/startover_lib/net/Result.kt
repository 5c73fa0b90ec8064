/*
 * Holds the three outcomes that request produces.
 */
package com.welveno.startover_lib.net

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    /**
     * Failure and Error extend Result<Nothing>, so with the out variance they fit any Result<T>.
     */
    data class Failure(val code: Int, val errorMsg: String) :
        Result<Nothing>()
    data class Error(val throwable: Throwable) : Result<Nothing>()
    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data = $data]"
            is Failure -> "Failure[errorMsg = $errorMsg]"
            is Error -> "Error[throwable = $throwable]"
        }
    }
}
