package com.welveno.base.base

import androidx.lifecycle.ViewModel

/**
 * A view model with a repository of the type it is declared with, made on first use from that
 * type's no-argument constructor.
 */
open class BaseViewModel<R : BaseRepository> : ViewModel() {
    /**
     * The JVM name keeps the getter from clashing with getRepository().
     */
    @get:JvmName("repositoryValue")
    val repository: R by lazy { typeArgument<R>(0).getDeclaredConstructor().newInstance() }

    fun getRepository(): R = repository
}
