/*
 * Span style for the price: 16 dp text in the default bold typeface.
 */
package com.welveno.ringelves.ui.mine.activity

import android.graphics.Typeface
import unnamed.SpanStyleBuilder
import unnamed.dp

internal val VipComboAltPriceSpan: SpanStyleBuilder.() -> Unit = {
    size(16.dp)
    typeface(Typeface.DEFAULT_BOLD)
}
