/*
 * Colors a span with a fixed hex color parsed by Color.parseColor and, on click, opens the member
 * page through VipMemberPageAction.
 */
package com.welveno.ringelves.ui.mine.activity

import android.graphics.Color
import unnamed.SpanStyleBuilder

internal class VipGreenLinkSpan(private val activity: VipActivity) : (SpanStyleBuilder) -> Unit {
    override fun invoke(span: SpanStyleBuilder) {
        span.color(Color.parseColor("#00CC73"))
        span.onClick(VipMemberPageAction(activity))
    }
}
