package unnamed

/**
 * The build's home-screen flavor, one of A to E (or none), as ThemeManager's features say.
 */
object ThemeFlavor {
    /**
     * Read on each access; the features behind them are loaded once, so the answers stay fixed
     * while the process lives.
     */
    val isFlavorA get() = ThemeManager.isFlavorA()
    val isFlavorB get() = ThemeManager.isFlavorB()
    val isFlavorC get() = ThemeManager.isFlavorC()
    val isFlavorD get() = ThemeManager.isFlavorD()
    val isFlavorE get() = ThemeManager.isFlavorE()
}
