package com.welveno.tools.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.welveno.tools.ad_new.LibAdBridgeInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * The module's fragment: inflates [getLayoutId], then runs [initView] and [initDataObserver] once
 * the view exists; its coroutines run until it is destroyed.
 */
abstract class BaseFragment<VM : BaseViewModel<*>> : Fragment(), CoroutineScope by MainScope() {

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initDataObserver()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initDataObserver()
    }

    fun adStartFeed(container: FrameLayout) {
        LibAdBridgeInterface.bridge?.adStartFeed(requireActivity(), container)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
