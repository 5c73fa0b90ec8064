package com.welveno.tools.base

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.welveno.base.util.ToastUtil
import com.welveno.tools.ad_new.LibAdBridgeInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * The module's screen: shows the layout named by the "layoutResID" extra or else [getLayoutId],
 * takes its status-bar font colour from the "darkID" extra, and runs its coroutines until it is
 * destroyed. After [initView] and [initDataObserver] it runs [loadData].
 */
abstract class BaseLibActivity<VM : BaseViewModel<*>> : AppCompatActivity(),
    CoroutineScope by MainScope() {

    /**
     * Read on first use. A missing "darkID" extra gives false.
     */
    protected val darkFront: Boolean by lazy { intent.getBooleanExtra("darkID", false) }

    protected var mViewModel: VM? = null

    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): Class<VM>?

    abstract fun initView()

    abstract fun initDataObserver()

    open fun loadData() {}

    /** True when the screen shows an interstitial as soon as it opens. */
    open fun enterLoadInterstitialAd(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A "layoutResID" extra overrides [getLayoutId]. It must contain every id the subclass
        // looks up.
        setContentView(intent.getIntExtra("layoutResID", getLayoutId()))
        // A null class leaves [mViewModel] null.
        mViewModel = getViewModel()?.let { ViewModelProvider(this)[it] }
        initView()
        initDataObserver()
        loadData()
        // The interstitial comes only after the screen is built and loadData has started.
        if (enterLoadInterstitialAd()) adStartInterstitial()
    }

    /** Shows [msg]; callable from any thread. */
    fun showToast(msg: String) {
        // On the main thread this runs at once; from other threads it is posted.
        runOnUiThread { ToastUtil.showShort(msg) }
    }

    fun adStartInterstitial() {
        LibAdBridgeInterface.bridge?.adStartInterstitial(this)
    }

    fun adStartFeed(container: FrameLayout) {
        LibAdBridgeInterface.bridge?.adStartFeed(this, container)
    }

    fun startRewardVideoAD() {
        LibAdBridgeInterface.bridge?.startRewardVideoAD(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine launched from this screen, including requests still running on
        // IO.
        cancel()
    }
}
