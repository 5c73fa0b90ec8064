/*
 * Shows the result of a zodiac lookup. A caller opens the screen through startActivity with a
 * keyword, and initView reads that keyword back from the intent. It then sends the keyword to the
 * zodiacQuery API on the IO dispatcher and writes the response fields into eight text views on the
 * main thread. The views are bound in initView before the request is launched, so the lateinit
 * fields are already set when the response arrives.
 */
package com.welveno.tools.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.welveno.tools.R
import com.welveno.tools.base.BaseLibActivity
import com.welveno.tools.base.BaseViewModel
import com.welveno.tools.net.getApiLib
import com.welveno.tools.util.clickDelay
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZodiacQueryResultActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        /**
         * isDark is stored under "darkID" and defaults to true when a caller omits it.
         */
        fun startActivity(context: Context, keyword: String, isDark: Boolean = true) {
            // The "keyword" key here must match the one initView reads; if only one side is
            // renamed, initView gets null and the screen closes at once.
            Intent(context, ZodiacQueryResultActivity::class.java).apply {
                putExtra("darkID", isDark)
                putExtra("keyword", keyword)
            }.also {
                context.startActivity(it)
            }
        }
    }

    override fun getViewModel(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_zodiac_query_result
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(R.id.titleBar).statusBarView(R.id.titleBar).statusBarDarkFont(darkFront).init()
        ivBack = findViewById(R.id.ivBack)
        tvZodiacName = findViewById(R.id.tvZodiacName)
        tvZodiacFw = findViewById(R.id.tvZodiacFw)
        tvZodiacSz = findViewById(R.id.tvZodiacSz)
        tvZodiacXyh = findViewById(R.id.tvZodiacXyh)
        tvZodiacSc = findViewById(R.id.tvZodiacSc)
        tvZodiacYs = findViewById(R.id.tvZodiacYs)
        tvZodiacSy = findViewById(R.id.tvZodiacSy)
        tvZodiacAq = findViewById(R.id.tvZodiacAq)

        ivBack.clickDelay { finish() }

        val keyword = intent.getStringExtra("keyword")
        // A null or empty keyword closes the screen here, so no request is ever sent without a
        // keyword.
        if (keyword.isNullOrEmpty()) {
            showToast("加载错误")
            finish()
        } else {
            launch(Dispatchers.IO) {
                // A thrown exception or a code other than 200 is shown as a toast, as the other
                // tools screens do.
                runCatching {
                    // The keyword is sent in a map under "keyword". A keyword made only of spaces
                    // is not empty, so it passes the check above and is sent.
                    val param = HashMap<String, String>()
                    param["keyword"] = keyword
                    getApiLib().zodiacQuery(param)
                }.onSuccess { response ->
                    if (response.code == 200) {
                        val body = response.data
                        // The view writes switch to the main dispatcher because the request ran on
                        // an IO thread, and views may only be changed on the main thread.
                        withContext(Dispatchers.Main) {
                            tvZodiacName.text = body.name
                            // The first four fields get a fixed label before the value, so a fw
                            // value X shows as that label followed by X. The ys, sy and aq values
                            // are shown without a label.
                            tvZodiacFw.text = "吉祥方位：${body.fw}"
                            tvZodiacSz.text = "凶吉数字：${body.sz}"
                            tvZodiacXyh.text = "幸运花：${body.xyh}"
                            tvZodiacSc.text = "吉忌颜色：${body.sc}"
                            tvZodiacYs.text = body.ys
                            tvZodiacSy.text = body.sy
                            tvZodiacAq.text = body.aq
                        }
                    } else {
                        showToast(response.msg)
                    }
                }.onFailure { showToast("加载错误") }
            }
        }
    }


    /**
     * Nothing is observed here; the screen's data comes only from the request made in initView.
     */
    override fun initDataObserver() {

    }

    /**
     * Bound in initView; reading any of these before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvZodiacName: TextView
    lateinit var tvZodiacFw: TextView
    lateinit var tvZodiacSz: TextView

    lateinit var tvZodiacXyh: TextView
    lateinit var tvZodiacSc: TextView
    lateinit var tvZodiacYs: TextView
    lateinit var tvZodiacSy: TextView
    lateinit var tvZodiacAq: TextView
    private lateinit var ivBack: ImageView
}
