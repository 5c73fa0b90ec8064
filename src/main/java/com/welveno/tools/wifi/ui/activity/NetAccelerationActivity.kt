/*
 * Runs a timed network-acceleration screen: a looping Lottie animation plays while a counter
 * climbs to 100%, then a finish animation loaded by URL plays for one second before the result
 * panel replaces it. The result shows the first-run panel with random figures only when at least
 * an hour has passed since the timestamp stored in MMKV, and writing that timestamp restarts the
 * hour. An ad feed is attached when the layout provides a container.
 */
package com.welveno.tools.wifi.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.welveno.tools.R
import com.welveno.tools.ad_new.LibAdBridgeInterface
import com.welveno.tools.base.BaseLibActivity
import com.welveno.tools.base.BaseViewModel
import com.welveno.tools.util.LogUtil
import com.welveno.tools.util.LottieResManager
import com.welveno.tools.util.MMKVUtil
import com.welveno.tools.util.clickDelay
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.random.Random

/**
 * 网络加速
 */
class NetAccelerationActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        /**
         * The flag is passed as the "darkID" extra.
         */
        fun startActivity(context: Context, isDarkFront: Boolean? = false) {
            val intent = Intent(context, NetAccelerationActivity::class.java)
            intent.putExtra("darkID", isDarkFront)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_net_acceleration
    }

    override fun getViewModel(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    override fun initDataObserver() {
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(darkFront).statusBarView(R.id.stateBar).init()
        findViewById<View>(R.id.iv_back).clickDelay {
            finish()
        }

        val animationView = findViewById<LottieAnimationView>(R.id.must_lottie_animation_view)
        // Tied to lifecycleScope, so the sequence is cancelled if the activity is destroyed before
        // it ends.
        lifecycleScope.launch {
            animationView.playAnimation()
            animationView.repeatCount = LottieDrawable.INFINITE

            // 100 steps of 75 ms take about 7.5 s, showing 1% through 100%.
            for (i in 0 until 100) {
                findViewById<TextView>(R.id.must_progress_tv).text = "${i + 1}%"
                withContext(Dispatchers.Main) {
                    delay(75)
                }
            }

            findViewById<View>(R.id.must_finish_tv).visibility = View.VISIBLE
            animationView.setAnimationFromUrl(LottieResManager.getUrlByName("net_acceleration_finish.json"))
            animationView.playAnimation()

            withContext(Dispatchers.Main) {
                delay(1000L)
            }

            // Pausing stops the repeating finish animation before the animation layout is hidden.
            animationView.pauseAnimation()
            accelerationFinish()
        }
    }

    override fun loadData() {
        // The ad feed starts only if the layout contains this container, and before the base
        // class's loadData runs.
        findViewById<FrameLayout?>(R.id.must_ad_fl)?.let {
            adStartFeed(it)
        }
        super.loadData()
    }

    private fun accelerationFinish() {
        findViewById<View>(R.id.must_anima_ll).visibility = View.GONE
        findViewById<View>(R.id.must_result_ll).visibility = View.VISIBLE
        if (isFirstAcceleration()) {
            findViewById<View>(R.id.must_result_first_ll).visibility = View.VISIBLE
            findViewById<View>(R.id.must_result_no_first_ll).visibility = View.GONE

            val animationView = findViewById<LottieAnimationView>(R.id.must_first_animation_view)
            animationView.playAnimation()
            animationView.repeatCount = LottieDrawable.INFINITE

            // nextInt excludes the upper bound, so this shows 6 to 64 percent.
            findViewById<TextView>(R.id.must_first_tv1).text =
                "${Random.nextInt(6, 65)}%"

            // Shows a count from 2 to 15.
            findViewById<TextView>(R.id.must_first_tv2).text =
                "${Random.nextInt(2, 16)}项"

            // Saved only on the first-run path, so runs within the next hour skip this panel.
            MMKVUtil.save("ACCELERATION_TIME_KEY", System.currentTimeMillis())
        }
    }

    /**
     * 获取上次加速时间
     */
    private fun getFirstAccelerationTime(): Long {
        // The stored value is read as a Long; if the stored type differs, the read throws and the
        // run counts as a first run.
        return try {
            MMKVUtil.get("ACCELERATION_TIME_KEY", 0L)
        } catch (e: Exception) {
            LogUtil.d("zl", "开始检测：" + e.message)
            0L
        }
    }

    /**
     * 判断距上次加速是否已超过一小时
     */
    private fun isFirstAcceleration(): Boolean {
        val time = System.currentTimeMillis()
        val lastTime = getFirstAccelerationTime()
        // The window is 3,600,000 ms. For example, a save 30 minutes ago gives 1,800,000 and
        // returns false, while a stored 0 always returns true.
        return time - lastTime >= 60 * 60 * 1000
    }
}
