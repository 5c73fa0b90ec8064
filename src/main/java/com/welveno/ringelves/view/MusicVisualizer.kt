/*
 * Draws a few bars of random height and redraws them about every 120 ms while its window is
 * visible. A self-posting Runnable drives the loop: each run schedules the next run and then
 * invalidates. onDraw picks a color and a bar layout from ThemeManager and draws the bars. Window
 * visibility changes start or stop the loop, and removeCallbacks before every post keeps at most
 * one tick pending. The bar heights come only from Random, not from any audio data.
 */
package com.welveno.ringelves.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import java.util.Random
import unnamed.ColorHelper
import unnamed.ThemeManager

class MusicVisualizer : View {
    /**
     * One Random is shared across frames, so every redraw gives new heights.
     */
    private var random = Random()
    private var paint = Paint()

    private fun dpToPx(dpValue: Int): Int {
        // For example, 7 dp at density 3 gives 21 px. The result is truncated toward zero.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue.toFloat(), resources.displayMetrics).toInt()
    }

    private val redrawTicker = RedrawTicker()

    private inner class RedrawTicker : Runnable {
        override fun run() {
            // The next tick is queued before the redraw, so the loop runs until removeCallbacks
            // removes it.
            postDelayed(this, 120)
            invalidate()
        }
    }

    /**
     * A view built from code with this constructor starts its ticker from
     * onWindowVisibilityChanged once its window becomes visible.
     */
    constructor(context: Context) : super(context) {
        MusicVisualizer(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The pending tick is removed before posting, so repeated starts never stack extra redraw
        // loops.
        removeCallbacks(redrawTicker)
        post(redrawTicker)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        var w: Float
        var gap: Float
        var bottom: Float
        var barCount: Int
        var heightSteps: Int
        paint.style = Paint.Style.FILL
        // The green default stays when no theme check matches.
        var defaultColor = "#70DA96"
        if (ThemeManager.isThemeEA30FF()) {
            defaultColor = "#FFEA30FF"
        } else if (ThemeManager.isTheme0061FF()) {
            defaultColor = "#0061FF"
        } else if (ThemeManager.isThemeFA27FD()) {
            defaultColor = "#FA27FD"
        } else if (ThemeManager.isTheme2979FF()) {
            defaultColor = "#2979FF"
        } else if (ThemeManager.isThemeFA27FD()) {
            defaultColor = "#FA27FD"
        } else if (ThemeManager.isTheme5B6AF9()) {
            defaultColor = "#5B6AF9"
        } else if (ThemeManager.isThemeAF3CFF()) {
            defaultColor = "#AF3CFF"
        } else if (ThemeManager.isTheme597CFF()) {
            defaultColor = "#597CFF"
        } else if (ThemeManager.isTheme00CB8B()) {
            defaultColor = "#00CB8B"
        } else if (ThemeManager.isThemeEDC485()) {
            defaultColor = "#EDC485"
        } else if (ThemeManager.isThemeFF591F()) {
            defaultColor = "#FFFF591F"
        } else if (ThemeManager.isThemeF83937()) {
            defaultColor = "#FFF83937"
        } else if (ThemeManager.isThemeF3598F()) {
            defaultColor = "#F3598F"
        } else if (ThemeManager.isThemeFE3A3B()) {
            defaultColor = "#FE3A3B"
        } else if (ThemeManager.isTheme6C2EFF()) {
            defaultColor = "#6C2EFF"
        }
        paint.setColor(ColorHelper.parseColor(defaultColor))
        defaultColor = "#70DA96"
        // The color chosen by this chain is the one the bars are drawn with, because it is applied
        // last. Eight-digit values are ARGB with full alpha.
        if (ThemeManager.isThemeEA30FF()) {
            defaultColor = "#FFEA30FF"
        } else if (ThemeManager.isThemeFA27FD()) {
            defaultColor = "#FA27FD"
        } else if (ThemeManager.isTheme2979FF()) {
            defaultColor = "#2979FF"
        } else if (ThemeManager.isThemeFF4C4C()) {
            defaultColor = "#FF4C4C"
        } else if (ThemeManager.isTheme597CFF()) {
            defaultColor = "#597CFF"
        } else if (ThemeManager.isTheme8062FF()) {
            defaultColor = "#8062FF"
        } else if (ThemeManager.isTheme00CB8B()) {
            defaultColor = "#00CB8B"
        } else if (ThemeManager.isThemeEDC485()) {
            defaultColor = "#EDC485"
        } else if (ThemeManager.isThemeFF591F()) {
            defaultColor = "#FFFF591F"
        } else if (ThemeManager.isThemeF83937()) {
            defaultColor = "#FFF83937"
        } else if (ThemeManager.isThemeF3598F()) {
            defaultColor = "#F3598F"
        } else if (ThemeManager.isThemeFE3A3B()) {
            defaultColor = "#FE3A3B"
        } else if (ThemeManager.isTheme6C2EFF()) {
            defaultColor = "#6C2EFF"
        }
        paint.setColor(ColorHelper.parseColor(defaultColor))
        // Per-theme bar layout: w is bar width, gap is the bar pitch, bottom is the baseline,
        // and heightSteps scales the heights.
        if (ThemeManager.isSlimBarTheme() || ThemeManager.isThemeF83937()) {
            w = dpToPx(2).toFloat()
            gap = dpToPx(3).toFloat()
            // Slim bars stand on the view's bottom edge. The other layouts raise the baseline by a
            // fixed 15 or 10 raw pixels, which are not scaled by density.
            bottom = height.toFloat()
            barCount = 5
            heightSteps = 5
        } else if (ThemeManager.isTheme00CB8B()) {
            w = dpToPx(3).toFloat()
            gap = dpToPx(5).toFloat()
            bottom = (height - 15).toFloat()
            barCount = 3
            heightSteps = 3
        } else if (ThemeManager.isThemeFE3A3B()) {
            w = dpToPx(3).toFloat()
            gap = dpToPx(5).toFloat()
            bottom = (height - 15).toFloat()
            barCount = 4
            heightSteps = 4
        } else if (ThemeManager.isTheme6C2EFF()) {
            w = dpToPx(3).toFloat()
            gap = dpToPx(5).toFloat()
            bottom = (height - 10).toFloat()
            barCount = 4
            heightSteps = 4
        } else {
            w = dpToPx(7).toFloat()
            gap = dpToPx(10).toFloat()
            bottom = (height - 15).toFloat()
            barCount = 3
            heightSteps = 3
        }
        // Bars are left-aligned and start gap apart. For example, the default layout at density 3
        // draws 21 px bars every 30 px, so its three bars span 81 px, and any part wider than the
        // view is clipped.
        for (i in 0 until barCount) {
            val orig = i * gap
            // The bar height is (random 10 to heightSteps*10+9) / (heightSteps*10) of the view
            // height; for example, with heightSteps 3 it falls between 1/3 and about 4/3 of the
            // height, so a bar can rise past the top.
            canvas.drawRect(
                orig, bottom - (random.nextInt(heightSteps * 10) + 10) * (height / (heightSteps * 10).toFloat()), orig + w, bottom, paint
            )
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        when (visibility) {
            // A visible window restarts the loop, with only one tick kept pending.
            VISIBLE -> {
                removeCallbacks(redrawTicker)
                post(redrawTicker)
            }
            // Only GONE stops the loop. INVISIBLE leaves the ticker running.
            GONE -> {
                removeCallbacks(redrawTicker)
            }
        }
    }
}
