package unnamed

import android.util.TypedValue
import com.welveno.ringelves.App

/** Sizes in sp or dp turned into pixels with the app's display metrics. */
object SizeHelper {
    /**
     * toInt cuts off the fraction: 1 dp at density 2.625 gives 2 px.
     */
    fun sp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value.toFloat(), App.instance.resources.displayMetrics).toInt()

    fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), App.instance.resources.displayMetrics).toInt()
}

/**
 * Only dp has a property form; sp is called on SizeHelper.
 */
val Int.dp: Int get() = SizeHelper.dp(this)
