/*
 * Tests the ranking view models against the local server, starting signed out. The tests cover
 * ranked ring pages and a further empty page, free rings paged by total, singers, and top ranks.
 * They also check free-rank filtering, and favourites and ring bills for a user signed in during
 * the test. Error paths are checked through the error log: an unknown ranking type, and an expired
 * token.
 */
package com.welveno.ringelves.ui.ranking

import com.welveno.base.util.MMKVUtil
import com.welveno.ringelves.repository.bean.RingBillTypeEnum
import com.welveno.ringelves.ui.await
import com.welveno.ringelves.ui.awaitAfterPause
import com.welveno.ringelves.ui.awaitErrorLog
import com.welveno.ringelves.ui.ranking.viewmodel.FreeRingtonesMineViewModel
import com.welveno.ringelves.ui.ranking.viewmodel.FreeRingtonesRankListViewModel
import com.welveno.ringelves.ui.ranking.viewmodel.HotSingerListViewModel
import com.welveno.ringelves.ui.ranking.viewmodel.HotSingerViewModel
import com.welveno.ringelves.ui.ranking.viewmodel.RankingViewModel
import com.welveno.ringelves.ui.ranking.viewmodel.TopRingRankViewModel
import com.welveno.startover_lib.net.ServerSetting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Library
import server.StandInServer
import server.Users

@RunWith(RobolectricTestRunner::class)
class RankingViewModelsTest {
    private val server = StandInServer().start()

    @Before fun pointAppAtServer() {
        System.setProperty(ServerSetting.PROPERTY, server.url)
        // Stores an empty token so the tests begin signed out; only
        // freeRingRanksFavouritesAndSheets signs in.
        MMKVUtil.save("token", "")
    }

    @After fun stop() {
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop()
    }

    @Test fun rankingPagesAndLists() {
        val vm = RankingViewModel()
        // Type 1, first page. The page after it comes back empty, which the view model emits as an
        // empty list.
        vm.onRefresh(1)
        assertEquals(listOf("起风了", "晴天", "小幸运"), vm.rankingRingtones.await().take(3).map { it.musicName })
        vm.loadMore(1)
        assertEquals(emptyList<Any>(), vm.rankingRingtonesMore.await())
        vm.getFreeHomeRingsRank()
        val first = vm.showRingsList.await()
        // The first page holds 12 of a total of 14 rings, so page 2 must hold the remaining 2.
        assertEquals(12 to 14, first.data!!.size to first.total)
        vm.getFreeHomeRingsRankMore(2)
        assertEquals(listOf("短信提示音", "海阔天空"), vm.showRingsListMore.await().data!!.map { it.title })
        vm.getSingers(1)
        assertEquals(6, vm.singers.await().size)
        assertEquals("热歌榜", TopRingRankViewModel().apply { getTopRingsRank() }.rankLiveData.await()[0].type_name)
        // Type 9 is not a known ranking, so only an error log is expected.
        vm.onRefresh(9)
        awaitErrorLog("没有这个榜单")
    }

    @Test fun singersAndTheirRings() {
        val hot = HotSingerViewModel().apply { getList() }
        assertEquals(listOf("周杰伦", "邓紫棋"), hot.listLiveData.await().take(2).map { it.name })
        val rings = HotSingerListViewModel().apply { singerId = 1; getList() }
        assertEquals(listOf("晴天", "稻香", "七里香"), rings.listLiveData.await().map { it.title })
    }

    @Test fun freeRingRanksFavouritesAndSheets() {
        val rank = FreeRingtonesRankListViewModel().apply { rankType = 3; getList() }
        // Rank type 3 must give exactly these ids, in server order.
        assertEquals(listOf("r04", "r10", "r13", "r16"), rank.listLiveData.await().map { it.id })

        val token = Users.signIn("13900000001")
        MMKVUtil.save("token", token)
        // Favourites are added straight on the server for the signed-in user, and reload() must
        // return them.
        Library.addFavorite(Users.byToken(token)!!.id, "105")
        Library.addFavorite(Users.byToken(token)!!.id, "110")
        val mine = FreeRingtonesMineViewModel().apply { reload() }
        assertEquals(listOf("夜空中最亮的星", "勇气"), mine.listLiveData.await().map { it.musicName })
        mine.createRing("通勤")
        // Waits for the creation to land before reading. The new bill comes before a final entry
        // with an empty name and type CREATE.
        val bills = mine.getRingBills().awaitAfterPause(500)
        assertEquals(listOf("通勤", ""), bills.map { it.createName })
        assertEquals(RingBillTypeEnum.CREATE, bills.last().type)

        val ranking = RankingViewModel().apply { createRing("睡前") }
        // A bill created through a second view model is inserted before that final CREATE entry,
        // and the earlier bill keeps its place.
        assertEquals(listOf("通勤", "睡前", ""), ranking.ringBills.awaitAfterPause(500).map { it.createName })
        MMKVUtil.save("token", "expired")
        // With a token the server rejects, ringBills stays null and an error is logged instead.
        assertNull(RankingViewModel().apply { getRingBill() }.ringBills.value)
        awaitErrorLog("登录已失效")
    }
}
