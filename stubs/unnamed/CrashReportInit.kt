package unnamed

import android.app.Application

/**
 * Stand-in for the crash-report service's start-up: no such service is reached from here, so it
 * only remembers that it was started.
 */
object CrashReportInit {
    var started = false
        private set

    fun init(application: Application) {
        started = true
    }
}
