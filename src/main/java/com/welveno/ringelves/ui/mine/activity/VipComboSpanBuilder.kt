/*
 * Writes the pay button text for a combo: the pay label, then the bold current price, then the
 * struck-through fake price only when the discount is above zero. It also sets the activity's
 * discount view, so that view always follows the same discount as the text.
 */
package com.welveno.ringelves.ui.mine.activity

import android.view.View
import com.welveno.ringelves.repository.bean.VipComboModel
import java.math.BigDecimal
import unnamed.SpanStyleBuilder
import unnamed.appendStyled
import unnamed.appendText

internal class VipComboSpanBuilder(
    private val model: VipComboModel,
    private val discount: BigDecimal,
    private val activity: VipActivity
) : (SpanStyleBuilder) -> Unit {
    override fun invoke(span: SpanStyleBuilder) {
        span.appendStyled("立即支付\t\t￥", VipComboPayLabelSpan)
        // A null price is shown as 0.
        span.appendStyled(model.price ?: "0", VipComboPriceSpan)
        // With a discount, show the struck-through original price and the saved amount
        if (discount > BigDecimal.ZERO) {
            span.appendText("\t\t")
            span.appendStyled(model.fake_price ?: "0", VipComboStrikeSpan)
            // BigDecimal keeps its scale here, so a discount of 5.50 reads 已优惠5.50元.
            activity.binding.discountView.text = "已优惠${discount}元"
            activity.binding.discountView.visibility = View.VISIBLE
        } else {
            activity.binding.discountView.visibility = View.GONE
        }
    }
}
