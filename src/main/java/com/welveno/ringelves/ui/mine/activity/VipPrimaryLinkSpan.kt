/*
 * Colors a span with the base module's colorPrimary resource, read from the activity, and opens
 * the member page through VipPrimaryLinkAction on click.
 */
package com.welveno.ringelves.ui.mine.activity

import com.welveno.base.R
import unnamed.SpanStyleBuilder

internal class VipPrimaryLinkSpan(private val activity: VipActivity) : (SpanStyleBuilder) -> Unit {
    override fun invoke(span: SpanStyleBuilder) {
        span.color(activity.getColor(R.color.colorPrimary))
        span.onClick(VipPrimaryLinkAction(activity))
    }
}
