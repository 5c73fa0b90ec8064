/*
 * Lets the user pick a female and a male blood type (A, B, AB or O) and opens
 * BloodMatchResultActivity with the pair. The two choices live in string fields that start at "A".
 * Each pick hides that side's four highlight views and then shows the chosen one, and reset puts
 * both sides back to A. On the first resume, the GOTO_TYPE extra decides whether an interstitial,
 * a reward video or no ad is shown.
 */
package com.welveno.tools.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import com.welveno.tools.R
import com.welveno.tools.base.BaseLibActivity
import com.welveno.tools.base.BaseViewModel
import com.welveno.tools.util.clickDelay
import com.gyf.immersionbar.ImmersionBar

class BloodMatchActivity : BaseLibActivity<BaseViewModel<*>>() {

    /**
     * Makes the ad in onResume run only on the first resume of this instance.
     */
    private var isAdResume = false

    companion object {
        /**
         * Value 1 shows an interstitial and 2 a reward video on first resume; the default 0, or
         * any other value, shows no ad.
         */
        private const val GOTO_TYPE = "GOTO_TYPE"
        fun startActivity(
            context: Context,
            @LayoutRes layoutId: Int?=null,
            gotoType: Int = 0,
            darkId: Boolean = false
        ) {
            val intent = Intent(context, BloodMatchActivity::class.java)
            layoutId?.let {
                intent.putExtra("layoutResID", layoutId)
            }
            intent.putExtra(GOTO_TYPE, gotoType)
            intent.putExtra("darkID", darkId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is made transparent with fitsSystemWindows(false), so content draws under
        // it. This is done in onCreate, not in initView as the birthday screen does.
        ImmersionBar.with(this, false).apply {
            transparentStatusBar()
            fitsSystemWindows(false)
            statusBarDarkFont(darkFront)
            init()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_blood_match
    }

    override fun getViewModel(): Class<BaseViewModel<*>>? {
        return BaseViewModel::class.java
    }

    override fun initDataObserver() {
    }

    /**
     * Both sides start at "A", the same value reset restores, and they are read when the query
     * button is clicked.
     */
    private var femaleBloodType = "A"
    private var maleBloodType = "A"

    override fun initView() {
        initEvent()
    }

    /**
     * Each female pick calls this and then shows one view, which leaves only the chosen highlight
     * visible.
     */
    private fun hideFemaleBg() {
        findViewById<View>(R.id.must_type_a_any).visibility = View.INVISIBLE
        findViewById<View>(R.id.must_type_b_any).visibility = View.INVISIBLE
        findViewById<View>(R.id.must_type_ab_any).visibility = View.INVISIBLE
        findViewById<View>(R.id.must_type_o_any).visibility = View.INVISIBLE
    }

    /**
     * Does the same for the male highlights (must_male_type_*), which are kept separate from the
     * female ones.
     */
    private fun hideMaleBg() {
        findViewById<View>(R.id.must_male_type_a_any).visibility = View.INVISIBLE
        findViewById<View>(R.id.must_male_type_b_any).visibility = View.INVISIBLE
        findViewById<View>(R.id.must_male_type_ab_any).visibility = View.INVISIBLE
        findViewById<View>(R.id.must_male_type_o_any).visibility = View.INVISIBLE
    }


    /**
     * Female buttons (must_female_*) set femaleBloodType and show a must_type_* highlight. Male
     * buttons (must_male_*) set maleBloodType and show a must_male_type_* highlight.
     */
    private fun initEvent() {
        findViewById<View>(R.id.must_title_back_any).clickDelay {
            finish()
        }

        findViewById<View>(R.id.must_blood_query_any).clickDelay {
            // Male comes first, then female. For example, female AB and male O calls
            // startActivity(this, "O", "AB").
            BloodMatchResultActivity.startActivity(this, maleBloodType, femaleBloodType)
        }

        // Restores both fields and highlights to A, the starting state.
        findViewById<View>(R.id.must_reset_any).clickDelay {
            femaleBloodType = "A"
            maleBloodType = "A"
            hideFemaleBg()
            hideMaleBg()
            findViewById<View>(R.id.must_type_a_any).visibility = View.VISIBLE
            findViewById<View>(R.id.must_male_type_a_any).visibility = View.VISIBLE
        }

        findViewById<View>(R.id.must_female_a_any).clickDelay {
            femaleBloodType = "A"
            hideFemaleBg()
            findViewById<View>(R.id.must_type_a_any).visibility = View.VISIBLE
        }

        findViewById<View>(R.id.must_female_b_any).clickDelay {
            femaleBloodType = "B"
            hideFemaleBg()
            findViewById<View>(R.id.must_type_b_any).visibility = View.VISIBLE
        }
        findViewById<View>(R.id.must_female_ab_any).clickDelay {
            femaleBloodType = "AB"
            hideFemaleBg()
            findViewById<View>(R.id.must_type_ab_any).visibility = View.VISIBLE
        }
        findViewById<View>(R.id.must_female_o_any).clickDelay {
            femaleBloodType = "O"
            hideFemaleBg()
            findViewById<View>(R.id.must_type_o_any).visibility = View.VISIBLE
        }


        findViewById<View>(R.id.must_male_a_any).clickDelay {
            maleBloodType = "A"
            hideMaleBg()
            findViewById<View>(R.id.must_male_type_a_any).visibility = View.VISIBLE
        }

        findViewById<View>(R.id.must_male_b_any).clickDelay {
            maleBloodType = "B"
            hideMaleBg()
            findViewById<View>(R.id.must_male_type_b_any).visibility = View.VISIBLE
        }
        findViewById<View>(R.id.must_male_ab_any).clickDelay {
            maleBloodType = "AB"
            hideMaleBg()
            findViewById<View>(R.id.must_male_type_ab_any).visibility = View.VISIBLE
        }
        findViewById<View>(R.id.must_male_o_any).clickDelay {
            maleBloodType = "O"
            hideMaleBg()
            findViewById<View>(R.id.must_male_type_o_any).visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isAdResume) {
            isAdResume = true
            // The extra is read only on the first resume, because isAdResume is set just before
            // this.
            when (intent.getIntExtra(GOTO_TYPE, 0)) {
                1 -> adStartInterstitial()
                2 -> startRewardVideoAD()
            }
        }
    }
}
