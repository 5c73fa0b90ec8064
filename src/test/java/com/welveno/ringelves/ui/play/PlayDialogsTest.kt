/*
 * Tests the play screen's dialogs and the visualizer view on a paused Robolectric main looper,
 * moving time forward with idle(). The timer test starts an hour-long track and then sets a
 * 15-minute timer, cancels it, and sets it again. The player pauses only in the case where the
 * timer ran out. The contacts dialog test checks the coloured permission phrase and that the
 * dialog closes. The visualizer test counts the bars drawn and checks that redraws stop once the
 * window is hidden.
 */
package com.welveno.ringelves.ui.play

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.welveno.ringbox.R
import com.welveno.ringelves.ui.StubActivity
import com.welveno.ringelves.ui.play.dialog.BottomSetTimerDialog
import com.welveno.ringelves.ui.play.dialog.ContactPermissionsDialog
import com.welveno.ringelves.view.MusicVisualizer
import com.welveno.startover_lib.net.ServerSetting
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import server.StandInServer
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import unnamed.initPlayerViewModel

@RunWith(RobolectricTestRunner::class)
class PlayDialogsTest {
    private val server = StandInServer().start()
    /**
     * Lazy, so the activity is built on first use, which comes after pointAppAtServer has set the
     * server property.
     */
    private val screen by lazy { Robolectric.buildActivity(StubActivity::class.java).setup().get() }

    @Before fun pointAppAtServer() { System.setProperty(ServerSetting.PROPERTY, server.url) }

    @After fun reset() {
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop()
    }

    /**
     * Runs the main looper's queued work and moves its clock forward by time; with Duration.ZERO
     * it only runs what is due now.
     */
    private fun idle(time: Duration = Duration.ZERO) = shadowOf(Looper.getMainLooper()).idleFor(time)

    /**
     * Idling after show lets the fragment transaction commit and lays out the dialog before the
     * caller looks up its views.
     */
    private fun <T : DialogFragment> show(dialog: T): T = dialog.apply { show(screen.supportFragmentManager, null); idle() }

    private fun DialogFragment.text(id: Int) = requireDialog().findViewById<TextView>(id).text

    /** Opens the timer dialog, taps the choice at [position] and confirms; gives what the callback heard. */
    private fun setTimer(position: Int, check: BottomSetTimerDialog.() -> Unit = {}): Boolean? {
        // Stays null if the callback never fires.
        var set: Boolean? = null
        show(BottomSetTimerDialog().apply { onTimerSetCallback = { set = it } }).apply {
            check()
            // The row at position must already be bound, or the !! fails; show() idles so that
            // layout has happened.
            requireDialog().findViewById<RecyclerView>(R.id.rv_timer).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            requireDialog().findViewById<View>(R.id.btn_confirm).performClick()
            idle()
            // Confirming must dismiss the dialog.
            assertFalse(isAdded)
        }
        return set
    }

    @Test fun sleepTimerFromDialogCountsDownCancelsAndPausesPlayback() {
        val item = MusicItem("103", "https://media.example/ring/103.mp3")
        // An hour-long track, so that playback is still running when a 15- or 16-minute span of
        // time passes; an earlier track end would hide the timer's effect.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(item.uri), ShadowMediaPlayer.MediaInfo(3_600_000, 0))
        val player = PlayerViewModel().also { initPlayerViewModel(screen, it) }.playerClient
        player.play(item)
        idle()
        assertEquals(true, player.playing.value)

        // Before anything is set, the state line reports the timer as off. Row 1 sets 15 minutes
        // and the callback hears true.
        assertEquals(true, setTimer(1) { assertEquals("定时关闭功能未开启", text(R.id.tv_timer_state).toString()) })
        assertEquals("设置成功，将于15分钟后自动关闭", ShadowToast.getTextOfLatestToast())
        // Row 0 cancels the timer, so the callback hears false. Before that, the countdown text
        // goes from 15:00 to 14:59 after one simulated second.
        assertEquals(false, setTimer(0) {
            assertEquals("15:00后将停止播放", text(R.id.tv_timer_state).toString())
            idle(Duration.ofSeconds(1))
            assertEquals("14:59后将停止播放", text(R.id.tv_timer_state).toString())
        })
        // Sixteen minutes after cancelling, playback must still be running.
        idle(Duration.ofMinutes(16))
        assertEquals(true, player.playing.value)

        setTimer(1)
        // With the timer set again, 15 minutes later playback is paused and the timer is reported
        // as no longer started.
        idle(Duration.ofMinutes(15))
        assertEquals(false, player.playing.value)
        assertEquals(false, player.sleepTimerStarted.value)
    }

    @Test fun contactsDialogColoursThePermissionAndCloses() {
        val dialog = show(ContactPermissionsDialog())
        val tip = dialog.text(R.id.tv_permission_tip) as Spanned
        assertEquals("设置联系人来电铃声需要使用通讯录权限请前往授予", tip.toString())
        // Exactly one colour span is expected, and it must cover just the permission phrase.
        val span = tip.getSpans(0, tip.length, ForegroundColorSpan::class.java).single()
        assertEquals("通讯录权限", tip.substring(tip.getSpanStart(span), tip.getSpanEnd(span)))
        dialog.requireDialog().findViewById<View>(R.id.btn_close).performClick()
        idle()
        assertFalse(dialog.isAdded)
    }

    @Test fun visualizerDrawsBarsAndRedrawsOnlyWhileShown() {
        val view = MusicVisualizer(screen, null)
        // A fixed 100×60 size gives the view room to draw its bars.
        screen.addContentView(view, ViewGroup.LayoutParams(100, 60))
        idle()
        var bars = 0
        // The Canvas subclass only counts drawRect calls; one draw pass must make three of them.
        view.draw(object : Canvas() {
            override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) { bars++ }
        })
        assertEquals(3, bars)

        shadowOf(view).clearWasInvalidated()
        // Within 120 ms of simulated time, the view must ask to be redrawn.
        idle(Duration.ofMillis(120))
        assertTrue(shadowOf(view).wasInvalidated())
        // Once the window reports GONE, a whole second passes without the view asking to redraw.
        view.dispatchWindowVisibilityChanged(View.GONE)
        shadowOf(view).clearWasInvalidated()
        idle(Duration.ofSeconds(1))
        assertFalse(shadowOf(view).wasInvalidated())
    }
}
