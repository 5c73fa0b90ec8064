package com.welveno.tools.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.welveno.tools.ad_new.LibAdBridgeInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import java.lang.reflect.ParameterizedType

/**
 * The module's fragment: inflates [getLayoutId], then runs [initView], [initDataObserver] and
 * [loadData] once the view exists; its coroutines run until it is destroyed. Its view model is the
 * class it is typed with, and its status-bar font colour comes from the "darkID" argument.
 */
abstract class BaseFragment<VM : BaseViewModel<*>> : Fragment(), CoroutineScope by MainScope() {

    /**
     * Read on first use. With no arguments or no "darkID" key it is false.
     */
    protected val darkFront: Boolean by lazy { arguments?.getBoolean("darkID", false) ?: false }

    @Suppress("UNCHECKED_CAST")
    protected val mViewModel: VM by lazy {
        // Takes the type argument of the direct superclass, so a fragment must extend
        // BaseFragment<X> itself. One more subclass level breaks this cast or picks the wrong
        // type.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        // A generic argument such as BaseViewModel<*> is reduced to its raw class.
        ViewModelProvider(this)[((type as? ParameterizedType)?.rawType ?: type) as Class<VM>]
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initDataObserver()

    open fun loadData() {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before initDataObserver, so observers find their views already set up;
        // loadData comes last.
        initView()
        initDataObserver()
        loadData()
    }

    fun adStartFeed(container: FrameLayout) {
        LibAdBridgeInterface.bridge?.adStartFeed(requireActivity(), container)
    }

    /** Runs [success] once the reward video is watched; with no ads there is nothing to watch. */
    fun startRewardVideoAD(success: () -> Unit) {
        // With no bridge there is no video, so [success] runs immediately.
        LibAdBridgeInterface.bridge?.startRewardVideoAD(requireActivity(), success) ?: success()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Coroutines end with the fragment, not with its view.
        cancel()
    }
}
