package com.welveno.ringelves.dialog

/** How the date wheel writes each of its values. */
interface DateFormatter {
    /**
     * Each method turns the wheel's number for that unit into its label.
     */
    fun formatYear(year: Int): String

    fun formatMonth(month: Int): String

    fun formatDay(day: Int): String
}
