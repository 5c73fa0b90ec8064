package com.welveno.ringelves.ui.mine.activity

import unnamed.SizeHelper
import unnamed.SpanStyleBuilder

/**
 * Sets a span's font size to 14sp and nothing else.
 */
object SmallSizeStyle : Function1<SpanStyleBuilder, Unit> {
    override fun invoke(span: SpanStyleBuilder) {
        span.fontSize(SizeHelper.sp(14))
    }
}
