package com.welveno.tools.util

/** The app's log and key-value store under the tools module's names. */
typealias LogUtil = com.welveno.base.util.LogUtil

/**
 * The same class as the base one; the alias adds nothing.
 */
typealias MMKVUtil = com.welveno.base.util.MMKVUtil
