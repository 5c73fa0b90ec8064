/*
 * Builds the pay-button text like PriceText, a pay-now prefix, the bold price and an optional
 * struck original price, but uses the numbered-2 styles. It also toggles the activity's discount
 * label.
 */
package com.welveno.ringelves.ui.mine.activity

import android.view.View
import com.welveno.ringelves.repository.bean.VipComboModel
import java.math.BigDecimal
import unnamed.SpanStyleBuilder
import unnamed.appendStyledText
import unnamed.appendText

class PriceTextAlt(
    private val model: VipComboModel,
    private val discount: BigDecimal,
    private val activity: VipActivity
) : Function1<SpanStyleBuilder, Unit> {
    override fun invoke(span: SpanStyleBuilder) {
        span.appendStyledText("立即支付\t\t￥", PriceSymbolStyle2)
        // A null price or fake_price is shown as "0".
        span.appendStyledText(model.price ?: "0", PriceBoldStyle2)

        // Only a discount above zero shows the original price and the label. Zero or a negative
        // amount hides the label with GONE.
        if (discount > BigDecimal.ZERO) {
            span.appendText("\t\t")
            span.appendStyledText(model.fake_price ?: "0", FakePriceStrikeStyle2)
            activity.binding.discountText.text = "已优惠${discount}元"
            activity.binding.discountText.visibility = View.VISIBLE
        } else {
            activity.binding.discountText.visibility = View.GONE
        }
    }
}
