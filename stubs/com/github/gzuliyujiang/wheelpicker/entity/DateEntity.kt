// Stand-in for the wheel-picker library's DateEntity (the library is not served): a calendar day.
package com.github.gzuliyujiang.wheelpicker.entity

/** A day; [month] counts from 1. */
class DateEntity(val year: Int, val month: Int, val day: Int) {
    companion object {
        @JvmStatic
        fun target(year: Int, month: Int, day: Int) = DateEntity(year, month, day)
    }
}
