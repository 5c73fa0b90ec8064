/*
 * Sets up a data-bound fragment and defers its data load until the fragment is on screen.
 * onCreateView inflates the binding. onViewCreated makes the view model, then calls initView and
 * initDataObserver. onResume and onHiddenChanged both check visibility, and loaded keeps
 * lazyLoadData to one call per view.
 */
package com.welveno.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * A fragment built from [getLayoutId] through data binding, with the view model named by its first
 * type argument. [lazyLoadData] runs the first time the view is shown (resumed and not hidden).
 */
abstract class BaseLazyFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : Fragment() {
    lateinit var mViewModel: VM
    lateinit var mDataBinding: DB
    /**
     * Reset in onDestroyView, so a fragment whose view is rebuilt loads again.
     */
    private var loaded = false

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initDataObserver()

    abstract fun lazyLoadData()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Uses the view's lifecycle, not the fragment's, so bindings stop observing when the view
        // is destroyed while the fragment lives on.
        mDataBinding.lifecycleOwner = viewLifecycleOwner
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Made before initView and initDataObserver so both can use mViewModel.
        mViewModel = ViewModelProvider(this)[typeArgument<VM>(0)]
        initView()
        initDataObserver()
    }

    override fun onResume() {
        super.onResume()
        loadIfShown()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Show and hide transactions do not resume the fragment again, so this hook covers them.
        loadIfShown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loaded = false
    }

    fun isFragmentVisible(): Boolean = isResumed && !isHidden

    private fun loadIfShown() {
        // Example: a fragment added hidden skips in onResume because isHidden is true; when shown,
        // onHiddenChanged(false) finds it resumed and not hidden, and it loads.
        if (!loaded && isFragmentVisible()) {
            loaded = true
            lazyLoadData()
        }
    }
}
