/*
 * Drives the home-screen view models, the trend list and TrendSongAdapter against a StandInServer
 * that each test starts and points the app at. theme() switches ThemeManager's feature set to
 * reach each flavor's branch. The local await polls for about five seconds and idles the main
 * looper between reads. collect gathers a Flow's emissions into a list inside the view model's own
 * scope, so results read the same way whether a view model publishes LiveData or a Flow. reset()
 * undoes everything a test may change: the server property, the server, the theme features and the
 * isAdFree flag in MMKV. The last test swaps in a server that refuses every request, to reach each
 * failure path at once.
 */
package com.welveno.ringelves.ui.home

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.app.Activity
import android.widget.TextView
import com.welveno.base.util.MMKVUtil
import com.welveno.ringbox.R
import com.welveno.ringelves.App
import com.welveno.ringelves.ui.answeringServer
import com.welveno.ringelves.ui.home.viewmodel.*
import com.welveno.ringelves.ui.trend.TrendListViewModel
import com.welveno.ringelves.ui.trend.TrendSongAdapter
import com.welveno.startover_lib.net.ServerSetting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import unnamed.ThemeManager
import unnamed.TrendItem

@RunWith(RobolectricTestRunner::class)
class HomeViewModelsTest {
    /**
     * Started per test instance, before pointAppAtServer runs.
     */
    private val server = StandInServer().start()

    @Before fun pointAppAtServer() { System.setProperty(ServerSetting.PROPERTY, server.url) }

    @After fun reset() {
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop()
        theme(*App.instance.resources.getStringArray(R.array.theme_features))
        // One test turns ad-free on; resetting it keeps ad rows in the tests that follow.
        MMKVUtil.save("isAdFree", false)
    }

