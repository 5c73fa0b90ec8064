/*
 * Tests PlayMusicViewModel against the local server. It fetches a ring's info and favourite state,
 * plays that ring through the player so the server records a load, and loads the videos that
 * belong to a ring. Favourite toggling is checked both through the view model and in the server's
 * Library.
 */
package com.welveno.ringelves.ui.play

import com.welveno.ringelves.App
import com.welveno.ringelves.ui.await
import com.welveno.ringelves.ui.awaitUntil
import com.welveno.ringelves.ui.play.viewmodel.PlayMusicViewModel
import com.welveno.startover_lib.net.ServerSetting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import server.Library
import server.PlayRoutes
import server.StandInServer
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import unnamed.initPlayerViewModel

@RunWith(RobolectricTestRunner::class)
class PlayMusicViewModelTest {
    private val server = StandInServer().start()

    @Before fun pointAppAtServer() { System.setProperty(ServerSetting.PROPERTY, server.url) }

    @After fun reset() {
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop()
    }

    /**
     * Every view model here is bound to a ring id before any call is made.
     */
    private fun viewModel(id: String) = PlayMusicViewModel().apply { setId(id) }

    @Test fun playsRingFromServerAndReportsTheLoad() {
        val vm = viewModel("101")
        vm.doRingGetRingInfo()
        // The ring info for 101 must carry a title and an audio URL; the URL is then used to play
        // it.
        val ring = vm.ringInfo.await().data!!
        assertEquals("晴天", ring.title)
        assertFalse(vm.isCollected.await())

        val item = MusicItem(ring.id, ring.audiourl!!)
        // Gives the shadow player a 30 s duration for this URL, so it can prepare and start
        // playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(item.uri), ShadowMediaPlayer.MediaInfo(30_000, 0))
        val player = PlayerViewModel().also { initPlayerViewModel(App.instance, it) }.playerClient
        // PlayRoutes.loads is a server-side count for each ring. The test reads the value before
        // playing, so it checks for an increase of exactly one rather than an absolute number.
        val before = PlayRoutes.loads["101"] ?: 0
        player.play(item)
        awaitUntil("playing") { player.playing.value?.takeIf { it } }
        awaitUntil("load report") { PlayRoutes.loads["101"]?.takeIf { it == before + 1 } }

        vm.updateMusicItem(item)
        // Once a known ring is set as the music item, its video list must not be empty.
        assertTrue(vm.ringVideoList.await().isNotEmpty())
    }

    @Test fun favouriteTogglesOnServer() {
        val vm = viewModel("102")
        // Each call flips the favourite state. The first call adds 102 to the server's
        // Library.favorites(0).
        vm.doRingCollectRing()
        awaitUntil("collected") { vm.isCollected.value?.takeIf { it } }
        assertTrue("102" in Library.favorites(0))

        // A fresh view model for the same ring must read the collected state back from the server.
        viewModel("102").apply { doRingGetRingInfo() }.isCollected.await().let(::assertTrue)

        // The second call turns the favourite off again, on the server too.
        vm.doRingCollectRing()
        awaitUntil("uncollected") { vm.isCollected.value?.takeIf { !it } }
        assertFalse("102" in Library.favorites(0))
    }

    @Test fun videosOfUnknownRingClearTheList() {
        val vm = viewModel("nope")
        vm.updateMusicItem(MusicItem("nope", "https://media.example/nope.mp3"))
        // For an unknown ring, the video list is set to empty rather than left unset.
        assertTrue(vm.ringVideoList.await().isEmpty())
    }
}
