package com.welveno.ringelves.teenage

/**
 * Teenage-mode callbacks with empty default bodies, so implementers override only what they need.
 */
interface TeenageModeListener {
    fun onRefresh() {}

    fun onStateChanged(enabled: Boolean) {}
}
