/*
 * An image view whose height is forced to its measured width times the ratio
 * heightRatio/widthRatio from its XML attributes. Without attributes it measures like a plain
 * image view.
 */
package com.welveno.ringelves.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.welveno.ringelves.R

class AspectRatioRadiusImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private var aspectRatio: Float = 0f

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.AspectRatioRadiusImageView)
            // Each defaults to 1.
            val heightRatio = typedArray.getFloat(R.styleable.AspectRatioRadiusImageView_heightRatio, 1f)
            val widthRatio = typedArray.getFloat(R.styleable.AspectRatioRadiusImageView_widthRatio, 1f)
            // For example, heightRatio 9 and widthRatio 16 give 0.5625.
            aspectRatio = heightRatio / widthRatio
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A view created without attributes keeps the ratio at 0, so it takes the else branch and
        // uses the parent's specs.
        if (aspectRatio > 0) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Example: width 300 with a ratio of 0.5 (height 1, width 2) gives 150.
            val height = (width * aspectRatio).toInt()
            // Both specs are EXACTLY, so the drawable's own size cannot change the computed box.
            val newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            val newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
