/*
 * Applies line-through at 10sp to the original price that PriceTextCompact appends.
 */
package com.welveno.ringelves.ui.mine.activity

import unnamed.SizeHelper
import unnamed.SpanStyleBuilder

object FakePriceStrikeStyle3 : Function1<SpanStyleBuilder, Unit> {
    override fun invoke(span: SpanStyleBuilder) {
        span.decoration("line-through")
        span.fontSize(SizeHelper.sp(10))
    }
}
