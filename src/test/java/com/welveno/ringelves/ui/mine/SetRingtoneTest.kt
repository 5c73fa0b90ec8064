/*
 * Runs the ringtone flow under Robolectric against a local test server and a media store
 * registered through FakeMediaProvider. Setting a ring downloads it, makes it the default ringtone
 * and records it, and the view models then read it back. A refused download must produce exactly
 * one toast and leave the ringtone unset. Each test gets its own server when its instance is
 * built. device() points the app at that server before any test body runs, and stop() undoes this
 * afterwards. The last test feeds plays through the player and checks the recent-play history that
 * results.
 */
package com.welveno.ringelves.ui.mine

import android.Manifest
import android.media.RingtoneManager
import android.os.Looper
import android.provider.MediaStore
import org.robolectric.RuntimeEnvironment
import com.welveno.ringelves.ui.StubActivity
import com.welveno.ringelves.ui.await
import com.welveno.ringelves.ui.awaitUntil
import com.welveno.ringelves.ui.mine.viewmodel.CurrentRingFragmentViewModel
import com.welveno.ringelves.ui.mine.viewmodel.DownloadRingActivityViewModel
import com.welveno.ringelves.ui.mine.viewmodel.LocalRingFragmentViewModel
import com.welveno.ringelves.ui.mine.viewmodel.RecentlyRingActivityViewModel
import com.welveno.ringelves.util.SetRingtoneUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.welveno.startover_lib.net.ServerSetting
import server.StandInServer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import unnamed.initPlayerViewModel

@RunWith(RobolectricTestRunner::class)
class SetRingtoneTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts its own server here;
     * stop() shuts it down.
     */
    private val server = StandInServer().start()
    /**
     * A getter rather than a stored value, so each read returns the application of the environment
     * the current test runs in.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun device() {
        // Must be set before any view model or util makes a request, or those requests would not
        // go to this test's server.
        System.setProperty(ServerSetting.PROPERTY, server.url)
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        // Granted so that code reading the device's audio from the media store is allowed to run.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
    }

    @After fun stop() {
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop()
    }

    @Test fun downloadSetAndReadBack() {
        val activity = Robolectric.buildActivity(StubActivity::class.java).setup().get()
        // The download and set run asynchronously, so the following lines poll rather than read at
        // once.
        SetRingtoneUtil.setRingtoneWithAd(1, "晴天", "102", "https://media.example/ring/102.mp3", activity, showAd = false)
        // Polls until the system setting holds a ringtone URI; that URI must be the media-store
        // row created for the downloaded file.
        val uri = awaitUntil("ringtone") { RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE) }
        assertEquals("content://media/external/audio/media/1", uri.toString())

        // The current-ring list must hold exactly the ring just set.
        val current = CurrentRingFragmentViewModel().apply { getList() }.listLiveData.await()!!
        assertEquals(listOf("102"), current.map { it!!.ringId })
        val downloads = DownloadRingActivityViewModel().apply { getList() }.downloadList.await()
        assertEquals("晴天", downloads[0].title)
        // The saved file's content must match the body served for ring 102, which shows that the
        // stored path points at the downloaded bytes.
        assertEquals("ID3 stand-in ring 102", java.io.File(downloads[0].path).readText())

        // The set ring is now one of the device's audio files.
        assertEquals(1, LocalRingFragmentViewModel().apply { getLocalRingCount(app) }.ringCount.await())
    }

    @Test fun failedSetIsReportedOnceAsFailure() {
        val activity = Robolectric.buildActivity(StubActivity::class.java).setup().get()
        // A ring the server lacks: the download is refused, reported once, and nothing is set.
        SetRingtoneUtil.setRingtoneWithAd(1, "无此铃", "999", "https://media.example/ring/999.mp3", activity, showAd = false)
        // Waits for this exact failure text, not just any toast.
        awaitUntil("failure") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "下载失败，请重试" } }
        // Drains the main looper so that a second toast, if one were posted, is counted below.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, ShadowToast.shownToastCount())
        // Nothing was set: the default ringtone stays null.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE))

        val results = mutableListOf<Boolean>()
        // A path to a file that does not exist must make the callback report false.
        SetRingtoneUtil.saveRingtoneSettings(activity, "晴天", 1, "102", "/no/such/ring.aac") { results.add(it) }
        awaitUntil("result") { results.firstOrNull() }
        assertEquals(listOf(false), results)
    }

    @Test fun recentsAfterPlays() {
        val player = PlayerViewModel().also { initPlayerViewModel(app, it) }.playerClient
        val vm = RecentlyRingActivityViewModel()
        for (id in listOf("101", "102", "101")) {
            val uri = "https://media.example/ring/$id.mp3"
            // Gives the shadow player a 30 s duration and no preparation delay for this URI;
            // without this entry the shadow player does not know the source.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri), ShadowMediaPlayer.MediaInfo(30_000, 0))
            player.play(MusicItem(id, uri))
            // Re-queries on each poll and waits until the newest history entry is the ring just
            // played.
            awaitUntil("recent $id") { vm.getList(); vm.ringHistoryData.value?.firstOrNull()?.takeIf { it.ringId == id } }
        }
        // Newest first, a ring played again listed once (other tests' plays may follow).
        val recents = vm.ringHistoryData.value!!
        // 101 was played last, so it comes first, and its earlier play does not show up as a
        // second entry.
        assertEquals(listOf("101", "102"), recents.take(2).map { it.ringId })
        // The count the view model reports must equal the size of the list it returns.
        assertEquals(recents.size, vm.apply { getRecentlyRing() }.getRingCountData().await())
        vm.deleteData(recents[0])
        // Deleting the newest entry leaves one row fewer, with 102 on top.
        awaitUntil("removal") { vm.getList(); vm.ringHistoryData.value?.takeIf { it.size == recents.size - 1 && it[0].ringId == "102" } }
    }
}
