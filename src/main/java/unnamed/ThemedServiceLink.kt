/*
 * Colours a span with the colorTheme resource, with no theme-flag checks, and makes a click on it
 * open the service page through ServiceLinkClickActionF.
 */
package unnamed

import com.welveno.base.base.AdBaseActivity
import com.welveno.ringbox.R

internal class ThemedServiceLink(
    private val activity: AdBaseActivity<*, *>
) : Function1<SpanStyleBuilder, Unit> {
    override fun invoke(span: SpanStyleBuilder) {
        span.setColor(ColorHelper.getThemeColor(R.color.colorTheme))
        span.setOnClick(ServiceLinkClickActionF(activity))
    }
}
