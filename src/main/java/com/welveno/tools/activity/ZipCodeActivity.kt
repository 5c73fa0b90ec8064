/*
 * Runs a postal-code lookup screen: the query button checks that the typed code has six digits,
 * sends it to apiLib.postCodeQuery on Dispatchers.IO, and shows the postcode and address of the
 * first match in the result panel. The copy button puts the address text shown on screen onto the
 * system clipboard. startActivity passes the launch options as intent extras. onResume reads the
 * ad type extra and starts at most one ad, on the first resume only.
 */
package com.welveno.tools.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.allen.library.shape.ShapeTextView
import com.welveno.tools.R
import com.welveno.tools.ad_new.LibAdBridgeInterface
import com.welveno.tools.base.BaseLibActivity
import com.welveno.tools.base.BaseViewModel
import com.welveno.tools.net.apiLib
import com.welveno.tools.util.clickDelay
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZipCodeActivity : BaseLibActivity<BaseViewModel<*>>() {
    /**
     * Becomes true on the first onResume, so returning to this screen does not start the ad again.
     */
    private var isAdResume = false

    override fun getLayoutId(): Int =
        R.layout.activity_zip_code

    override fun getViewModel(): Class<BaseViewModel<*>> =
        BaseViewModel::class.java

    /**
     * Read once, on first use. If the extra is missing, the address is laid out horizontally.
     */
    private val resultHorizontal by lazy { intent.getBooleanExtra(KEY_RESULT_HORIZONTAL, true) }

    companion object {
        private const val AD_TYPE = "ad_type"
        private const val KEY_RESULT_HORIZONTAL = "result_horizontal"
        /**
         * Puts every option into the intent under a fixed key. layoutResID is added only when
         * layoutId is not null.
         */
        fun startActivity(
            context: Context, @LayoutRes layoutId: Int? = null,
            adType: Int = 0,
            darkID: Boolean = true,
            resultHorizontal: Boolean = true
        ) {
            Intent(context, ZipCodeActivity::class.java).apply {
                layoutId?.let { putExtra("layoutResID", it) }
                putExtra(AD_TYPE, adType)
                putExtra("darkID", darkID)
                putExtra(KEY_RESULT_HORIZONTAL, resultHorizontal)
                context.startActivity(this)
            }
        }
    }

    override fun initDataObserver() {

    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(darkFront).init()
        val mustBackAny: View? = findViewById(R.id.must_back_any)
        val mustZipContentEt: EditText? = findViewById(R.id.must_zip_content_et)
        val mustZipQueryAny: View? = findViewById(R.id.must_zip_query_any)
        val mustZipResultAny: View? = findViewById(R.id.must_zip_result_any)
        val mustZipCodeTv: TextView? = findViewById(R.id.must_zip_code_tv)
        val mustZipAddressTv: TextView? = findViewById(R.id.must_zip_address_tv)
        val mustZipCopyAny: ShapeTextView? = findViewById(R.id.must_zip_copy_any)

        mustBackAny?.clickDelay {
            finish()
        }

        // Hides the result panel until a query returns data.
        mustZipResultAny?.takeIf { it.visibility == View.VISIBLE }?.visibility = View.GONE

        mustZipQueryAny?.clickDelay(500) {
            // The code must be six digits, and the first digit cannot be 0. For example, 100080
            // passes, while 012345 and 10008 fail.
            val pattern = Regex("^[1-9]\\d{5}$")
            if (!pattern.matches(mustZipContentEt?.text.toString())) {
                showToast("请输入正确的邮政编码")
                return@clickDelay
            }
            launch(Dispatchers.IO) {
                // runCatching turns a thrown request error into a failed result, so the app does
                // not crash. The failure is reported at the isFailure check below.
                val result = kotlin.runCatching {
                    val hashMap = hashMapOf<String, String>()
                    hashMap["postcode"] = mustZipContentEt?.text.toString()
                    apiLib.postCodeQuery(hashMap)
                }
                result.getOrNull()?.let {
                    if (it.code == 200) {
                        // Views are updated on the main thread only.
                        withContext(Dispatchers.Main) {
                            val list = it.data.list
                            if (!list.isNullOrEmpty()) {
                                mustZipResultAny?.visibility = View.VISIBLE
                                // When the response lists several matches, only the first one is
                                // shown.
                                val bean = list[0]
                                mustZipCodeTv?.text = bean.postNumber
                                // Joins province, city, district and address with tabs to keep
                                // them on one line. Otherwise it joins them with newlines, one
                                // part per line.
                                if (resultHorizontal) {
                                    mustZipAddressTv?.text =
                                        "${bean.province}\t${bean.city}\t${bean.district}\t${bean.address}"
                                } else {
                                    mustZipAddressTv?.text =
                                        "${bean.province}\n${bean.city}\n${bean.district}\n${bean.address}"

                                }
                            } else {
                                showToast("未查询到该邮政编码")
                            }
                        }
                    } else {
                        showToast(it.msg)
                    }
                }
                if (result.isFailure) {
                    showToast("未查询到该邮政编码")
                }
            }
        }
        mustZipCopyAny?.clickDelay(500) {
            // Copies whatever the address view holds at that moment. Before any successful query,
            // that is the text the layout gives it.
            val clipData = ClipData.newPlainText("Label", mustZipAddressTv?.text.toString())
            val clipboardManager =
                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager //获取系统剪贴板
            clipboardManager.setPrimaryClip(clipData)
            showToast("复制成功")
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isAdResume) {
            isAdResume = true
            // Type 1 starts an interstitial and type 2 starts a reward video. The default 0, or
            // any other value, starts no ad.
            when (intent.getIntExtra(AD_TYPE, 0)) {
                1 -> adStartInterstitial()
                //激励视频
                2 -> startRewardVideoAD()
            }
        }

    }
}
