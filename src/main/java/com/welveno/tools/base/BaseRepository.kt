package com.welveno.tools.base

/**
 * The data source a [BaseViewModel] is typed with; the module's view models call the API directly.
 */
open class BaseRepository<T>
