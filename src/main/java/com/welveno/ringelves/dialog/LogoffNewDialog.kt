/*
 * Confirmation dialog for deleting the account. Confirm asks the view model to unregister, and the
 * dialog watches the unregister result. Only a true result closes the dialog and then runs the
 * caller's onDismissCallback.
 */
package com.welveno.ringelves.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.welveno.ringelves.base.BaseDialogFragment
import com.welveno.ringelves.databinding.DialogLogoffNewBinding
import com.welveno.ringelves.ui.mine.viewmodel.MineFragmentViewModel
import com.welveno.tools.util.clickDelay

class LogoffNewDialog : BaseDialogFragment<DialogLogoffNewBinding>() {
    /**
     * Scoped to this dialog, so its state is not shared with other screens' MineFragmentViewModel
     * instances.
     */
    private val viewModel by viewModels<MineFragmentViewModel>()

    var onDismissCallback: () -> Unit = {}

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogLogoffNewBinding {
        return DialogLogoffNewBinding.inflate(inflater)
    }


    override fun initView() {
        binding.btnCancel.clickDelay { dismiss() }

        binding.btnConfirm.clickDelay { viewModel.unregister() }
    }

    override fun initData() {
        viewModel.unregisterResult.observe(this) {
            // A false result leaves the dialog open, so the user can confirm again or cancel.
            if (it) {
                dismiss()
                onDismissCallback.invoke()
            }
        }
    }

}
