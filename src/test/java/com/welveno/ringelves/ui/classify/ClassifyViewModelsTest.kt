/*
 * Exercises the classify, colour-ring and find view models and LanguageAdapter against a
 * StandInServer. Each test instance starts its own server and points the app at it through
 * ServerSetting.PROPERTY. The After step clears the property, stops the server and restores the
 * theme features from the build's resources, so one test's theme does not carry into the next.
 * theme() swaps ThemeManager's cached feature set, which lets one run cover the six-category, ad,
 * random-category, themed-language and mock variants. Results are read with await, which idles the
 * main looper until the LiveData has a value.
 */
package com.welveno.ringelves.ui.classify

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welveno.base.base.BaseLazyFragment
import com.welveno.ringbox.R
import com.welveno.ringelves.App
import com.welveno.ringelves.repository.bean.LanguageMultiItem
import com.welveno.ringelves.repository.bean.LanguagesBeanItem
import com.welveno.ringelves.ui.DemoFragment
import com.welveno.ringelves.ui.StubActivity
import com.welveno.ringelves.ui.answeringServer
import com.welveno.ringelves.ui.await
import com.welveno.ringelves.ui.crbt.viewmodel.CrbtFragmentViewModel
import com.welveno.ringelves.ui.find.viewmodel.FindViewModel
import com.welveno.startover_lib.net.ServerSetting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import unnamed.ThemeManager

@RunWith(RobolectricTestRunner::class)
class ClassifyViewModelsTest {
    private val server = StandInServer().start()

    @Before fun pointAppAtServer() { System.setProperty(ServerSetting.PROPERTY, server.url) }

    @After fun stop() {
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop()
        // Restores the features the build declares, since theme() changes a cached value that
        // outlives the test.
        theme(*App.instance.resources.getStringArray(R.array.theme_features))
    }

