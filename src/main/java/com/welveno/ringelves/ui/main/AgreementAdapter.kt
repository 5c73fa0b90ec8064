/*
 * Binds each AgreementModel to an item_agreement row by setting its icon and content text. For the
 * themes listed in convert, the icon is set directly as a drawable resource id. For every other
 * theme, Glide loads whatever object the icon holds into the same ImageView.
 */
package com.welveno.ringelves.ui.main

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.welveno.ringbox.R
import com.welveno.ringelves.databinding.ItemAgreementBinding
import unnamed.ThemeManager

class AgreementAdapter :
    BaseQuickAdapter<AgreementModel, BaseDataBindingHolder<ItemAgreementBinding>>(R.layout.item_agreement) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemAgreementBinding>,
        item: AgreementModel
    ) {
        val binding = holder.dataBinding
        binding?.apply {
            if (ThemeManager.isThemeA() || ThemeManager.isThemeF() || ThemeManager.isThemeU() || ThemeManager.isThemeE() || ThemeManager.isThemeQ() || ThemeManager.isThemeS() || ThemeManager.isThemeG()) {
                // For these themes the icon must be an Int resource id, or this cast throws.
                ivIcon.setImageResource(item.icon as Int)
            } else {
                Glide.with(ivIcon).load(item.icon).into(ivIcon)
            }
            tvContent.text = item.content
        }
    }
}
