/*
 * Shows a birthday reading for a month and day passed in the intent. startActivity packs month,
 * day, an optional layout id and a dark flag into the intent. initView sets up the status bar and
 * back button, then fetches the reading from the API on the IO dispatcher and writes the title and
 * content into the text views on Main. onResume starts an interstitial only on this instance's
 * first resume.
 */
package com.welveno.tools.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.welveno.tools.R
import com.welveno.tools.base.BaseLibActivity
import com.welveno.tools.base.BaseViewModel
import com.welveno.tools.net.getApiLib
import com.welveno.tools.util.clickDelay
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap

class BirthdayPersonResultActivity : BaseLibActivity<BaseViewModel<*>>() {


    /**
     * Guards onResume so adStartInterstitial runs once per instance; it is not saved in state, so
     * a recreated activity runs it again.
     */
    private var isAdResume = false

    /**
     * Read lazily on first use in loadDatas; a missing extra gives 0, which is sent to the API
     * unchanged.
     */
    private val monthNum by lazy {
        intent.getIntExtra(KEY_MONTH, 0)
    }
    private val dayNum by lazy {
        intent.getIntExtra(KEY_DAY, 0)
    }

    companion object {
        private const val KEY_MONTH = "month"
        private const val KEY_DAY = "day"
        fun startActivity(
            context: Context,
            @LayoutRes layoutId: Int?,
            month: Int,
            day: Int,
            darkId: Boolean = false
        ) {
            val intent = Intent(context, BirthdayPersonResultActivity::class.java)
            // The layout extra is only put when a layout id is given; month, day and the dark flag
            // are always put.
            layoutId?.let {
                intent.putExtra("layoutResID", layoutId)
            }
            intent.putExtra(KEY_MONTH, month)
            intent.putExtra(KEY_DAY, day)
            intent.putExtra("darkID", darkId)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_birth_personal_query_result
    }

    override fun getViewModel(): Class<BaseViewModel<*>>? {
        return BaseViewModel::class.java
    }

    override fun initDataObserver() {
    }

    override fun initView() {
        // rl_top is both the title bar and the status-bar view, and darkFront chooses dark or
        // light status-bar text.
        ImmersionBar.with(this).titleBar(R.id.rl_top).statusBarView(R.id.rl_top).statusBarDarkFont(darkFront).init()

        findViewById<View>(R.id.must_title_back_any).clickDelay {
            finish()
        }

        // Runs after the back button is wired, so the user can leave while the request is pending.
        loadDatas()
    }

    private fun loadDatas() {
        launch(Dispatchers.IO) {
            // For example, March 14 gives m=3 and d=14.
            val query = HashMap<String, String>()
            query["m"] = monthNum.toString()
            query["d"] = dayNum.toString()
            // A thrown failure or a refusal is shown as a toast, as the other tools screens do.
            runCatching {
                getApiLib().queryBirthPersonal(query)
            }.onSuccess {
                withContext(Dispatchers.Main) {
                    // Any code other than 200 shows the server message and leaves both text views
                    // as they were.
                    if (it.code != 200) return@withContext showToast(it.msg)
                    it.data.apply {
                        // With month 3 and day 14 this reads "3月14日", two spaces, then the title.
                        findViewById<TextView>(R.id.must_sub_title_tv).text=
                            "${monthNum}月${dayNum}日  ${title}"
                        findViewById<TextView>(R.id.must_content_tv).text = content
                    }
                }
            }.onFailure { showToast("加载错误") }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isAdResume) {
            isAdResume = true
            adStartInterstitial()
        }
    }
}
