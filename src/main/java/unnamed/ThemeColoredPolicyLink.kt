/*
 * Styles a span as a clickable policy link. It picks a text colour from the first theme flag in
 * ThemeManager that is true, or falls back to the colorTheme resource through ColorHelper when no
 * flag is set. It then attaches a click action that opens the policy page, bound to the same
 * activity this class holds. Each invoke recomputes the colour, so the current theme flags decide
 * it.
 */
package unnamed

import android.graphics.Color
import com.welveno.base.base.AdBaseActivity
import com.welveno.ringbox.R

internal class ThemeColoredPolicyLink(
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
                ThemeManager.isThemeM -> Color.parseColor("#00CC73")
                ThemeManager.isThemeL -> Color.parseColor("#FF4C4C")
                ThemeManager.isThemeS -> Color.parseColor("#5B6AF9")
                ThemeManager.isThemeX -> ColorHelper.parseHex("#FF8062FF")
                ThemeManager.isThemeR -> ColorHelper.parseHex("#FF34FFEF")
                ThemeManager.isThemeH -> ColorHelper.parseHex("#D09B46")
                ThemeManager.isThemeN -> ColorHelper.parseHex("#FFFF591F")
                ThemeManager.isThemeW -> Color.parseColor("#FFF83937")
                ThemeManager.isThemeK -> ColorHelper.parseHex("#6C2EFF")
                else -> ColorHelper.getThemeColor(R.color.colorTheme)
            }
        )
        // Each invoke attaches a new PolicyLinkClickActionB bound to the held activity.
        span.setOnClick(PolicyLinkClickActionB(activity))
    }
}
