package unnamed

import android.content.Context

object DensityUtil {
    /** [dp] in pixels on [context]'s display, rounded. */
    fun dp2px(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
