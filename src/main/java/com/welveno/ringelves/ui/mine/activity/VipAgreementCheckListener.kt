/*
 * Marks the agreement check selected and refreshes the pay state when checked; an unchecked
 * callback changes nothing.
 */
package com.welveno.ringelves.ui.mine.activity

internal class VipAgreementCheckListener(private val activity: VipActivity) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        if (isChecked) {
            activity.binding.agreementCheck.isSelected = true
            activity.refreshPayState()
        }
    }
}
