/*
 * Sets 14sp for the pay-now prefix and yuan sign in PriceText.
 */
package com.welveno.ringelves.ui.mine.activity

import unnamed.SizeHelper
import unnamed.SpanStyleBuilder

object PriceSymbolStyle : Function1<SpanStyleBuilder, Unit> {
    override fun invoke(span: SpanStyleBuilder) {
        span.fontSize(SizeHelper.sp(14))
    }
}
