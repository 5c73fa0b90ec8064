package com.welveno.ringelves.view

import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.LinearLayout.LayoutParams
import android.widget.TextView
import com.welveno.ringbox.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewsTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun exactly(px: Int) = MeasureSpec.makeMeasureSpec(px, MeasureSpec.EXACTLY)

    @Test fun aspectRatioViewTakesItsHeightFromItsWidth() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.widthRatio, "2").addAttribute(R.attr.heightRatio, "1").build()
        val view = AspectRatioRadiusImageView(context, attrs)
        view.measure(exactly(300), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        assertEquals(300, view.measuredWidth)
        assertEquals(150, view.measuredHeight)
    }

    @Test fun maxHeightLayoutCapsATallEmptyViewAndKeepsAShortOne() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.max_height, "100px").build()
        val layout = MaxHeightLayout(context, attrs)
        val empty = ListEmptyView(context)
        layout.addView(empty, LayoutParams(LayoutParams.MATCH_PARENT, 300))
        layout.measure(exactly(200), exactly(500))
        assertEquals(100, layout.measuredHeight)
        empty.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 50)
        layout.measure(exactly(200), exactly(500))
        assertEquals(50, layout.measuredHeight)
        layout.layout(0, 0, 200, 50)
        val text = (empty.getChildAt(0) as ViewGroup).getChildAt(1) as TextView
        assertEquals(context.getString(R.string.list_empty), text.text.toString())
    }
}
