/*
 * Confirmation dialog for logging out. Cancel only closes it, while confirm passes logout a block
 * that closes the dialog, shows a success toast and then runs the caller's onLogoutCallback.
 */
package com.welveno.ringelves.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.welveno.ringelves.base.BaseDialogFragment
import com.welveno.ringelves.databinding.DialogLogoutNewBinding
import com.welveno.ringelves.ui.mine.viewmodel.MineFragmentViewModel
import com.welveno.tools.util.clickDelay
import com.luck.picture.lib.utils.ToastUtils

class LogoutNewDialog : BaseDialogFragment<DialogLogoutNewBinding>() {
    private val viewModel by viewModels<MineFragmentViewModel>()

    /**
     * Defaults to a no-op, so callers may leave it unset.
     */
    var onLogoutCallback: () -> Unit = {}

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogLogoutNewBinding {
        return DialogLogoutNewBinding.inflate(inflater)
    }

    override fun initData() {

    }

    override fun initView() {
        binding.btnCancel.clickDelay { dismiss() }
        binding.btnConfirm.clickDelay {
            viewModel.logout {
                this.dismiss()
                // requireContext needs the fragment still attached when this block runs, otherwise
                // it throws.
                ToastUtils.showToast(requireContext(), "退出登录成功!")
                onLogoutCallback.invoke()
            }
        }
    }
}
