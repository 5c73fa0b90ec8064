/*
 * Builds the pay-button text in three parts: a 14sp pay-now prefix ending in the yuan sign, the
 * bold price, and, when discounted, the struck-through original price. It also shows or hides the
 * activity's discount label.
 */
package com.welveno.ringelves.ui.mine.activity

import android.view.View
import com.welveno.ringelves.repository.bean.VipComboModel
import java.math.BigDecimal
import unnamed.SpanStyleBuilder
import unnamed.appendStyledText
import unnamed.appendText

class PriceText(
    private val model: VipComboModel,
    private val discount: BigDecimal,
    private val activity: VipActivity
) : Function1<SpanStyleBuilder, Unit> {
    override fun invoke(span: SpanStyleBuilder) {
        span.appendStyledText("立即支付\t\t￥", PriceSymbolStyle)
        // A null price is shown as "0".
        span.appendStyledText(model.price ?: "0", PriceBoldStyle)

        // Only a discount above zero appends the original price and shows the label. Zero or a
        // negative amount hides the label with GONE.
        if (discount > BigDecimal.ZERO) {
            span.appendText("\t\t")
            span.appendStyledText(model.fake_price ?: "0", FakePriceStrikeStyle)
            activity.binding.discountText.text = "已优惠${discount}元"
            activity.binding.discountText.visibility = View.VISIBLE
        } else {
            activity.binding.discountText.visibility = View.GONE
        }
    }
}
