/*
 * Shows a centered dialog stretched to full width once shown, with a three-part permission message
 * whose middle phrase is colored by theme. The close button only dismisses it.
 */
package com.welveno.ringelves.ui.play.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.welveno.ringelves.databinding.FragmentDialogContactPermissionsBinding
import unnamed.ColorHelper
import unnamed.ThemeManager
import unnamed.span
import unnamed.text

class ContactPermissionsDialog : DialogFragment() {

    private lateinit var binding: FragmentDialogContactPermissionsBinding

    override fun getTheme(): Int {
        return com.welveno.base.R.style.DialogFragmentStyle
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Width is set in the show listener and applied unconditionally here, unlike the
        // theme-gated version in the timer dialog.
        dialog.setOnShowListener { setFullWidthOnShow(dialog, it) }
        dialog.window?.setGravity(Gravity.CENTER)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogContactPermissionsBinding.inflate(LayoutInflater.from(requireContext()))
        // The builder joins three pieces in order: plain leading text, the colored phrase and
        // plain trailing text. The result of build() becomes the label text.
        binding.tvPermissionTip.text = span {
            this.text("设置联系人来电铃声需要使用")
            span("通讯录权限") {
                // The color is chosen once, when the view is created, from whether the alternate
                // accent theme is active.
                this.color =
                    if (ThemeManager.isAltAccentTheme()) ColorHelper.parseColor("#FFEA30FF") else ColorHelper.parseColor("#70DA97")
            }
            this.text("请前往授予")
        }.build()
        binding.btnClose.setOnClickListener { onCloseClick(it) }
        return binding.root
    }

    /**
     * 设置宽度充满屏幕
     */
    private fun setFullWidthOnShow(dialog: Dialog, it: DialogInterface) {
        val window = dialog.window
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    /**
     * 点击关闭按钮
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }
}
