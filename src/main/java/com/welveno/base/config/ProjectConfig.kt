package com.welveno.base.config

/**
 * Holds the app's [Config] for code that has no Application at hand.
 */
object ProjectConfig {
    /**
     * Reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var config: Config

    /** Set once the user removes the feed ads from the start screens. */
    var removeAdFeed: Boolean = false

    fun init(config: Config) {
        this.config = config
    }
}
