package com.welveno.base.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date as year-month-day, e.g. 2024-03-09. */
fun Date.toFormatStringYearMonthDay(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(this)
