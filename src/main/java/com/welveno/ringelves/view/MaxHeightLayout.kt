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
            invalidate()
        }

    init {
        readAttributes(context, attrs, defStyleAttr)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        // Index 0 of the styleable is the max height; 0 or a missing value means no limit.
        val a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightLinearLayout, defStyle, 0)
        maxHeight = a.getDimensionPixelSize(0, 0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height given by the parent is replaced with AT_MOST maxHeight, so content can be
        // shorter but never taller; the parent's own limit is ignored.
        val heightSizeInternal: Int = if (maxHeight > 0) {
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        } else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, heightSizeInternal)
    }
}
