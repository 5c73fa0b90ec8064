/*
 * Span style that only sets the text size to 16 dp.
 */
package com.welveno.ringelves.ui.mine.activity

import unnamed.SpanStyleBuilder
import unnamed.dp

internal val VipPriceBigSpanAlt: SpanStyleBuilder.() -> Unit = {
    size(16.dp)
}
