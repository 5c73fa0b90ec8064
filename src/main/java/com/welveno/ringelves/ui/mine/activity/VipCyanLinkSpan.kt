/*
 * Styles a span with a fixed hex text color and makes it clickable, opening the member page
 * through VipCyanLinkAction.
 */
package com.welveno.ringelves.ui.mine.activity

import unnamed.SpanStyleBuilder
import unnamed.parseColor

internal class VipCyanLinkSpan(private val activity: VipActivity) : (SpanStyleBuilder) -> Unit {
    override fun invoke(span: SpanStyleBuilder) {
        span.color("#FF34FFEF".parseColor())
        span.onClick(VipCyanLinkAction(activity))
    }
}
