/*
 * Styles a span with a fixed hex text color and makes it clickable, opening the member page
 * through VipRedLinkAction.
 */
package com.welveno.ringelves.ui.mine.activity

import unnamed.SpanStyleBuilder
import unnamed.parseColor

internal class VipRedLinkSpan(private val activity: VipActivity) : (SpanStyleBuilder) -> Unit {
    override fun invoke(span: SpanStyleBuilder) {
        span.color("#FFF83937".parseColor())
        span.onClick(VipRedLinkAction(activity))
    }
}
