/*
 * Colors a span with the ringbox module's colorTheme resource, read from the activity, and opens
 * the member page through VipThemeLinkAction on click.
 */
package com.welveno.ringelves.ui.mine.activity

import com.welveno.ringbox.R
import unnamed.SpanStyleBuilder

internal class VipThemeLinkSpan(private val activity: VipActivity) : (SpanStyleBuilder) -> Unit {
    override fun invoke(span: SpanStyleBuilder) {
        span.color(activity.getColor(R.color.colorTheme))
        span.onClick(VipThemeLinkAction(activity))
    }
}
