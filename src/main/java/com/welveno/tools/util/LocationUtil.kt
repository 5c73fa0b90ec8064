/*
 * Reports whether the GPS provider is switched on, asking the app context's LocationManager; it
 * says nothing of permission or a position fix.
 */
package com.welveno.tools.util

import android.content.Context
import android.location.LocationManager
import com.welveno.base.util.Utils

object LocationUtil {
    fun isGpsEnabled(): Boolean =
        (Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .isProviderEnabled(LocationManager.GPS_PROVIDER)
}
