package com.welveno.base.util

import android.app.Application

/** Hands out the running Application to code that has no Context at hand. */
object Utils {
    /**
     * Reading it before init throws.
     */
    private lateinit var app: Application

    fun init(application: Application) {
        app = application
    }

    /**
     * Lets Java call Utils.getApp() directly.
     */
    @JvmStatic
    fun getApp(): Application = app
}
