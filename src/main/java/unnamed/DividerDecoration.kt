package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** dp in pixels, for the callers that pass whole dp. */
fun dp2px(dp: Int): Int = com.welveno.tools.extension.dp2px(dp.toFloat())

/** Adds a [DividerDecoration] set up by [block]. */
fun RecyclerView.divider(block: DividerDecoration.() -> Unit) = addItemDecoration(DividerDecoration().apply(block))

/** A line between a list's items, and above the first and below the last when asked. */
class DividerDecoration : RecyclerView.ItemDecoration() {
    // Until setColor is called, the paint keeps its default black colour.
    private val paint = Paint()
    // One pixel unless setDivider says otherwise.
    private var size = 1
    private var startVisible = false
    private var endVisible = false

    /** The line's thickness: [width] dp when [dp] is true, else pixels. */
    fun setDivider(width: Int, dp: Boolean) {
        size = if (dp) dp2px(width) else width
    }

    fun setColor(color: Int) {
        paint.color = color
    }

    fun setStartVisible(visible: Boolean) {
        startVisible = visible
    }

    fun setEndVisible(visible: Boolean) {
        endVisible = visible
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Only item 0 gets the top line, and only with startVisible.
        if (position == 0 && startVisible) outRect.top = size
        // Every item but the last gets a bottom line. The last gets one only with endVisible: with
        // 5 items, positions 0 to 3 get one.
        if (position < state.itemCount - 1 || endVisible) outRect.bottom = size
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layout = parent.layoutManager ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val left = child.left.toFloat()
            val right = child.right.toFloat()
            // Reads back the offsets from getItemOffsets, so each line fills exactly the space
            // reserved for it.
            val top = layout.getTopDecorationHeight(child)
            // Fills the gap above the child, from child.top minus the offset up to child.top.
            if (top > 0) canvas.drawRect(left, (child.top - top).toFloat(), right, child.top.toFloat(), paint)
            val bottom = layout.getBottomDecorationHeight(child)
            if (bottom > 0) canvas.drawRect(left, child.bottom.toFloat(), right, (child.bottom + bottom).toFloat(), paint)
        }
    }
}
