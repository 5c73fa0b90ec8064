package com.welveno.tools.extension

import android.widget.TextView
import androidx.annotation.DrawableRes

/** Shows [res] left of the text, at its own size; other compound drawables are dropped. */
fun TextView.setDrawableLeft(@DrawableRes res: Int) = setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0)

/**
 * Removes all four compound drawables.
 */
fun TextView.setDrawableNull() = setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
