package com.welveno.tools.view.rating

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/** A read-only row of stars showing a rating (five stars unless the layout says otherwise). */
open class BaseRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatRatingBar(context, attrs, android.R.attr.ratingBarStyleSmall) {
    init {
        // Indicator mode ignores touches, so the user can never change the rating shown.
        setIsIndicator(true)
    }
}
