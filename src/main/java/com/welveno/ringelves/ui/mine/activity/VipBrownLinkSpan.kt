/*
 * Styles a span with a fixed hex text color and makes it clickable, opening the member page
 * through VipBrownLinkAction.
 */
package com.welveno.ringelves.ui.mine.activity

import unnamed.SpanStyleBuilder
import unnamed.parseColor

internal class VipBrownLinkSpan(private val activity: VipActivity) : (SpanStyleBuilder) -> Unit {
    override fun invoke(span: SpanStyleBuilder) {
        span.color("#421F10".parseColor())
        span.onClick(VipBrownLinkAction(activity))
    }
}