    /** Sets the build's theme features (ThemeManager reads them once from resources). */
    private fun theme(vararg features: String) {
        // Overwrites the cached value of ThemeManager's lazy features property through its
        // delegate, since the resource array is read only once.
        val lazy = ThemeManager::class.java.getDeclaredField("features\$delegate").apply { isAccessible = true }.get(null)
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, features.toSet())
    }

    private fun <T> await(get: () -> T?): T {
        // 250 rounds of 20 ms give roughly five seconds; each round first runs the due main-looper
        // tasks, so posted values land before get() reads them.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(20)
        }
        // Reached only when get() stayed null in every round.
        throw AssertionError("nothing arrived")
    }

    /**
     * The list is returned at once and grows as the flow emits; collection lives as long as
     * viewModelScope, so later emissions still land in it.
     */
    private fun <T> ViewModel.collect(flow: Flow<T>) = mutableListOf<T>().also { got -> viewModelScope.launch { flow.collect { got += it } } }

    /**
     * Throws a NullPointerException if the list was never published.
     */
    private fun ids(list: List<RingtoneBean>?) = list!!.map { it.id }

    @Test fun homeFragmentLoadsEachSectionAndTheFlavorsPickTheirTabs() {
        var vm = HomeFragmentViewModel()
        // All five loads run together; each result is awaited on its own because the requests may
        // finish in any order.
        vm.getRecommendData(); vm.getShowRingsCategoryData(); vm.getFreeTab(); vm.getTopRingsRank(); vm.getTopVideoRankData()
        assertEquals("https://res.example/cover/r01.png", await { vm.getRecommendList().value }.also { assertEquals(8, it.size) }[0].iconUrl)
        assertEquals(listOf("流行热歌", "经典怀旧", "轻松一刻"), await { vm.getCategoryList().value }.map { it.name })
        assertEquals(9, await { vm.getFreeTabList().value }.size)
        val ranks = await { vm.getRankingList().value }
        // The first rank section is the hot list with its first three rings.
        assertEquals("热歌榜" to listOf("r01", "r03", "r13"), ranks[0].type_name to ranks[0].list!!.map { it.id })
        // Videos arrive in rank order, not in id order.
        assertEquals(listOf("v3", "v2", "v5", "v1", "v4"), await { vm.getVideoList().value }.map { it.bean!!.id })

        theme("flavor_A")
        // flavor_A cuts both recommendations and tabs to one.
        vm = HomeFragmentViewModel().apply { getRecommendData(); getFreeTab() }
        assertEquals(1, await { vm.getRecommendList().value }.size)
        assertEquals(1, await { vm.getFreeTabList().value }.size)
        theme("flavor_B")
        // flavor_B keeps six of each.
        vm = HomeFragmentViewModel().apply { getFreeTab(); getRecommendData() }
        assertEquals(listOf("最热", "最新", "网络流行", "抖音热歌", "怀旧老歌", "搞笑音乐"), await { vm.getFreeTabList().value }.map { it.name })
        assertEquals(6, await { vm.getRecommendList().value }.size)
        theme("flavor_C")
        vm = HomeFragmentViewModel().apply { getFreeTab() }
        assertEquals(listOf("热门精选", "网络流行", "抖音热歌", "怀旧老歌"), await { vm.getFreeTabList().value }.map { it.name })
        theme("flavor_D")
        vm = HomeFragmentViewModel().apply { getFreeTab() }
        assertEquals(listOf("精选", "流行", "怀旧", "热歌"), await { vm.getFreeTabList().value }.map { it.name })
        theme("flavor_E")
        vm = HomeFragmentViewModel().apply { getTab() }
        // flavor_E loads through getTab; besides 最新 and 最热 there are seven tabs.
        assertEquals(7, await { vm.getFreeTabList().value }.count { it.name != "最新" && it.name != "最热" })
    }

    @Test fun flavorBShowsFewerThanSixTabsAndRecommendations() {
        // Recommendation requests get two rings and every other request gets two tabs, fewer than
        // the six flavor_B keeps; both lists must come through at that size.
        val mock = answeringServer { request ->
            if ("recommend" in request.path!!) """{"code":200,"msg":"","data":{"data":[{"id":"r1"},{"id":"r2"}]}}"""
            else """{"code":200,"msg":"","data":{"data":{"cols":[{"id":"1","name":"最热"},{"id":"2","name":"最新"}]}}}"""
        }
        theme("flavor_B")
        val vm = HomeFragmentViewModel().apply { getRecommendData(); getFreeTab() }
        assertEquals(2, await { vm.getRecommendList().value }.size)
        assertEquals(listOf("最热", "最新"), await { vm.getFreeTabList().value }.map { it.name })
        // getTab must show the same two tabs.
        val tab = HomeFragmentViewModel().apply { getTab() }
        assertEquals(listOf("最热", "最新"), await { tab.getFreeTabList().value }.map { it.name })
        mock.shutdown()
    }

    @Test fun homeVpPagesACategoryWithAdRowsUnlessAdFree() {
        // Category 317145 has four rings, and the first page adds one ad row (item type 2) at the
        // end.
        val vm = HomeVpFragmentViewModel().apply { updateSearchId("317145"); loadPage(true, false, false) }
        assertEquals(listOf(1, 1, 1, 1, 2), await { vm.firstPageMultiItems.value }.map { it.itemType })
        assertEquals(listOf("r06", "r08", "r10", "r20"), ids(vm.firstPageRingtones.value))
        // Loading again continues past the last ring and returns an empty page.
        vm.loadPage(true, false, false)
        assertEquals(emptyList<String>(), ids(await { vm.ringtones.value }))
        vm.loadMoreSheets()
        assertEquals(3, vm.moreSheets.value!!.size)

        MMKVUtil.save("isAdFree", true)
        // With isAdFree set, only the four ring rows remain.
        val adFree = HomeVpFragmentViewModel().apply { updateSearchId("317145"); refresh(true, false, false) }
        assertEquals(4, await { adFree.firstPageMultiItems.value }.size)
        // An empty search id gives an empty first page that is read without waiting, so it must be
        // published before loadPage returns.
        val none = HomeVpFragmentViewModel().apply { updateSearchId(""); loadPage(true, false, false) }
        assertEquals(emptyList<String>(), ids(none.firstPageRingtones.value))
    }

    @Test fun homeVpFlavorsReadSheetsVipRingsRanksAndColourRings() {
        // Each flavor reads its own list: rank_list by id 2, vip_list with no id, top_list by id
        // 7.
        theme("rank_list")
        var vm = HomeVpFragmentViewModel().apply { updateSearchId("2"); loadPage(true, false, false) }
        assertEquals(listOf("r13", "r14", "r16", "r19"), ids(await { vm.firstPageRingtones.value }))
        theme("vip_list")
        vm = HomeVpFragmentViewModel().apply { updateSearchId(""); loadPage(true, true, false) }
        // The vip list places its ad row after the third ring, not at the end.
        assertEquals(listOf(1, 1, 1, 2, 1), await { vm.firstPageMultiItems.value }.map { it.itemType })
        assertEquals(listOf("r03", "r07", "r12", "r16"), ids(vm.firstPageRingtones.value))
        theme("top_list")
        vm = HomeVpFragmentViewModel().apply { updateSearchId("7"); loadPage(true, false, true) }
        assertEquals(listOf("r09", "r10", "r11", "r20"), ids(await { vm.firstPageRingtones.value }))
        // With no features set, id 317141 is read as colour rings, every one marked isCrbt.
        theme()
        vm = HomeVpFragmentViewModel().apply { updateSearchId("317141"); loadPage(false, false, false) }
        val colour = await { vm.firstPageRingtones.value }
        assertEquals(listOf("r03", "r04", "r15"), ids(colour))
        assertEquals(true, colour.all { it.isCrbt })
    }

    @Test fun bannerMergesBothKeywordsAndSpacesAdsByTheme() {
        // Tab 0 merges two result lists without removing duplicates, so r01 and r03 each appear
        // twice and the fifth row is an ad; after one load the page counter stands at 2.
        val vm = HomeBannerViewModel().apply { setTabType(0); resetAndLoad() }
        val items = await { vm.ringToneList.value }
        assertEquals(listOf("r01", "r02", "r01", "r03", "r03", "r04"), items.map { it.bean.id })
        assertEquals(2, items[4].itemType)
        assertEquals(2, vm.getPage())
        theme("compact_feed")
        // compact_feed on tab 2 places the ad row fourth.
        val compact = HomeBannerViewModel().apply { setTabType(2); resetAndLoad() }
        assertEquals(listOf(1, 1, 1, 2, 1), await { compact.ringToneList.value }.map { it.itemType })
    }

    @Test fun bannerDetailHotFeatureXreeSearchHomeAndTrendLoadFromTheServer() {
        val detail = HomeBannerDetailViewModel()
        // Collectors start before the loads so no emission is missed.
        val first = detail.collect(detail.firstPage); val next = detail.collect(detail.nextPage); val cats = detail.collect(detail.categories)
        // With page size 2, page 1 gives the first two rings of 317141 and page 2 gives the third,
        // r15.
        detail.loadRingtones(317141, 1, 2); detail.loadRingtones(317141, 2, 2); detail.loadCategories()
        assertEquals(listOf("电话铃响", "老式电话"), await { first.firstOrNull() }.map { it.musicName })
        assertEquals(listOf("r15"), ids(await { next.firstOrNull() }))
        // categoryName maps a category id back to its name, here for the fifth category.
        assertEquals("怀旧老歌", detail.categoryName(await { cats.firstOrNull() }[4].id!!.toInt()))

        val hot = HotFeatureFragmentViewModel().apply { loadRingCategory() }
        assertEquals(listOf("r01", "r05"), ids(await { hot.getRingtoneList().value }))
        val xree = FreeRingViewModel().apply { loadTitle(); refresh() }
        assertEquals(9, await { xree.categoryLiveData.value }.size)
        // FreeRingViewModel loads nine categories, a first page of two rings and an empty next
        // page.
        assertEquals(listOf("r09", "r16"), await { xree.listLiveData.value }.map { it.id })
        xree.nextPage()
        assertEquals(0, await { xree.moreListLiveData.value }.size)
        val daily = RingSearchHomeViewModel()
        val got = daily.collect(daily.getDailyRecommend()).also { daily.loadDailyRecommend() }
        // The six daily recommendations carry six different ids.
        assertEquals(6, await { got.firstOrNull() }.map { it.id }.distinct().size)

        val trend = TrendListViewModel()
        val firstTab = trend.collect(trend.firstPageFlow); val nextTab = trend.collect(trend.nextPageFlow)
        // Tabs are built locally, in rank-type order 2, 1, 3, 6, 7, 4.
        assertEquals(listOf(2, 1, 3, 6, 7, 4), trend.buildTabs().map { it.rankType })
        // fetchList(1, 2, 2) asks rank 1 for page 2 of size 2: the third and fourth of its four
        // rings, r13 and r14.
        trend.loadFirstPage(1); trend.fetchList(1, 2, 2)
        val tab = await { firstTab.firstOrNull() }
        assertEquals("热歌榜" to listOf("r01", "r03", "r13", "r14"), tab.title to tab.items.map { it.ringtone.id })
        assertEquals(listOf("r13", "r14"), await { nextTab.firstOrNull() }.items.map { it.ringtone.id })
    }

    @Test fun trendSongAdapterShowsNameAndSinger() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = TrendSongAdapter()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        // A single row whose bean has a name and a singer; the rest of the bean is empty.
        adapter.setList(listOf(TrendItem(1, RingtoneBean("r1", "", "", "起床号", "军乐团", "", "", "", true, Unit))))
        // Measure and layout create the row so its views can be read.
        list.measure(0, 0); list.layout(0, 0, 480, 800)
        val row = list.getChildAt(0)
        assertEquals("起床号" to "军乐团", row.findViewById<TextView>(R.id.tv_name)!!.text to row.findViewById<TextView>(R.id.tv_author)!!.text)
    }

    @Test fun aRefusingServerReachesEachFailurePath() {
        // Every request gets code 500 with the message 服务繁忙 and no data.
        val mock = answeringServer { """{"code":500,"msg":"服务繁忙","data":null}""" }
        // Cleared so only this test's error logs are counted.
        ShadowLog.clear()
        val home = HomeFragmentViewModel().apply { getRecommendData(); getShowRingsCategoryData(); getFreeTab(); getTab(); getTopRingsRank(); getTopVideoRankData() }
        val vp = HomeVpFragmentViewModel().apply { updateSearchId("1"); loadPage(true, false, false) }
        val detail = HomeBannerDetailViewModel()
        val emitted = detail.collect(detail.firstPage).also { detail.loadRingtones(1, 1, 20); detail.loadCategories() }
        val hot = HotFeatureFragmentViewModel().apply { loadRingCategory() }
        val xree = FreeRingViewModel().apply { loadTitle(); refresh() }
        val search = RingSearchHomeViewModel()
        emitted += search.collect(search.getDailyRecommend()).also { search.loadDailyRecommend() }
        val trend = TrendListViewModel()
        val tabs = trend.collect(trend.firstPageFlow).also { trend.loadFirstPage(1) }
        val banner = HomeBannerViewModel().apply { resetAndLoad() }
        // Among these view models only the banner publishes an empty list on failure; the others
        // are checked below to stay null.
        assertEquals(emptyList<Any>(), await { banner.ringToneList.value })
        // The server's message is shown as a toast.
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast())
        // takeIf yields a value only when exactly 16 matching error logs exist; await keeps
        // polling until then, and any other final count times out.
        await { ShadowLog.getLogsForTag("ringbox").count { it.msg == "startover_http ： 服务繁忙" }.takeIf { it == 16 } }
        // The elvis chain is null only if every one of these values is null.
        assertNull(home.getRecommendList().value ?: home.getFreeTabList().value ?: home.getRankingList().value ?: home.getVideoList().value)
        assertNull(vp.firstPageRingtones.value ?: hot.getRingtoneList().value ?: xree.listLiveData.value ?: xree.categoryLiveData.value)
        // Neither the flow collectors nor the trend tab collector received anything.
        assertEquals(0, emitted.size + tabs.size)
        mock.shutdown()
    }
}
