/*
 * Shows a bottom sheet wheel listing the constellation_list string array and hands the chosen
 * entry to onSelect on confirm. A local variable starts at the default and is updated by the wheel
 * listener; confirm reads it, and cancel just dismisses.
 */
package com.welveno.ringelves.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.welveno.ringelves.databinding.DialogModifyConstellationBinding
import com.welveno.tools.util.clickDelay

class ModifyConstellationDialog(
    context: Context,
    private val defConstellation: String,
    private val onSelect: (String) -> Unit,
) : MyBottomSheetDialog(context) {

    init {
        val binding = DialogModifyConstellationBinding.inflate(LayoutInflater.from(context))

        var constellation = ""
        val wheel = binding.wheelLayout
        val constellationList = context.resources.getStringArray(com.welveno.ringbox.R.array.constellation_list).toList()

        wheel.setData(constellationList)
        // An empty or unknown default falls back to the middle entry: with 12 entries, size / 2 is
        // 6, which is the seventh item.
        val defValue = if (defConstellation.isEmpty() || !constellationList.contains(defConstellation)) {
            constellationList[ constellationList.size / 2]
        } else defConstellation
        wheel.setDefaultValue(defValue)
        constellation = defValue


        // position indexes constellationList directly because that same list was passed to
        // setData.
        wheel.setOnOptionSelectedListener { position, _ ->
            constellation = constellationList[position]
        }

        // 取消/确认按钮逻辑
        binding.tvCancel.clickDelay {
            dismiss()
        }

        binding.tvConfirm.clickDelay {
            onSelect(constellation)
            dismiss()
        }
        setContentView(binding.root)
        window?.findViewById<View>(com.welveno.ad.R.id.design_bottom_sheet)
            ?.setBackgroundColor(Color.TRANSPARENT)
    }

}
