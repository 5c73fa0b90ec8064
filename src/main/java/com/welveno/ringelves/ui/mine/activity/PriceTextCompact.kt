/*
 * Builds a short price: a 14sp yuan sign and a 16sp plain amount, then a 10sp struck original
 * price when discounted. It also toggles the discount label.
 */
package com.welveno.ringelves.ui.mine.activity

import android.view.View
import com.welveno.ringelves.repository.bean.VipComboModel
import java.math.BigDecimal
import unnamed.SpanStyleBuilder
import unnamed.appendStyledText
import unnamed.appendText

class PriceTextCompact(
    private val model: VipComboModel,
    private val discount: BigDecimal,
    private val activity: VipActivity
) : Function1<SpanStyleBuilder, Unit> {
    override fun invoke(span: SpanStyleBuilder) {
        span.appendStyledText("￥", PriceSymbolStyle3)
        // A null price or fake_price becomes an empty string here, not "0", so only the sign may
        // show.
        span.appendStyledText(model.price ?: "", PriceStyle3)

        // A discount above zero adds three spaces and the original price, and shows the label;
        // otherwise the label is GONE.
        if (discount > BigDecimal.ZERO) {
            span.appendText("   ")
            span.appendStyledText(model.fake_price ?: "", FakePriceStrikeStyle3)
            activity.binding.discountText.text = "已优惠${discount}元"
            activity.binding.discountText.visibility = View.VISIBLE
        } else {
            activity.binding.discountText.visibility = View.GONE
        }
    }
}
