/*
 * Builds the agreement sentence into a styled-text builder. It writes a lead-in phrase chosen by
 * theme state, then a member agreement link. When showAutoRenewal is set, it adds a joiner and an
 * auto-renewal agreement link. Both links take their colour and click handling from their span
 * classes, which get the same activity.
 */
package com.welveno.ringelves.ui.mine.activity

import unnamed.SpanStyleBuilder
import unnamed.ThemeManager
import unnamed.appendStyledText
import unnamed.appendText

class AgreementText(
    private val showAutoRenewal: Boolean,
    private val activity: VipActivity
) : Function1<SpanStyleBuilder, Unit> {
    override fun invoke(span: SpanStyleBuilder) {
        // The checks run in order: the agree-on-purchase wording wins first, then the
        // earlier-agreed or confirmed wording, and otherwise the read-and-agree wording.
        span.appendText(
            if (ThemeManager.isAgreeOnPurchase()) {
                "开通会员即表示同意"
            } else if (ThemeManager.isAgreedBefore() || ThemeManager.isAgreementConfirmed()) {
                "开通前请同意"
            } else {
                "开通前请阅读并同意"
            }
        )
        span.appendStyledText(
            if (ThemeManager.isPurpleTheme()) "会员服务协议" else "《会员服务协议》",
            MemberAgreementSpan(activity)
        )
        if (showAutoRenewal) {
            // The joiner is a space on the dark theme or on agree-on-purchase, and the word for
            // "and" otherwise.
            span.appendText(
                if (ThemeManager.isDarkTheme() || ThemeManager.isAgreeOnPurchase()) {
                    " "
                } else {
                    "和"
                }
            )
            span.appendStyledText(
                if (ThemeManager.isPurpleTheme()) "自动续费协议" else "《自动续费协议》",
                AutoRenewalAgreementSpan(activity)
            )
        }
    }
}
