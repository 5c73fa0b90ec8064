/*
 * Appends the struck-through original price and keeps the activity's separate discount label in
 * step with it.
 */
package com.welveno.ringelves.ui.mine.activity

import android.view.View
import com.welveno.ringelves.repository.bean.VipComboModel
import java.math.BigDecimal
import unnamed.SpanStyleBuilder
import unnamed.appendStyledText
import unnamed.appendText

class DiscountText(
    private val discount: BigDecimal,
    private val model: VipComboModel,
    private val activity: VipActivity
) : Function1<SpanStyleBuilder, Unit> {
    override fun invoke(span: SpanStyleBuilder) {
        // Only a strictly positive discount shows the label, with the amount filled in, so 5 gives
        // the saved-5-yuan text. Zero or a negative amount sets GONE, so the label takes no layout
        // space.
        if (discount > BigDecimal.ZERO) {
            span.appendText("\t\t")
            // A null fake_price is shown as "0".
            span.appendStyledText(model.fake_price ?: "0", FakePriceStrikeStyle4)
            activity.binding.discountText.text = "已优惠${discount}元"
            activity.binding.discountText.visibility = View.VISIBLE
        } else {
            activity.binding.discountText.visibility = View.GONE
        }
    }
}
