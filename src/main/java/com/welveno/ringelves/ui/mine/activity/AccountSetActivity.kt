/*
 * Account settings screen: the back arrow closes it, the logout row asks for confirmation before
 * calling the view model's logout, and the exit text calls unregister directly. initDataObserver
 * watches both results and finishes the activity.
 */
package com.welveno.ringelves.ui.mine.activity

import android.view.View
import androidx.lifecycle.Observer
import com.welveno.base.base.AdBaseActivity
import com.welveno.ringbox.R
import com.welveno.ringelves.databinding.ActivityAccountSetBinding
import com.welveno.ringelves.ui.mine.viewmodel.PersonActivityViewModel
import com.welveno.tools.util.clickDelay
import unnamed.DialogHelper

class AccountSetActivity : AdBaseActivity<PersonActivityViewModel, ActivityAccountSetBinding>() {

    private fun closeOnBack(view: View) {
        onBackPressed()
    }

    private fun initListener() {
        mDataBinding.toolbar.back.setOnClickListener {
            closeOnBack(it)
        }
        mDataBinding.llLogout.clickDelay {
            DialogHelper.confirmLogout(this) {
                // The callback receives the dialog's answer; only true logs out, so cancelling
                // leaves the screen open.
                if (it) {
                    mViewModel.logout()
                }
            }
        }
        mDataBinding.tvExit.clickDelay {
            mViewModel.unregister()
        }
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_account_set
    }

    override fun initDataObserver() {
        mViewModel.getUnregisterLiveData().observe(this, Observer {
            // Unregister closes the screen only on true, while any emitted logout value closes it,
            // whatever that value holds.
            if (it) {
                finish()
            }
        })
        mViewModel.getLogoutLiveData().observe(this, Observer {
            finish()
        })
    }

    override fun initView() {
        mDataBinding.toolbar.title.text = "账号设置"
        initListener()
    }
}
