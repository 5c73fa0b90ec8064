/*
 * Styles the auto-renewal agreement link with a theme colour, a click that runs
 * OpenAutoRenewalPageAction, and an underline on the purple theme only.
 */
package com.welveno.ringelves.ui.mine.activity

import unnamed.ColorHelper
import unnamed.SpanStyleBuilder
import unnamed.ThemeManager

class AutoRenewalAgreementSpan(private val activity: VipActivity) : Function1<SpanStyleBuilder, Unit> {
    override fun invoke(span: SpanStyleBuilder) {
        span.color(
            when {
                ThemeManager.isDarkTheme() -> ColorHelper.parseColor("#421F10")
                ThemeManager.isPurpleTheme() -> ColorHelper.parseColor("#6C2EFF")
                else -> activity.getColor(com.welveno.base.R.color.colorPrimary)
            }
        )
        span.onClick(OpenAutoRenewalPageAction(activity))
        if (ThemeManager.isPurpleTheme()) {
            span.decoration("underline")
        }
    }
}
