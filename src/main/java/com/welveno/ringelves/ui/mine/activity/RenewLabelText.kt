package com.welveno.ringelves.ui.mine.activity

import unnamed.SpanStyleBuilder
import unnamed.VipManager
import unnamed.appendText

/**
 * Appends a pay-now label whose verb comes from VipManager.isMember(): renew for members, and open
 * otherwise.
 */
object RenewLabelText : Function1<SpanStyleBuilder, Unit> {
    override fun invoke(span: SpanStyleBuilder) {
        span.appendText("立即${if (VipManager.isMember()) "续费" else "开通"}")
    }
}
