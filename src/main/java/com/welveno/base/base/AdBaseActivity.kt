package com.welveno.base.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.gyf.immersionbar.ImmersionBar
import com.welveno.ad.delegate.DelegateFeed
import com.welveno.ad.delegate.DelegateRewardVideo
import com.welveno.ad.listener.FeedAdListener
import com.welveno.base.listener.SQFeedAdListener
import com.welveno.base.util.ToastUtil

/**
 * A screen built from [getLayoutId] through data binding, with the view model named by its first
 * type argument. onCreate sets both up, then runs [initView] and [initDataObserver].
 */
abstract class AdBaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : AppCompatActivity() {
    lateinit var mViewModel: VM
    lateinit var mDataBinding: DB

    /** Posts to the main thread; what is still queued is dropped when the screen is destroyed. */
    val mHandler = Handler(Looper.getMainLooper())

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initDataObserver()

    /** The view that stands in for the status bar at the top of the layout, if there is one. */
    open fun statusBarView(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding sets the content view, so views exist before initView.
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // Lets LiveData in the layout update while the screen is alive.
        mDataBinding.lifecycleOwner = this
        // The VM class is the first type argument, so a subclass must name a concrete view model
        // or typeArgument throws. The provider keeps the same instance across configuration
        // changes.
        mViewModel = ViewModelProvider(this)[typeArgument<VM>(0)]
        // ImmersionBar only runs when the layout has a status bar view.
        statusBarView()?.let {
            ImmersionBar.with(this).statusBarView(it).statusBarDarkFont(true).init()
        }
        // initView runs before initDataObserver, and both run after the binding and view model
        // exist.
        initView()
        initDataObserver()
    }

    fun requireContext(): Context = this

    fun showToast(msg: String) {
        ToastUtil.showShort(msg)
    }

    // ─── Ads ───
    private val feedDelegate by lazy { DelegateFeed(this) }

    /** Shows a feed ad in [container]; [listener] hears whether one loaded. */
    fun adStartFeed(container: ViewGroup, listener: SQFeedAdListener? = null) {
        // The delegate is made on first use and reused. Only load failure and load reach
        // [listener], and a load gives it the ad's view.
        feedDelegate.renderFeedAd(this, container, listener?.let {
            object : FeedAdListener {
                override fun onAdLoadedFail() = it.onAdLoadedFail()

                override fun onSingleLoaded(ad: TTFeedAd) = it.onSingleLoaded(ad.adView)
            }
        })
    }

    /** Plays a rewarded video; [onRewarded] runs once it was watched to its reward and closed. */
    fun startRewardVideoAD(onRewarded: () -> Unit) {
        // Each call uses a new DelegateRewardVideo.
        DelegateRewardVideo().showRewardAd(this, onReward = onRewarded)
    }

    override fun onDestroy() {
        // Cleared before super, so queued posts never run on a destroyed screen.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
