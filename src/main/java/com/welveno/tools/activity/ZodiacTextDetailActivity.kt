/*
 * Shows one piece of zodiac text that arrives entirely through intent extras. launch stores type,
 * zodiac, subtitle, date and content under the companion's keys, and initView reads them back
 * through lazy properties and writes them into four text views. The title is a label chosen by
 * type, with the zodiac name in front when one is given. No network or view-model data is used;
 * the screen only formats what the caller passed in.
 */
package com.welveno.tools.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.welveno.tools.R
import com.welveno.tools.base.BaseLibActivity
import com.welveno.tools.base.BaseViewModel
import com.welveno.tools.util.clickDelay

//星座文本详情
class ZodiacTextDetailActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        /**
         * launch and the lazy getters below use the same constants, so the keys written and the
         * keys read cannot drift apart.
         */
        private const val KEY_TYPE = "type"
        private const val KEY_ZODIAC = "zodiac"
        private const val KEY_SUBTITLE = "subtitle"
        private const val KEY_DATE = "date"
        private const val KEY_CONTENT = "content"
        fun launch(
            context: Context,
            type: String,
            zodiac: String,
            subTitle: String,
            date:String,
            content: String
        ) {
            Intent(context, ZodiacTextDetailActivity::class.java).apply {
                putExtra(KEY_TYPE, type)
                putExtra(KEY_ZODIAC, zodiac)
                putExtra(KEY_SUBTITLE, subTitle)
                putExtra(KEY_DATE, date)
                putExtra(KEY_CONTENT, content)
            }.also {
                context.startActivity(it)
            }
        }
    }

    override fun enterLoadInterstitialAd(): Boolean {
        return true
    }

    /**
     * Each value is read on first use in initView. A missing extra becomes an empty string, so no
     * text view is ever given null.
     */
    private val type: String by lazy {
        intent.getStringExtra(KEY_TYPE) ?: ""
    }
    private val zodiac: String by lazy {
        intent.getStringExtra(KEY_ZODIAC) ?: ""
    }
    private val subtitle: String by lazy {
        intent.getStringExtra(KEY_SUBTITLE) ?: ""
    }
    private val date: String by lazy {
        intent.getStringExtra(KEY_DATE) ?: ""
    }
    private val content: String by lazy {
        intent.getStringExtra(KEY_CONTENT) ?: ""
    }

    private lateinit var ivTitleBack: View
    private lateinit var tvTitle: TextView
    private lateinit var tvSubTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var tvDate: TextView


    override fun getViewModel(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_zodiac_text_detail
    }

    override fun initView() {
        ivTitleBack = findViewById(R.id.must_title_back_any)
        tvTitle = findViewById(R.id.must_title_tv)
        tvSubTitle = findViewById(R.id.must_sub_title_tv)
        tvContent = findViewById(R.id.must_content_tv)
        tvDate = findViewById(R.id.must_date_tv)
        ivTitleBack.clickDelay {
            finish()
        }
        // Known type codes map to fixed labels. Any other code, such as "abc", is used unchanged
        // as the title.
        val title = when(type){
            "hunlian"->{
                "婚恋"
            }
            "mingxing"->{
                "明星"
            }
            "shiye"->{
                "事业"
            }
            "yunshi"->{
                "运势"
            }
            "qita"->{
                "其他"
            }else->{
            type
            }
        }
        // zodiac cannot be null, so only an empty value takes this branch. Otherwise the title is
        // the zodiac, then "的", then the label; for example, zodiac "Aries" with type "shiye"
        // gives "Aries", then "的", then the shiye label.
        if(zodiac.isNullOrEmpty()){
            tvTitle.text =title
        }else{
            tvTitle.text = zodiac+"的"+title
        }
        tvSubTitle.text = subtitle
        tvDate.text= date
        // Every "|" is removed, so "a|b|c" is shown as "abc". Content without a "|" is shown
        // unchanged.
        if (content.contains("|")) {
            tvContent.text = content.replace("|", "")
        }else{
            tvContent.text = content

        }

    }

    /**
     * Nothing is observed here, because all values come from the intent.
     */
    override fun initDataObserver() {

    }
}
