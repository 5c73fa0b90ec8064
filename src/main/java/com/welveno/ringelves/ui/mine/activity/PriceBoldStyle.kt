/*
 * Sets a bold 16sp style for the payable amount that PriceText appends after its prefix.
 */
package com.welveno.ringelves.ui.mine.activity

import android.graphics.Typeface
import unnamed.SizeHelper
import unnamed.SpanStyleBuilder

object PriceBoldStyle : Function1<SpanStyleBuilder, Unit> {
    override fun invoke(span: SpanStyleBuilder) {
        span.fontSize(SizeHelper.sp(16))
        span.typeface(Typeface.DEFAULT_BOLD)
    }
}
