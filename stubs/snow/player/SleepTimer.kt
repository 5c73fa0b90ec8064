// Stand-in for the snow player library (not served by any registry): the sleep timer's action type.
package snow.player

/** The sleep timer of the player ([PlayerClient] runs it). */
interface SleepTimer {
    /** What the player does when the sleep timer runs out (TimeoutAction). */
    enum class b {
        PAUSE
    }
}
