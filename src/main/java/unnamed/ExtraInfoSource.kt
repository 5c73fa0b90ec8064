package unnamed

/** Where screens without their own provider take the extra-info key and value from. */
object ExtraInfoSource {
    /**
     * Built on the first call to config and shared after that.
     */
    private val provider: AppInfoProvider by lazy { AppInfoHelper() }

    fun config(): AppInfoProvider = provider
}
