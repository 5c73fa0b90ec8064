package com.welveno.tools.base

import androidx.lifecycle.ViewModel

/**
 * The module's view model; concrete with no arguments, so a screen that needs no logic of its own
 * gets this class itself from the ViewModelProvider.
 */
open class BaseViewModel<R : BaseRepository<*>> : ViewModel()
