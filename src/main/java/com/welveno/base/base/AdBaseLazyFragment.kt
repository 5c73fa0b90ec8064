package com.welveno.base.base

import androidx.databinding.ViewDataBinding

/** The lazy fragment that the app's ad-carrying pages extend. */
abstract class AdBaseLazyFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> :
    BaseLazyFragment<VM, DB>()
