package unnamed

/**
 * App-side ad state: the certificate the ad SDK is started with and the black-ad switches.
 */
object AdManager {
    /**
     * This can be written only through setCertPath and reads as "" until that is called.
     */
    var certPath: String = ""
        private set

    private var blackAdPrimary = false
    private var blackAdSecondary = false
    private var blackAdBlocked = false

    fun setCertPath(certAssetPath: String) {
        certPath = certAssetPath
    }

    fun isBlackAdPrimary(): Boolean = blackAdPrimary

    fun isBlackAdSecondary(): Boolean = blackAdSecondary

    fun isBlackAdBlocked(): Boolean = blackAdBlocked
}
