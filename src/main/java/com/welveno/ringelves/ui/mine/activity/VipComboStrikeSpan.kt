/*
 * Span style for the original price: struck through, 9 dp text.
 */
package com.welveno.ringelves.ui.mine.activity

import unnamed.SpanStyleBuilder
import unnamed.dp

internal val VipComboStrikeSpan: SpanStyleBuilder.() -> Unit = {
    textDecoration("line-through")
    size(9.dp)
}
