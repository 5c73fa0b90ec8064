package com.welveno.ringelves.base

import androidx.databinding.ViewDataBinding
import com.welveno.base.base.AdBaseActivity
import com.welveno.base.base.BaseViewModel

/** The app's own screens on top of [AdBaseActivity]. */
abstract class BusinessBaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> :
    AdBaseActivity<VM, DB>()
