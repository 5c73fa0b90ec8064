// Stand-in for the debug kit's conversion helper (the kit is not served): byte counts as text.
package com.didichuxing.doraemonkit.util

import java.util.Locale

object ConvertUtils {
    /** [byteSize] in the largest of B, KB, MB and GB that keeps it at least 1, with [precision] decimals. */
    @JvmStatic
    fun byte2FitMemorySize(byteSize: Long, precision: Int): String {
        require(precision >= 0) { "precision shouldn't be less than zero!" }
        val units = listOf("B", "KB", "MB", "GB")
        var size = byteSize.toDouble()
        var unit = 0
        while (size >= 1024 && unit < units.size - 1) {
            size /= 1024
            unit++
        }
        return String.format(Locale.ROOT, "%.${precision}f%s", size, units[unit])
    }
}
