/*
 * Robolectric tests of the ad delegates, run against the server started for each test. Each test
 * builds MainActivity with the privacy consent set, then drives the main looper with until and
 * settle, which also sleep in real time so the SDK's background threads can answer. The tests
 * check splash covers, pooled reward videos, dialogs and feed containers through views tagged
 * ad_control. Several tests change SQAdManager.adConfig to make a load fail or to turn ads off.
 */
package com.welveno.ad

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.welveno.ad.delegate.DelegateInterstitialNew
import com.welveno.ad.delegate.DelegateRewardVideo
import com.welveno.ad.delegate.DelegateSplash
import com.welveno.ad.localfeed.JumpHelper
import com.welveno.ad.net.AdVideoEntity
import com.welveno.base.util.MMKVUtil
import com.welveno.ringbox.R
import com.welveno.ringelves.ui.main.MainActivity
import com.welveno.startover_lib.net.ServerSetting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import server.StandInServer
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class AdDelegatesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh server, which tearDown
     * stops.
     */
    private val server = StandInServer().start()

    @Before fun setUp() { System.setProperty(ServerSetting.PROPERTY, server.url) }

    @After fun tearDown() { System.clearProperty(ServerSetting.PROPERTY); server.stop() }

    /** Runs the main looper [ms] ahead in steps until [check] holds (the SDK's loads pass through other threads). */
    private fun until(what: String, ms: Long = 0, check: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofMillis(ms))
        // This runs up to 300 rounds of 10 ms looper time plus 10 ms real sleep, about 3 s of each
        // after the first ms; running out throws an AssertionError naming what was awaited.
        repeat(300) { looper.idleFor(Duration.ofMillis(10)); if (check()) return; Thread.sleep(10) }
        throw AssertionError("no $what")
    }

    /** Runs the main looper 2 s ahead in steps, leaving the SDK's background hops time to come back. */
    private fun settle() = repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(5) }

    /**
     * Only a showing dialog that holds an ad_control view counts, and the newest such dialog wins.
     */
    private fun adDialog(): Dialog? = ShadowDialog.getShownDialogs()
        .lastOrNull { it.isShowing && it.window!!.decorView.findViewWithTag<View>("ad_control") != null }

    /**
     * The consent is saved inside also, after the activity is built but before setup creates it,
     * so creation already sees the chosen value.
     */
    private fun main(consented: Boolean) = Robolectric.buildActivity(MainActivity::class.java)
        .also { MMKVUtil.save("privacy_consent", consented) }.setup()

    @Test fun splashCoversTheMainScreenAtColdStartAndWhenTheAppComesBack() {
        val controller = main(true)
        val activity = controller.get()
        fun cover() = activity.findViewById<ViewGroup>(R.id.fl_splash)
        until("cold splash ad") { (cover()?.childCount ?: 0) > 0 }
        // A totalCpm above 0 is taken as the splash show having been reported.
        until("its show report") { MMKVUtil.get("totalCpm", 0) > 0 }
        until("main screen", 5000) { cover() == null }

        controller.pause().stop()
        // While the activity is stopped, the looper moves 31 s forward, which is the time away
        // this test uses to get a hot splash on return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        controller.restart().resume()
        until("hot splash ad", 300) { (cover()?.childCount ?: 0) > 0 }
        cover()!!.findViewWithTag<View>("ad_control").performClick()
        until("main screen after the skip") { cover() == null }
    }

    @Test fun loadErrorEndsTheSplashChainOnce() {
        // An empty splash id makes the splash load fail, so the cold start has to reach the main
        // screen without an ad.
        SQAdManager.adConfig = SQAdManager.adConfig.run { copy(splash = splash.copy(id = "")) }
        val activity = main(true).get()
        until("main screen", 500) { activity.findViewById<View>(R.id.fl_splash) == null }
        assertTrue(activity.requireViewById<View>(R.id.ll_entries).isShown)
        var ends = 0
        DelegateSplash(activity).showSplashAd(activity, FrameLayout(activity), onSplashAdFinished = { ends++ }, from = 1)
        until("the end callback", 500) { ends > 0 }
        // Two more seconds pass so that a second end callback from the same chain would show up in
        // the count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, ends)
        // This call leaves out from, as the hot start does, and its chain must also end exactly
        // once.
        DelegateSplash(activity).showSplashAd(activity, FrameLayout(activity)) { ends++ } // the hot start's
        until("the hot end callback", 500) { ends > 1 }
        settle()
        assertEquals(2, ends)
    }

    @Test fun adBlockedAfterItsRenderEndsTheColdSplashOnce() {
        val activity = main(false).get()
        // The app's own ad switch has answered, so it cannot turn ads back on below.
        until("the ad switch") { ShadowLog.getLogs().any { it.tag == "SQAd" && it.msg.startsWith("ad switch") } }
        var ends = 0
        // This is the request id before the call; a change shows the SDK has been asked, after
        // which ads are switched off mid-load.
        val before = DelegateSplash.requestId
        shadowOf(Looper.getMainLooper()).idle()
        DelegateSplash(activity).showSplashAd(activity, FrameLayout(activity), onSplashAdFinished = { ends++ }, from = 1)
        shadowOf(Looper.getMainLooper()).runOneTask() // starts the load alone; the SDK's answer waits
        repeat(300) { if (DelegateSplash.requestId == before) Thread.sleep(10) } // the SDK is asked
        SQAdManager.adConfig = SQAdManager.adConfig.copy(isShowAd = false) // the server's switch turns ads off
        until("the end callback") { ends > 0 }
        settle()
        // Turning ads off after the load must not end the splash a second time.
        assertEquals(1, ends)
    }

    /** One reward video in the shared pool, loaded unless one is there. */
    private fun pooledRewardVideo(activity: MainActivity): AdVideoEntity {
        var pooled: AdVideoEntity? = null
        // The coroutine runs on the main looper, so it only advances while until idles it.
        activity.lifecycleScope.launch { pooled = DelegateRewardVideo().request(activity, true) }
        until("a pooled reward video") { pooled != null }
        return pooled!!
    }

    @Test fun pooledRewardVideoIsHandedOverWithoutWaitingForTheNextLoad() {
        val activity = main(false).get()
        val pooled = pooledRewardVideo(activity)
        // The main looper stands still meanwhile, so the next video's load cannot answer.
        val taken = CompletableFuture.supplyAsync { runBlocking { DelegateRewardVideo().load(activity) } }
        // assertSame needs the very object from the pool; with the looper held still, a new load
        // could not have answered within the 5 s timeout of get.
        assertSame(pooled, taken.get(5, TimeUnit.SECONDS))
    }

    @Test fun failedPreloadLeavesThePooledRewardVideoItsShow() {
        val activity = main(false).get()
        pooledRewardVideo(activity)
        // The reward id is emptied after pooling so the preload fails, yet the pooled video must
        // still show and inValid must stay uncalled.
        SQAdManager.adConfig = SQAdManager.adConfig.run { copy(reward = reward.copy(id = "")) }
        var invalid = 0
        DelegateRewardVideo().showRewardAd(activity, inValid = { invalid++ })
        until("reward video", 200) { adDialog() != null }
        assertEquals(0, invalid)
    }

    @Test fun quickAppJumpWithoutAnAppForItOpensNothing() {
        val activity = main(false).get()
        // With checkActivities on, Robolectric throws when an intent resolves to no activity, so
        // the test passes only if jump starts none for an app that is not installed.
        shadowOf(activity.application).checkActivities(true)
        JumpHelper.jump(activity, "3", "com.example.quick")
    }

    @Test fun rewardComesOnlyAfterTheVideoPlayedToItsReward() {
        val activity = main(false).get()
        var rewarded = 0
        activity.startRewardVideoAD { rewarded++ }
        until("reward video", 200) { adDialog() != null }
        // Closing at once, before the video has played, must give no reward.
        adDialog()!!.dismiss()
        until("the early close handled", 200) { adDialog() == null }
        assertEquals(0, rewarded)

        activity.startRewardVideoAD { rewarded++ }
        until("reward video", 200) { adDialog() != null }
        // Five seconds of looper time play the video before it is closed; exactly one reward must
        // follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        adDialog()!!.dismiss()
        until("reward") { rewarded == 1 }
    }

    @Test fun interstitialReachesOnClose() {
        val activity = main(false).get()
        var closed = false
        DelegateInterstitialNew().showInterstitialAd(activity, onClose = { closed = true })
        until("interstitial") { adDialog() != null }
        adDialog()!!.findViewById<View>(android.R.id.content).findViewWithTag<View>("ad_control").performClick()
        until("onClose") { closed }
    }

    @Test fun feedAdLandsInItsContainerAndDislikeHidesIt() {
        val activity = main(false).get()
        val container = FrameLayout(activity)
        activity.findViewById<ViewGroup>(android.R.id.content).addView(container)
        activity.adStartFeed(container)
        until("feed ad") { container.childCount == 1 && container.visibility == View.VISIBLE }
        // The dislike click hides and empties the container at once, with no looper step before
        // the checks.
        container.findViewWithTag<View>("ad_control").performClick()
        assertEquals(View.GONE, container.visibility)
        assertTrue(container.childCount == 0)
    }
}
