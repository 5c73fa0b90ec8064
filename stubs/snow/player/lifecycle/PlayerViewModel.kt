// Stand-in for the snow player library (not served by any registry): the player's view model, a
// screen's handle on the shared [PlayerClient].
package snow.player.lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import snow.player.PlayerClient
import snow.player.SleepTimer
import snow.player.audio.MusicItem

class PlayerViewModel : ViewModel() {
    /** The load hook: told of each item the player loads. */
    interface u {
        fun load(item: MusicItem)
    }

    lateinit var playerClient: PlayerClient
        private set

    fun init(playerClient: PlayerClient) {
        this.playerClient = playerClient
    }

    /** getSleepTimerStarted */
    fun S(): LiveData<Boolean> = playerClient.sleepTimerStarted

    /** getTextSleepTimerProgress */
    fun V(): LiveData<String> = playerClient.sleepTimerProgress

    /** cancelSleepTimer */
    fun H() = playerClient.cancelSleepTimer()

    /** startSleepTimer */
    fun v0(time: Long, action: SleepTimer.b) = playerClient.startSleepTimer(time, action)
}
