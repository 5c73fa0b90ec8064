package com.welveno.ringelves.ui.mine.activity

import unnamed.SpanStyleBuilder

/**
 * Colours a span with the colorTheme resource and runs VipFooterMemberPageAction when it is
 * clicked.
 */
class ColorThemeSpan(private val activity: VipActivity) : Function1<SpanStyleBuilder, Unit> {
    override fun invoke(span: SpanStyleBuilder) {
        span.color(activity.getColor(com.welveno.ringbox.R.color.colorTheme))
        span.onClick(VipFooterMemberPageAction(activity))
    }
}
