// Stand-in for the wheel-picker library's OptionWheelLayout (the library is not served): one
// platform NumberPicker over the options.
package com.github.gzuliyujiang.wheelpicker.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.NumberPicker

class OptionWheelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun interface OnOptionSelectedListener {
        fun onOptionSelected(position: Int, item: Any?)
    }

    private val wheel = NumberPicker(context)
    private var data: List<*> = emptyList<Any>()

    init {
        addView(wheel)
    }

    fun setData(data: List<*>) {
        this.data = data
        wheel.displayedValues = null
        wheel.minValue = 0
        wheel.maxValue = maxOf(data.size - 1, 0)
        wheel.displayedValues = data.map { it.toString() }.toTypedArray()
    }

    /** Selects the option equal to [value]; an unknown value leaves the selection as it is. */
    fun setDefaultValue(value: Any?) {
        data.indexOf(value).takeIf { it >= 0 }?.let { wheel.value = it }
    }

    fun setOnOptionSelectedListener(listener: OnOptionSelectedListener) {
        wheel.setOnValueChangedListener { _, _, position -> listener.onOptionSelected(position, data[position]) }
    }
}
