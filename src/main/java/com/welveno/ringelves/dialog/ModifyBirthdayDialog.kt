/*
 * Shows a bottom sheet with a year-month-day wheel and reports the chosen date through onSelect
 * when confirm is tapped. The start value comes from defBirthday or, failing that, today. The
 * wheel's selection listener overwrites local year, month and day variables, and the confirm
 * handler turns whatever they hold into a Date.
 */
package com.welveno.ringelves.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.welveno.ringelves.databinding.DialogModifyBirthdayBinding
import com.welveno.tools.util.clickDelay
import com.welveno.ringelves.dialog.DateFormatter
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import unnamed.DateUtils
import java.util.Calendar
import java.util.Date

class ModifyBirthdayDialog(
    context: Context,
    private val defBirthday: String = "",
    private val onSelect: (Date) -> Unit,
) : MyBottomSheetDialog(context) {
    init {
        val binding = DialogModifyBirthdayBinding.inflate(LayoutInflater.from(context))

        // 初始化默认日期
        val calendar = Calendar.getInstance()
        calendar.time = Date() // 设置为当前日期
        // These are vars because the selection listener writes them and confirm reads them, so
        // confirming without scrolling returns the start value.
        var year = calendar.get(Calendar.YEAR)
        var month = calendar.get(Calendar.MONTH) + 1 // 月份从0开始
        var day = calendar.get(Calendar.DAY_OF_MONTH)
        // defBirthday is read as year-month-day, so "1995-07-03" gives 1995, 7 and 3; an empty
        // string or one with no dash keeps today.
        if (defBirthday.isNotEmpty() && defBirthday.contains("-")) {
            val split = defBirthday.split("-")
            year = split[0].toInt()
            month = split[1].toInt()
            day = split[2].toInt()
        }
        val defEntity = DateEntity.target(year, month, day)

        // 配置日期选择器
        binding.dateWheel.apply {
            setResetWhenLinkage(false) // 联动时不自动重置
            setRange(DateEntity.target(1900, 1, 1), DateEntity.target(2100, 12, 31), defEntity)

            // 设置中文单位
            setDateFormatter(object : DateFormatter {
                override fun formatYear(year: Int): String = "${year}年"
                override fun formatMonth(month: Int): String = "${month}月"
                override fun formatDay(day: Int): String = "${day}日"
            })

            // 日期选中监听
            setOnDateSelectedListener { y, m, d ->
                year = y
                month = m
                day = d
            }
        }

        // 取消/确认按钮逻辑
        binding.tvCancel.clickDelay {
            dismiss()
        }

        binding.tvConfirm.clickDelay {
            // month holds 1 to 12 here, so subtracting one undoes the +1 added when reading
            // Calendar.
            onSelect(DateUtils.createDate(year, month - 1, day))
            dismiss()
        }
        setContentView(binding.root)
        window?.findViewById<View>(com.welveno.ad.R.id.design_bottom_sheet)
            ?.setBackgroundColor(Color.TRANSPARENT)
    }

}
