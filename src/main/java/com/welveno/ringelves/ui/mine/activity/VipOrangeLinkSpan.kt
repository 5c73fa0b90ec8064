/*
 * Styles a span with a fixed hex text color and makes it clickable, opening the member page
 * through VipOrangeLinkAction.
 */
package com.welveno.ringelves.ui.mine.activity

import unnamed.SpanStyleBuilder
import unnamed.parseColor

internal class VipOrangeLinkSpan(private val activity: VipActivity) : (SpanStyleBuilder) -> Unit {
    override fun invoke(span: SpanStyleBuilder) {
        span.color("#FFFF591F".parseColor())
        span.onClick(VipOrangeLinkAction(activity))
    }
}
