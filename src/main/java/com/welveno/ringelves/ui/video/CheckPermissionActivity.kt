/*
 * Walks the user through a chain of phone and system-settings permissions and shows a pass or fail
 * icon for each group. On start it shows a permission dialog whose callback runs
 * requestPermissions. Each later step opens a settings screen, posts a guide activity with a hint,
 * and records the next step in pendingAction. onResume refreshes the icons and uses pendingAction
 * to click the next row after a one-second loading pause, so each return moves on through overlay,
 * write settings, lock screen (Android P and up only) and autostart, then finishes. The
 * background-popup row stands outside this chain.
 */
package com.welveno.ringelves.ui.video

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import com.welveno.base.base.AdBaseActivity
import com.welveno.base.base.BaseViewModel
import com.welveno.base.util.LoadingUtils
import com.welveno.base.util.ToastUtil
import com.welveno.base.util.Utils
import com.welveno.ringbox.R
import com.welveno.ringelves.databinding.ActivityCheckPermissionBinding
import com.gyf.immersionbar.ImmersionBar
import unnamed.DialogUtils
import unnamed.PermissionRequester
import unnamed.PermissionUtils
import unnamed.ViewUtils

/**
 * 权限介绍页
 */
class CheckPermissionActivity :
    AdBaseActivity<BaseViewModel<*>, ActivityCheckPermissionBinding>() {
    companion object {

    }

    /**
     * Kept so onDestroy can dismiss the dialog created in initView.
     */
    private var permissionDialog: Dialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_check_permission
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar)
            .init()
        findViewById<TextView>(com.welveno.ad.R.id.tv_title).setText("开启权限")
        // The d row is visible only on Android P and later; onResume also skips it below P.
        ViewUtils.setVisible(mDataBinding.d, Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        initListener()
        permissionDialog = DialogUtils.showPermissionDialog(this) { requestPermissions() }
    }

    override fun initDataObserver() {
    }


    /**
     * Step marker read in onResume: 1001 leads to write settings, 1002 to lock screen or
     * autostart, 1003 to autostart, and 1004 finishes. Values 0 and 1000 cause no action on
     * resume.
     */
    private var pendingAction = 0

    /**
     * Shows the loading dialog for one second, then closes it and runs the action on mHandler, so
     * each chained step starts after a visible pause.
     */
    private fun runWithLoading(action: () -> Unit) {
        LoadingUtils.showLoadingDialog(this)
        mHandler.postDelayed({
            LoadingUtils.closeDialog()
            action()
        }, 1000)
    }

    /**
     * Posted 200 ms after the settings intent is fired, so PermissionGuideActivity is started
     * after it, carrying the hint under the tip extra.
     */
    private fun openGuideWithTip(tip: String) {
        mHandler.postDelayed({
            val intent = Intent(this, PermissionGuideActivity::class.java)
            intent.putExtra("tip", tip)
            startActivity(intent)
        }, 200)
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        mDataBinding.e.setOnClickListener {
            // Asks again only while one of the checked permissions is missing.
            if (!hasAllPermissions()) requestPermissions()
        }
        mDataBinding.c.setOnClickListener {
            // The overlay and write-settings rows act only when their check fails. When it already
            // passes, the click does nothing and pendingAction keeps its previous value.
            if (!PermissionUtils.canDrawOverlays()) {
                pendingAction = 1001
                PermissionUtils.openOverlaySettings(this)
                openGuideWithTip("找到【悬浮窗】并打开权限")
            }
        }
        mDataBinding.f.setOnClickListener {
            if (!PermissionUtils.canWriteSettings()) {
                pendingAction = 1002
                PermissionUtils.openWriteSettings(this)
                openGuideWithTip("找到【允许修改系统设置】并打开权限")
            }
        }
        // This row sets no pendingAction, so returning from its settings screen refreshes the
        // icons but clicks no next row.
        mDataBinding.b.setOnClickListener {
            if (!PermissionUtils.canBackgroundPopup()) {
                PermissionUtils.openPermissionSettings(this)
                openGuideWithTip("找到【后台弹出界面】并打开权限")
            }
        }
        // The lock-screen and autostart rows have no check and open the same settings entry, so a
        // click always opens it.
        mDataBinding.d.setOnClickListener {
            pendingAction = 1003
            PermissionUtils.openPermissionSettings(this)
            openGuideWithTip("找到【锁屏显示】并打开权限")
        }
        mDataBinding.a.setOnClickListener {
            pendingAction = 1004
            PermissionUtils.openPermissionSettings(this)
            openGuideWithTip("找到【自启动】并打开权限")
        }
    }

    /**
     * Requires four runtime permissions plus isExtraPermissionGranted. Storage and answer-call
     * permissions, requested below, are not part of this check.
     */
    private fun hasAllPermissions(): Boolean {
        return PermissionRequester.isGranted(Utils.getApp(), Manifest.permission.CALL_PHONE) &&
                PermissionRequester.isGranted(Utils.getApp(), Manifest.permission.READ_PHONE_STATE) &&
                PermissionRequester.isGranted(Utils.getApp(), Manifest.permission.READ_CALL_LOG) &&
                PermissionRequester.isGranted(Utils.getApp(), Manifest.permission.READ_CONTACTS) &&
                PermissionUtils.isExtraPermissionGranted()
    }

    private fun requestPermissions() {
        val list = arrayListOf(
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
        // ANSWER_PHONE_CALLS exists only from Android O, so it is added only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            list.add(Manifest.permission.ANSWER_PHONE_CALLS)
        }
        // Set before the request. onResume has no case for 1000, so a resume caused by the system
        // permission prompt triggers no step.
        pendingAction = 1000
        PermissionRequester.init(this)
            .permissions(list)
            .request { allGranted, grantedList, deniedList ->
                runWithLoading {
                    // If overlay drawing is already allowed, the chain skips to the write-settings
                    // row. Otherwise it goes to the overlay row, whose handler also sets 1001
                    // because its check fails here.
                    if (PermissionUtils.canDrawOverlays()) {
                        mDataBinding.f.performClick()
                    } else {
                        pendingAction = 1001
                        mDataBinding.c.performClick()
                    }
                }
            }
    }

    /**
     * Closes the loading dialog and dismisses the permission dialog so neither outlives the
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        LoadingUtils.closeDialog()
        permissionDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing first makes the icons reflect any change made in the settings screen just
        // left.
        updatePermissionStatus()
        when (pendingAction) {
            1001 -> {
                runWithLoading {
                    mDataBinding.f.performClick()
                }
            }
            1002 -> {
                runWithLoading {
                    // Below Android P the lock-screen row is hidden, so the chain jumps straight
                    // to autostart.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        mDataBinding.d.performClick()
                    } else {
                        mDataBinding.a.performClick()
                    }
                }
            }
            1003 -> {
                runWithLoading {
                    mDataBinding.a.performClick()
                }
            }
            1004 -> {
                runWithLoading {
                    // After the last step's pause, a toast is shown and the activity closes.
                    ToastUtil.showShort("权限配置完成")
                    finish()
                }
            }
        }
    }

    /**
     * Sets a success or fail icon on m, i, l and h from the same checks that the click handlers
     * test.
     */
    private fun updatePermissionStatus() {
        // 设置状态
        if (hasAllPermissions()) {
            mDataBinding.m.setImageResource(R.drawable.icon_permission_success)
        } else {
            mDataBinding.m.setImageResource(R.drawable.icon_permission_fail)
        }
        if (PermissionUtils.canDrawOverlays()) {
            mDataBinding.i.setImageResource(R.drawable.icon_permission_success)
        } else {
            mDataBinding.i.setImageResource(R.drawable.icon_permission_fail)
        }
        if (PermissionUtils.canWriteSettings()) {
            mDataBinding.l.setImageResource(R.drawable.icon_permission_success)
        } else {
            mDataBinding.l.setImageResource(R.drawable.icon_permission_fail)
        }
        if (PermissionUtils.canBackgroundPopup()) {
            mDataBinding.h.setImageResource(R.drawable.icon_permission_success)
        } else {
            mDataBinding.h.setImageResource(R.drawable.icon_permission_fail)
        }
    }
}
