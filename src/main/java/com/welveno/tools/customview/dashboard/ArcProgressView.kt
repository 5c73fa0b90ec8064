package com.welveno.tools.customview.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The speed-test gauge of activity_speed_test. */
class ArcProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs)
