package com.welveno.base.util

import android.util.Log

/**
 * The app's log, under one tag unless the caller names one.
 */
object LogUtil {
    /**
     * Calls without a tag log here; a named tag lets the ad module's lines be filtered.
     */
    private const val TAG = "ringbox"

    fun d(msg: String) = d(TAG, msg)
    fun d(tag: String, msg: String) { Log.d(tag, msg) }
    fun i(msg: String) = i(TAG, msg)
    fun i(tag: String, msg: String) { Log.i(tag, msg) }
    fun w(msg: String) = w(TAG, msg)
    fun w(tag: String, msg: String) { Log.w(tag, msg) }
    fun e(msg: String) = e(TAG, msg)
    fun e(tag: String, msg: String) { Log.e(tag, msg) }
}
