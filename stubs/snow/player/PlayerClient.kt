// Stand-in for the snow player library (not served by any registry): the player itself, playing
// through Android's MediaPlayer and running the sleep timer on the main looper.
package snow.player

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel

class PlayerClient(val context: Context) {
    /** Told of each item before it is loaded for playing. */
    var loadListener: PlayerViewModel.u? = null

    val playing = MutableLiveData(false)
    val sleepTimerStarted = MutableLiveData(false)

    /** The sleep timer's time left as mm:ss, once a second while it runs. */
    val sleepTimerProgress = MutableLiveData<String>()

    private var player: MediaPlayer? = null
    private val handler = Handler(Looper.getMainLooper())
    private var sleepEnd = 0L
    private var sleepAction = SleepTimer.b.PAUSE

    private val tick = object : Runnable {
        override fun run() {
            val left = sleepEnd - SystemClock.uptimeMillis()
            if (left <= 0) {
                cancelSleepTimer()
                if (sleepAction == SleepTimer.b.PAUSE) pause()
                return
            }
            val seconds = (left + 999) / 1000
            sleepTimerProgress.value = "%02d:%02d".format(seconds / 60, seconds % 60)
            handler.postDelayed(this, (left - 1) % 1000 + 1)
        }
    }

    fun play(item: MusicItem) {
        player?.release()
        loadListener?.load(item)
        player = MediaPlayer().apply {
            setDataSource(item.uri)
            setOnPreparedListener { it.start(); playing.value = true }
            setOnCompletionListener { playing.value = false }
            prepareAsync()
        }
    }

    fun pause() {
        player?.takeIf { it.isPlaying }?.pause()
        playing.value = false
    }

    fun startSleepTimer(time: Long, action: SleepTimer.b) {
        handler.removeCallbacks(tick)
        sleepEnd = SystemClock.uptimeMillis() + time
        sleepAction = action
        sleepTimerStarted.value = true
        tick.run()
    }

    fun cancelSleepTimer() {
        handler.removeCallbacks(tick)
        sleepTimerStarted.value = false
    }
}
