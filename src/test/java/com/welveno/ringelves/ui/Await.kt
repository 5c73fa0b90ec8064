package com.welveno.ringelves.ui

import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Runs the main looper until [check] gives a value (network and database calls finish on other threads). */
fun <T> awaitUntil(what: String, check: () -> T?): T {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        check()?.let { return it }
        Thread.sleep(10)
    }
    error("no $what; last logs: " + ShadowLog.getLogs().takeLast(3).joinToString { it.tag + ":" + it.msg })
}

fun <T> LiveData<T>.await(): T = awaitUntil("value") { value }

/** Waits for an error log holding [text]: the end of a failed call's default handling. */
fun awaitErrorLog(text: String) = awaitUntil("error log with $text") {
    ShadowLog.getLogs().firstOrNull { it.type == android.util.Log.ERROR && text in it.msg }
}
