/*
 * Tests the search view models against the local server. The tests cover keyword paging for rings
 * and videos, and a later page being dropped when a new search starts. They also check which flag
 * a failed request sets, hot words and their recommendations, the result tabs, and the search
 * history stored through SearchHistoryDao. LiveData values are set to null before a repeated call,
 * so that await() waits for the next value.
 */
package com.welveno.ringelves.ui.search

import androidx.lifecycle.viewModelScope
import com.welveno.ringelves.ui.await
import com.welveno.ringelves.ui.awaitUntil
import com.welveno.ringelves.ui.search.viewmodel.SearchActivityViewModel
import com.welveno.ringelves.ui.search.viewmodel.SearchRecommendFragmentViewModel
import com.welveno.ringelves.ui.search.viewmodel.SearchResultViewModel
import com.welveno.ringelves.ui.search.viewmodel.SearchRingFragmentViewModel
import com.welveno.ringelves.ui.search.viewmodel.SearchVideoFragmentViewModel
import com.welveno.startover_lib.net.ServerSetting
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer
import unnamed.SearchHistoryDao

@RunWith(RobolectricTestRunner::class)
class SearchViewModelsTest {
    private val server = StandInServer().start()

    @Before fun pointAppAtServer() { System.setProperty(ServerSetting.PROPERTY, server.url) }

    @After fun stop() {
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop()
    }

    @Test fun keywordSearchPagesRingsAndVideos() {
        val rings = SearchRingFragmentViewModel().apply { setKeywords("阿木"); refresh() }
        // Page one for the keyword. The next page is empty and comes back as an empty list.
        assertEquals(listOf("电话铃响", "老式电话"), rings.getListLiveData().await().map { it.musicName })
        rings.loadCurrentPage()
        assertEquals(emptyList<Any>(), rings.getMoreList().await())
        // A new search while a later page is on its way drops that page.
        rings.getMoreList().value = null
        rings.getListLiveData().value = null
        // A page fetch is started and then overtaken by a new keyword and refresh.
        rings.loadCurrentPage(); rings.setKeywords("晴天"); rings.refresh()
        // Waits until the new list is set and the view model's Job has no child coroutines left,
        // so both requests are over.
        awaitUntil("both searches ended") { rings.getListLiveData().value?.takeIf { rings.viewModelScope.coroutineContext[Job]!!.children.none() } }
        // The overtaken page must never have been published.
        assertNull(rings.getMoreList().value)
        val videos = SearchVideoFragmentViewModel().apply { setKeywords("起风了"); refresh() }
        assertEquals(listOf("v1", "v4", "v7"), videos.getVideos().await().map { it.id })
        // collectCount arrives as a string.
        assertEquals("310", videos.getVideos().value!![0].collectCount)
        videos.loadCurrentPage()
        assertEquals(emptyList<Any>(), videos.getMoreVideos().await())
        // An empty keyword is sent as it is, and finds nothing.
        val none = SearchRingFragmentViewModel().apply { setKeywords(""); refresh() }
        assertEquals(emptyList<Any>(), none.getListLiveData().await())
    }

    @Test fun failedSearchSetsLoadingOnPageOneAndErrorLater() {
        val vm = SearchRingFragmentViewModel().apply { setKeywords("晴天"); refresh() }
        vm.getListLiveData().await()
        // With the server gone, every request from here fails.
        server.stop()
        vm.loadCurrentPage()
        // A failed later page sets error and leaves loading untouched.
        assertEquals(true, vm.getError().await())
        assertNull(vm.getLoading().value)
        vm.refresh()
        // A failed refresh, which is page one, sets loading instead.
        assertEquals(true, vm.getLoading().await())
    }

    @Test fun hotWordsRecommendationsAndTabs() {
        val vm = SearchRecommendFragmentViewModel().apply { getTags(); getSearchDiscovered() }
        val words = vm.getTagsLiveData().await()
        assertEquals("#来电", words[0])
        for (word in words) {
            // Each hot word, with its leading # removed, must find at least one ring.
            val rings = SearchRingFragmentViewModel().apply { setKeywords(word.removePrefix("#")); refresh() }
            assertTrue(word, rings.getListLiveData().await().isNotEmpty())
        }
        assertEquals(listOf("来电了快接电话", "温柔来电"), vm.getDiscoveredLiveData().await().take(2).map { it.musicName })
        assertEquals(listOf("铃声", "来电视频·壁纸"), SearchResultViewModel().apply { getTab() }.getTabs().await())
    }

    @Test fun historyIsNewestFirstWithoutDuplicatesAndClears() {
        val search = SearchActivityViewModel()
        for (word in listOf("晴天", "闹钟", "晴天", "后来")) {
            search.saveSearchHistory(word)
            // Waits until the newest stored row is the word just saved, so the next save cannot
            // overtake it.
            awaitUntil("saved $word") { runBlocking { SearchHistoryDao.getAll() }.lastOrNull()?.takeIf { it.name == word } }
        }
        val vm = SearchRecommendFragmentViewModel().apply { getSearchHistory() }
        // The list is newest first, and 晴天, saved twice, appears once in the place of its latest
        // save.
        assertEquals(listOf("后来", "晴天", "闹钟"), vm.historyListLiveData.await())
        vm.historyListLiveData.value = null
        // Deletes the oldest stored row, which the expected list shows to be 闹钟.
        vm.deleteById(runBlocking { SearchHistoryDao.getAll() }.first().id)
        assertEquals(listOf("后来", "晴天"), vm.historyListLiveData.await())
        vm.historyListLiveData.value = null
        vm.clearAll()
        assertEquals(emptyList<String>(), vm.historyListLiveData.await())
        // clearAll empties both the LiveData and the table.
        assertEquals(emptyList<Any>(), runBlocking { SearchHistoryDao.getAll() })
    }
}
