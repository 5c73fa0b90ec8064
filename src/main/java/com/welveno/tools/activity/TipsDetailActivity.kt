/*
 * Shows one tip about the user's saved constellation. The tip type comes from the launch intent
 * and the constellation from UserInfoPreference; both go to the tools API on an IO coroutine. A
 * reply with code 200 fills title and content on the main thread, any other code shows its msg,
 * and a thrown call shows a generic error toast. The base class cancels the activity's scope in
 * onDestroy, so a pending request stops when the screen closes.
 */
package com.welveno.tools.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.welveno.tools.R
import com.welveno.tools.base.BaseLibActivity
import com.welveno.tools.base.BaseViewModel
import com.welveno.tools.net.getApiLib
import com.welveno.tools.util.clickDelay
import com.welveno.tools.util.storage.UserInfoPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** One tip (男生, 女生, 爱情, 优缺点 or 事业) about the chosen constellation. */
class TipsDetailActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        private const val KEY_TIPS = "tips"
        /**
         * "darkID" is the key BaseLibActivity reads for the status-bar font colour.
         */
        fun launchTips(context: Context, tips: String, isDark: Boolean) {
            Intent(context, TipsDetailActivity::class.java).apply {
                putExtra(KEY_TIPS, tips)
                putExtra("darkID", isDark)
                context.startActivity(this)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_tips_detail

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(R.id.rl_top).statusBarDarkFont(darkFront).init()
        findViewById<View>(R.id.must_title_back_any).clickDelay { finish() }
        // Built on the main thread before the coroutine starts, so the preference is read at the
        // time the screen opens; a missing tip type is sent as an empty string.
        val params = hashMapOf(
            "consName" to UserInfoPreference.getInstance().constellation,
            "type" to (intent.getStringExtra(KEY_TIPS) ?: "")
        )
        launch(Dispatchers.IO) {
            runCatching {
                getApiLib().getStarTips(params)
            }.onSuccess {
                // Views change only after switching back to Main.
                withContext(Dispatchers.Main) {
                    if (it.code == 200) {
                        findViewById<TextView>(R.id.must_title_tv).text = it.data.title
                        findViewById<TextView>(R.id.must_content_tv).text = it.data.content
                    } else {
                        showToast(it.msg)
                    }
                }
            }.onFailure { showToast("加载错误") }
        }
    }
}
