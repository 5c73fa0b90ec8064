/*
 * Sets 16sp, not bold, for the amount in PriceTextCompact.
 */
package com.welveno.ringelves.ui.mine.activity

import unnamed.SizeHelper
import unnamed.SpanStyleBuilder

object PriceStyle3 : Function1<SpanStyleBuilder, Unit> {
    override fun invoke(span: SpanStyleBuilder) {
        span.fontSize(SizeHelper.sp(16))
    }
}
