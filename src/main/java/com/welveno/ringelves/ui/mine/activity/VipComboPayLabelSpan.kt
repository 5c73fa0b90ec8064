/*
 * Span style that sets the pay label text size to 14 dp.
 */
package com.welveno.ringelves.ui.mine.activity

import unnamed.SpanStyleBuilder
import unnamed.dp

internal val VipComboPayLabelSpan: SpanStyleBuilder.() -> Unit = {
    size(14.dp)
}
