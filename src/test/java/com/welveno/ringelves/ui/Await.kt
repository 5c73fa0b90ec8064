package com.welveno.ringelves.ui

import android.os.Looper
import androidx.lifecycle.LiveData
import com.welveno.startover_lib.net.ServerSetting
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** Runs the main looper until [check] gives a value (network and database calls finish on other threads). */
fun <T> awaitUntil(what: String, check: () -> T?): T {
    // 500 rounds of 10 ms sleep, about five seconds plus idle time, before giving up.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        // null means "not yet". Any non-null value ends the wait and is returned.
        check()?.let { return it }
        Thread.sleep(10)
    }
    // The last three log lines go into the failure message, since a failed call often leaves its
    // reason only in the log.
    error("no $what; last logs: " + ShadowLog.getLogs().takeLast(3).joinToString { it.tag + ":" + it.msg })
}

fun <T> LiveData<T>.await(): T = awaitUntil("value") { value }

/** Awaits a value that comes after a pause of [ms]: a delay on the main clock, while the main thread stays free. */
fun <T> LiveData<T>.awaitAfterPause(ms: Long): T {
    val looper = shadowOf(Looper.getMainLooper())
    // Waits until a delayed task is queued on the main clock. The value is zero while nothing is
    // scheduled.
    awaitUntil("pause on the main clock") { looper.nextScheduledTaskTime.takeIf { it > Duration.ZERO } }
    // Nothing may arrive before the pause has run.
    assertNull(value)
    // Moves the main clock forward by the pause, so the delayed task runs without real waiting.
    looper.idleFor(Duration.ofMillis(ms))
    return await()
}

/** Waits for an error log holding [text]: the end of a failed call's default handling. */
fun awaitErrorLog(text: String) = awaitUntil("error log with $text") {
    // Only ERROR-level lines count, and the message must contain the text.
    ShadowLog.getLogs().firstOrNull { it.type == android.util.Log.ERROR && text in it.msg }
}

/** A mock server that answers each request with the body [answer] gives for it; the app is pointed at it. */
fun answeringServer(answer: (RecordedRequest) -> String) = MockWebServer().apply {
    dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest) = MockResponse().setBody(answer(request))
    }
    // A process-wide property. Callers shut the server down, and the test class clears the
    // property afterwards.
    System.setProperty(ServerSetting.PROPERTY, url("/").toString())
}
