// Stand-in for the wheel-picker library's DateWheelLayout (the library is not served): three
// platform NumberPickers for year, month and day.
package com.github.gzuliyujiang.wheelpicker.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.welveno.ringelves.dialog.DateFormatter
import java.util.Calendar

class DateWheelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    fun interface OnDateSelectedListener {
        fun onDateSelected(year: Int, month: Int, day: Int)
    }

    private val yearWheel = NumberPicker(context)
    private val monthWheel = NumberPicker(context).apply { minValue = 1; maxValue = 12 }
    private val dayWheel = NumberPicker(context).apply { minValue = 1 }
    private var resetWhenLinkage = true
    private var listener: OnDateSelectedListener? = null

    init {
        orientation = HORIZONTAL
        listOf(yearWheel, monthWheel, dayWheel).forEach { wheel ->
            addView(wheel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            wheel.setOnValueChangedListener { _, _, _ ->
                if (wheel != dayWheel) linkDays()
                listener?.onDateSelected(yearWheel.value, monthWheel.value, dayWheel.value)
            }
        }
    }

    /** When true (the default), a change of year or month puts the day back to the 1st. */
    fun setResetWhenLinkage(reset: Boolean) {
        resetWhenLinkage = reset
    }

    /**
     * This stub bounds only the years, so every year offers months 1 to 12 and all their days,
     * whereas the library's DateWheelLayout also narrows the months and days in the start and end
     * years.
     */
    fun setRange(start: DateEntity, end: DateEntity, default: DateEntity) {
        yearWheel.minValue = start.year
        yearWheel.maxValue = end.year
        yearWheel.value = default.year
        monthWheel.value = default.month
        linkDays()
        dayWheel.value = default.day
    }

    fun setDateFormatter(formatter: DateFormatter) {
        yearWheel.setFormatter { formatter.formatYear(it) }
        monthWheel.setFormatter { formatter.formatMonth(it) }
        dayWheel.setFormatter { formatter.formatDay(it) }
    }

    fun setOnDateSelectedListener(listener: OnDateSelectedListener) {
        this.listener = listener
    }

    private fun linkDays() {
        val days = Calendar.getInstance().apply { clear(); set(yearWheel.value, monthWheel.value - 1, 1) }
            .getActualMaximum(Calendar.DAY_OF_MONTH)
        val day = if (resetWhenLinkage) 1 else minOf(dayWheel.value, days)
        dayWheel.maxValue = days
        dayWheel.value = day
    }
}