    /** Sets the build's theme features (ThemeManager reads them once from resources). */
    private fun theme(vararg features: String) {
        // features is a Kotlin lazy property, so its delegate sits in the static features$delegate
        // field; writing the delegate's _value replaces what ThemeManager returns without touching
        // resources.
        val lazy = ThemeManager::class.java.getDeclaredField("features\$delegate").apply { isAccessible = true }.get(null)
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, features.toSet())
    }

    @Test fun classifyLoadsVideosAndGroupsTheCategoriesByMode() {
        val vm = ClassifyNewViewModel()
        vm.getVideoCategory()
        assertEquals(listOf("热门", "萌宠", "风景"), vm.getColsBeans().await().map { it.name })
        vm.getVideoList("602", 1)
        assertEquals(listOf("v3"), vm.getFeaturedVideos().await().map { it.id })
        vm.getVideoList("602", 2)
        assertEquals(0, vm.getVideos().await().size)

        vm.getFreeTab()
        // Five groups in a fixed order; the first group's first entry is a real category (317139),
        // while the second group's first entry has a null id.
        val groups = vm.getClassifyEntities().await()
        assertEquals(listOf("热门", "特色", "功能", "主题", "语种"), groups.map { it.title })
        assertEquals("317139" to "抖音热歌", groups[0].listBean[0].bean.let { it.id to it.name })
        assertNull(groups[1].listBean[0].bean.id)
        assertEquals(listOf(1, 2, 3), groups[2].listBean.map { it.type })

        // six_category makes the view model publish six categories, and classify_ad appends a
        // final entity of item type 2.
        theme("six_category", "classify_ad")
        val six = ClassifyNewViewModel().apply { getFreeTab() }
        assertEquals(6, six.getCategoryCols().await().size)
        assertEquals(2, six.getClassifyEntities().await().last().itemType)
        // random_category narrows the published categories to a single one.
        theme("random_category")
        assertEquals(1, ClassifyNewViewModel().apply { getFreeTab() }.getCategoryCols().await().size)
    }

    @Test fun sixCategoryModePublishesFewerThanSixCategories() {
        // answeringServer sets ServerSetting.PROPERTY after @Before ran, so this test's requests
        // go to the mock, which answers every path with one category.
        val mock = answeringServer { """{"code":200,"msg":"","data":{"data":{"cols":[{"id":"1","name":"搞笑"}]}}}""" }
        theme("six_category")
        val vm = ClassifyNewViewModel().apply { getFreeTab() }
        assertEquals(listOf("搞笑"), vm.getCategoryCols().await().map { it.name })
        // Even with a single category, six-category mode places it at index 2 of the second group.
        assertEquals("1", vm.getClassifyEntities().await()[1].listBean[2].bean.id)
        mock.shutdown()
    }

    @Test fun languageAdapterBindsNamesThemedHintsAndShowsTheAdRow() {
        theme("themed_language")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        StubActivity.start(from, DemoFragment::class.java.name) {}
        val activity = Robolectric.buildActivity(StubActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // LanguageAdapter takes a fragment, so a DemoFragment hosted in StubActivity supplies one.
        val fragment = activity.supportFragmentManager.fragments[0] as BaseLazyFragment<*, *>
        val adapter = LanguageAdapter(fragment)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        val euro = LanguagesBeanItem("1", "欧美", "")
        // Rows of type 1 show a language and type 2 an ad slot; the same bean is reused for the ad
        // row.
        adapter.setList(listOf(LanguageMultiItem(euro, 1), LanguageMultiItem(LanguagesBeanItem("2", "国语", ""), 1), LanguageMultiItem(euro, 2)))
        // measure(0, 0) passes unspecified specs; the explicit 480×1600 layout makes the list
        // create its three rows so they can be read by position.
        list.measure(0, 0); list.layout(0, 0, 480, 1600)
        val text = { row: Int, id: Int -> list.getChildAt(row).findViewById<TextView>(id).text.toString() }
        // themed_language adds an English hint under each name.
        assertEquals(listOf("欧美", "Europe and America"), listOf(text(0, R.id.tv_name), text(0, R.id.tv_hint)))
        assertEquals(listOf("国语", "Mandarin"), listOf(text(1, R.id.tv_name), text(1, R.id.tv_hint)))
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById<View>(R.id.fl_ad).visibility)
    }

    @Test fun colorRingTabsRanksRecommendAndSingers() {
        val vm = CrbtFragmentViewModel()
        vm.loadTabs()
        assertEquals(listOf("热歌榜", "新歌榜", "飙升榜", "来电榜", "提示音榜"), vm.getColorRings().await().map { it.name })
        vm.loadRank(1)
        assertEquals(listOf("r01", "r03", "r13", "r14"), vm.getRankList().await().data!!.map { it.id })
        vm.loadRankMore(1, 2)
        assertEquals(0, vm.getRankMoreList().await().data!!.size)
        vm.loadRecommendData()
        // Eight recommendations, the first carrying its cover URL.
        assertEquals("https://res.example/cover/r01.png", vm.getRecommendList().await().also { assertEquals(8, it.size) }[0].iconUrl)
        vm.loadSingers(1)
        assertEquals(6, vm.getSingers().await().size)

        // The mock theme gives a different tab list, whose third entry is rank 3.
        theme("mock")
        val mock = CrbtFragmentViewModel().apply { loadTabs() }
        assertEquals("3" to "抖音热歌榜", mock.getColorRings().await()[2].bean.let { it.id to it.name })
    }

    @Test fun findMapsColorRingsWithAdsDailyAndTypeLists() {
        val vm = FindViewModel()
        vm.loadColorRingsSpecialList(1)
        val rings = vm.getColorRings().await()
        assertEquals(listOf("101", "102") to "晴天", rings.take(2).map { it.id } to rings[0].musicName)
        // With isAd = true the list is published through getSpecialList with ad rows mixed in.
        vm.loadColorRingsSpecialList(1, isAd = true)
        val mixed = vm.getSpecialList().await()
        // Ads at 6 and 13 in 16 rows means six rings, an ad, six rings, an ad, two rings: 14 rings
        // and 2 ads.
        assertEquals(16 to listOf(6, 13), mixed.size to mixed.indices.filter { mixed[it].itemType == 2 })
        vm.loadDailyRecommend()
        assertEquals(6, vm.getDailyRecommend().await().size)
        vm.loadHotList("1", 1, 20)
        assertEquals(listOf("r01", "r03", "r13", "r14"), vm.getHotList().await().map { it.id })
        vm.loadInterestList("2", 1, 20)
        assertEquals(listOf("r02", "r12", "r14", "r18", "r19"), vm.getInterestList().await().map { it.id })
        // Type 1 page 2 is empty and goes to getInterestListMore, not getInterestList.
        vm.loadInterestList("1", 2, 20)
        assertEquals(0, vm.getInterestListMore().await().size)
    }
}
