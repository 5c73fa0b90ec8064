package com.welveno.startover_lib.utils

import android.os.Build
import android.os.SystemClock

/** What the request interceptor tells the server about the device. */
object DeviceInfo {
    /** When the device booted, in seconds since the epoch. */
    fun deviceStartTime(): Long = (System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000

    /**
     * The end-user visible model name from Build; it can differ from the product or device codes.
     */
    fun model(): String = Build.MODEL
}
