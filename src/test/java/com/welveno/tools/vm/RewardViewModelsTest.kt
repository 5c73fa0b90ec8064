/*
 * Robolectric tests of the lunch, sleep and carve-up view models, run against a StandInServer
 * whose reward routes read RewardRoutes.clock. at fixes that clock to a local date-time, so each
 * step of a test happens at a chosen hour, and tearDown puts the system clock back. Each step
 * calls a view model method and then waits for its LiveData or callback value, or for the toast it
 * shows when it refuses. Claims return a secret that a later getDoubleGold call must pass, and the
 * tests check that a second claim or a second doubling is refused.
 */
package com.welveno.tools.vm

import android.widget.TextView
import com.welveno.ringelves.ui.await
import com.welveno.ringelves.ui.awaitUntil
import com.welveno.startover_lib.net.ServerSetting
import com.welveno.tools.model.CarveUpPointInfo
import com.welveno.tools.util.CarePrizeManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.RewardRoutes
import server.StandInServer
import java.time.Clock
import java.time.LocalDateTime
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class RewardViewModelsTest {
    /**
     * One server per test instance, so claims and check-ins never carry over between tests.
     */
    private val server = StandInServer().start()

    @Before fun setUp() = System.setProperty(ServerSetting.PROPERTY, server.url).let {}

    @After fun tearDown() {
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop()
        // RewardRoutes.clock is shared, so it must be reset or the next test would run at the last
        // fixed time.
        RewardRoutes.clock = Clock.systemDefaultZone()
    }

    private fun at(time: String) {
        val zone = ZoneId.systemDefault()
        // The time is parsed and fixed in the system zone, so the server sees exactly this
        // wall-clock time.
        RewardRoutes.clock = Clock.fixed(LocalDateTime.parse(time).atZone(zone).toInstant(), zone)
    }

    /** The debug kit's ToastUtils shows its text in the toast's own view. */
    private fun awaitToast(text: String) = awaitUntil(text) {
        // Only the expected text ends the wait, so a toast left over from an earlier step is
        // ignored.
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()?.takeIf { it == text }
    }

    @Test fun lunchIsClaimedOnceInItsWindowAndDoubledOnce() {
        val vm = LunchTimeViewModel()
        at("2031-03-01T08:00")
        vm.receiveReward("lunch")
        awaitToast("还未到领取时间")

        at("2031-03-01T12:30")
        vm.getLunchTimeList()
        val lunch = vm.mLunchBeans.await().list.single { it.type == "lunch" }
        assertEquals(1, lunch.status)
        var ok: Boolean? = null
        vm.getLunchRewardTime { ok = it }
        awaitUntil("eat sign") { ok }
        assertEquals("lunch", vm.mLunchRewardBeans.value!!.type)
        // At 12:30 the countdown is 5400 s, which is 90 minutes, so the lunch window is expected
        // to close at 14:00.
        assertEquals(5400L, vm.mLunchRewardBeans.value!!.countDown)

        vm.receiveReward("lunch")
        val reward = vm.mRewardBeans.await()
        assertEquals(100, reward.coin)
        // The secret from the claim is what allows doubling; used once, it adds another 100 to the
        // total.
        vm.getDoubleGold(reward.doublePointSecret)
        assertEquals(reward.totalCoin + 100, vm.mRedPacketCoinData.await().totalCoin)

        vm.receiveReward("lunch")
        awaitToast("今日已领取")
        vm.getDoubleGold(reward.doublePointSecret)
        // The same secret cannot be used to double a second time.
        awaitToast("翻倍奖励已领取或无效")
    }

    @Test fun sleepCheckInOncePerNight() {
        val vm = SleepTimeViewModel()
        at("2031-04-01T12:00")
        vm.getSleepTime()
        awaitToast("不在睡眠打卡时间")

        at("2031-04-01T23:00")
        vm.getSleepTime()
        val sleep = vm.mSleepBean.await()
        vm.getDoubleGold(sleep.doublePointSecret)
        val doubled = vm.mRedPacketCoinData.await()
        assertEquals(100, doubled.coin)
        assertEquals(sleep.totalCoin + 100, doubled.totalCoin)

        // 23:00 and 03:00 the next day count as the same night, so this second check-in is
        // refused.
        at("2031-04-02T03:00")
        vm.getSleepTime()
        awaitToast("今晚已打卡")
    }

    @Test fun carveUpPointsQualifyForYesterdaysShare() {
        val vm = CarveSpeciesViewModel()
        at("2031-05-01T10:00")
        var tap: CarveUpPointInfo? = null
        vm.getCarveUpPointInfo { tap = it }
        // The single tap gives 10 points, and doubling it then pays 10 coins.
        assertEquals(10, awaitUntil("tap") { tap }.todayPoint)
        vm.getDoubleGold(tap!!.doublePointSecret)
        assertEquals(10, vm.mRedPacketCoinData.await().coin)

        var video: CarveUpPointInfo? = null
        // Five videos use up the day's allowance; each callback replaces video, so the wait ends
        // on the reply that has no times left.
        runBlocking { repeat(5) { CarePrizeManager.instance.getCarveUpPointSeeVideo { video = it } } }
        awaitUntil("videos") { video?.takeIf { it.leftTimes == 0 } }
        // The tap's 10 plus the five videos bring the day to 260 points.
        assertEquals(260, video!!.todayPoint)
        vm.getCarveUpPointSeeVideo {}
        awaitToast("今日次数已用完")

        at("2031-05-02T10:00")
        vm.getYesterdayWining {}
        val won = vm.mYesterdayWiningData.await()
        assertTrue(won.qualified)
        // The next day, yesterday's 260 points qualify and come back as 260 coins.
        assertEquals(260, won.coin)
        at("2031-05-03T10:00")
        vm.getYesterdayWining {}
        // Nothing was earned on 05-02, so on 05-03 there is no share.
        awaitUntil("no share") { vm.mYesterdayWiningData.value?.takeIf { !it.qualified } }
        assertFalse(vm.mYesterdayWiningData.value!!.qualified)
    }
}
