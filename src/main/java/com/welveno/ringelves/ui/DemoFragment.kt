/*
 * Lazy-loading fragment bound to fragment_demo whose view setup, observers and lazy data load are
 * all empty, so it shows only its layout.
 */
package com.welveno.ringelves.ui

import com.welveno.base.base.AdBaseLazyFragment
import com.welveno.base.base.BaseViewModel
import com.welveno.ringbox.R
import com.welveno.ringelves.databinding.FragmentDemoBinding

class DemoFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentDemoBinding>() {


    companion object {}


    override fun getLayoutId() = R.layout.fragment_demo

    override fun initView() {

    }

    override fun initDataObserver() {

    }

    override fun lazyLoadData() {
    }
}
