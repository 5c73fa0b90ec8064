/*
 * Draws a speed-test gauge as two arcs on one stroke paint: a light grey 270° track and a blue arc
 * over it whose sweep is proportional to angle. setAngle clamps the value and redraws; onDraw
 * recomputes the oval from the current size on every pass.
 */
package com.welveno.tools.customview.dashboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** The speed-test gauge: a 270° arc filled to [angle] out of 100. */
class ArcProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    var angle = 0f
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // Twelve density-independent pixels, converted to pixels for this screen.
        strokeWidth = 12 * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
    }
    private val oval = RectF()

    fun setAngle(value: Float) {
        // Values outside 0..100 are clamped, e.g. 150 becomes 100 and -5 becomes 0.
        angle = value.coerceIn(0f, 100f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insetting by the whole stroke width keeps the round caps and the half-stroke outside the
        // oval inside the view.
        val inset = paint.strokeWidth
        oval.set(inset, inset, width - inset, height - inset)
        paint.color = Color.LTGRAY
        // Canvas angles run clockwise from 3 o'clock, so starting at 135° and sweeping 270° ends
        // at 45°, leaving the gap at the bottom.
        canvas.drawArc(oval, 135f, 270f, false, paint)
        paint.color = Color.parseColor("#2962FF")
        // An angle of 50 gives a sweep of 135°, half the track.
        canvas.drawArc(oval, 135f, 270f * angle / 100f, false, paint)
    }
}
