/*
 * Span style that sets the pay label text size to 14 dp.
 */
package com.welveno.ringelves.ui.mine.activity

import unnamed.SpanStyleBuilder
import unnamed.dp

internal val VipComboAltPayLabelSpan: SpanStyleBuilder.() -> Unit = {
    size(14.dp)
}
