package com.welveno.ringelves.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.welveno.ringelves.R

class MaxHeightLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var maxHeight: Int = 0
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    init {
        readAttributes(context, attrs, defStyleAttr)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        // 0 or a missing value means no limit.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightLinearLayout, defStyle, 0)
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightLinearLayout_max_height, 0)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height given by the parent is replaced with AT_MOST maxHeight, or the parent's own
        // limit where that is lower, so content can be shorter but never taller.
        val heightSizeInternal: Int = if (maxHeight > 0) {
            val parentHeight = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) maxHeight else MeasureSpec.getSize(heightMeasureSpec)
            MeasureSpec.makeMeasureSpec(minOf(maxHeight, parentHeight), MeasureSpec.AT_MOST)
        } else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, heightSizeInternal)
    }
}
