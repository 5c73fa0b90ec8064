/*
 * Styles a span as a clickable service-terms link. The colour comes from the first true
 * ThemeManager flag, or from the colorTheme resource through ColorHelper when none is set. A click
 * action then opens the service page from the held activity. This is the service counterpart of
 * ThemeColoredPolicyLink and uses the same colour for each flag.
 */
package unnamed

import android.graphics.Color
import com.welveno.base.base.AdBaseActivity
import com.welveno.ringbox.R

internal class ThemeColoredServiceLink(
    private val activity: AdBaseActivity<*, *>
) : Function1<SpanStyleBuilder, Unit> {
    override fun invoke(span: SpanStyleBuilder) {
        span.setColor(
            when {
                ThemeManager.isThemeB -> Color.parseColor("#0E4CEC")
                ThemeManager.isThemeA -> Color.parseColor("#28C59B")
                ThemeManager.isThemeF -> Color.parseColor("#00BE6F")
                ThemeManager.isThemeU -> Color.parseColor("#70DA97")
                ThemeManager.isThemeE -> Color.parseColor("#0061FF")
                ThemeManager.isThemeQ -> Color.parseColor("#70DA97")
                ThemeManager.isThemeZ -> Color.parseColor("#2979FF")
                ThemeManager.isThemeL -> Color.parseColor("#FF4C4C")
                ThemeManager.isThemeM -> Color.parseColor("#00CC73")
                ThemeManager.isThemeS -> Color.parseColor("#5B6AF9")
                ThemeManager.isThemeX -> ColorHelper.parseHex("#FF8062FF")
                ThemeManager.isThemeH -> ColorHelper.parseHex("#D09B46")
                ThemeManager.isThemeR -> ColorHelper.parseHex("#FF34FFEF")
                ThemeManager.isThemeN -> Color.parseColor("#FFFF591F")
                ThemeManager.isThemeW -> Color.parseColor("#FFF83937")
                ThemeManager.isThemeK -> ColorHelper.parseHex("#6C2EFF")
                else -> ColorHelper.getThemeColor(R.color.colorTheme)
            }
        )
        // Each invoke attaches a new ServiceLinkClickActionB bound to the held activity.
        span.setOnClick(ServiceLinkClickActionB(activity))
    }
}
