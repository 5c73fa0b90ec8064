package com.welveno.base.config

/**
 * Channel and version of the running app, read from [ProjectConfig.config]; callers use both the
 * property and the getter form.
 */
object AppInfo {
    /**
     * JVM names keep these getters from clashing with getChannel and getVersionName.
     */
    @get:JvmName("channelValue")
    val channel: String get() = ProjectConfig.config.channel

    @get:JvmName("versionNameValue")
    val versionName: String get() = ProjectConfig.config.version

    fun getChannel(): String = channel

    fun getVersionName(): String = versionName

    fun config(): Config = ProjectConfig.config
}
