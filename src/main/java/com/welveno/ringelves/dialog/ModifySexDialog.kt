/*
 * Works like the constellation dialog, a pick-and-confirm bottom sheet, but over a fixed two-item
 * list; the last wheel selection, or the default, is passed to onSelect.
 */
package com.welveno.ringelves.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.welveno.ringelves.databinding.DialogModifySexBinding
import com.welveno.tools.util.clickDelay

class ModifySexDialog(
    context: Context,
    private val defSex: String,
    private val onSelect: (String) -> Unit,
) : MyBottomSheetDialog(context) {

    init {
        val binding = DialogModifySexBinding.inflate(LayoutInflater.from(context))

        var sex = ""
        val wheel = binding.wheelLayout
        val sexList = listOf("男", "女")

        wheel.setData(sexList)
        // With two items, size / 2 is 1, so an empty or unrecognised defSex starts on "女".
        val defValue = if (defSex.isEmpty() || !sexList.contains(defSex)) {
            sexList[sexList.size / 2]
        } else defSex
        wheel.setDefaultValue(defValue)
        sex = defValue


        wheel.setOnOptionSelectedListener { position, _ ->
            sex = sexList[position]
        }

        // 取消/确认按钮逻辑
        binding.tvCancel.clickDelay {
            dismiss()
        }

        binding.tvConfirm.clickDelay {
            onSelect(sex)
            dismiss()
        }
        setContentView(binding.root)
        // This runs after setContentView, which creates the sheet container holding
        // design_bottom_sheet; clearing that container's colour leaves only the inflated layout's
        // background visible.
        window?.findViewById<View>(com.welveno.ad.R.id.design_bottom_sheet)
            ?.setBackgroundColor(Color.TRANSPARENT)
    }
}
