package com.welveno.ringelves.ui.mine.activity

import android.graphics.Color
import unnamed.SpanStyleBuilder

/**
 * Makes an underlined link in the hex colour MemberAgreementSpan uses for the purple theme, and
 * opens the member page on click.
 */
class LinkSpan(private val activity: VipActivity) : Function1<SpanStyleBuilder, Unit> {
    override fun invoke(span: SpanStyleBuilder) {
        span.color(Color.parseColor("#6C2EFF"))
        span.onClick(OpenMemberPageAction(activity))
        span.decoration("underline")
    }
}
