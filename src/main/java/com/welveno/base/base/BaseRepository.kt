package com.welveno.base.base

/**
 * Root of the repositories a [BaseViewModel] is typed with; a view model that needs no data
 * source is typed with this class itself.
 */
open class BaseRepository
