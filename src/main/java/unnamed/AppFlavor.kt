package unnamed

/** The span styles name the build's looks by colour; they are ThemeManager's (see its flavor members). */
typealias AppFlavor = ThemeManager
