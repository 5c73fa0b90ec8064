/*
 * Applies line-through at 9sp to the original price that PriceText appends.
 */
package com.welveno.ringelves.ui.mine.activity

import unnamed.SizeHelper
import unnamed.SpanStyleBuilder

object FakePriceStrikeStyle : Function1<SpanStyleBuilder, Unit> {
    override fun invoke(span: SpanStyleBuilder) {
        span.decoration("line-through")
        span.fontSize(SizeHelper.sp(9))
    }
}
