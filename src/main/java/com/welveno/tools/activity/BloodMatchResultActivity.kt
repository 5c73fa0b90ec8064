/*
 * Shows how a male and a female blood type match. The two types arrive as intent extras, appear at
 * once in the subtitle, and are then sent to the tools API on an IO coroutine. A reply with code
 * 200 fills the title and content views on the main thread; any other code shows the reply's msg,
 * and a thrown call shows a generic error toast. The request runs in the activity's own scope,
 * which the base class cancels in onDestroy, so leaving the screen stops a pending call.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** How a male and a female blood type match, as the server tells it. */
class BloodMatchResultActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        private const val KEY_MALE = "male"
        private const val KEY_FEMALE = "female"
        /**
         * Writes both types under the same keys initView reads back, so the two must stay in step.
         */
        fun startActivity(context: Context, male: String, female: String) {
            Intent(context, BloodMatchResultActivity::class.java).apply {
                putExtra(KEY_MALE, male)
                putExtra(KEY_FEMALE, female)
                context.startActivity(this)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_blood_match_result

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(R.id.rl_top).statusBarDarkFont(darkFront).init()
        findViewById<View>(R.id.must_title_back_any).clickDelay { finish() }
        // A missing extra falls back to "A", so a start with no extras asks for the A and A match.
        val male = intent.getStringExtra(KEY_MALE) ?: "A"
        val female = intent.getStringExtra(KEY_FEMALE) ?: "A"
        // For male "B" and female "O" the subtitle reads 男B型  女O型.
        findViewById<TextView>(R.id.must_sub_title_tv).text = "男${male}型  女${female}型"
        launch(Dispatchers.IO) {
            runCatching {
                getApiLib().bloodMatch(hashMapOf("male" to male, "female" to female))
            }.onSuccess {
                // Views are touched only after switching to Main, because the request itself ran
                // on the IO dispatcher.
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
