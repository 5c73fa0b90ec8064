/*
 * Loads ringtone screen data through the repository and publishes each result into its own
 * LiveData for the fragment to observe. Each load method starts a coroutine in viewModelScope,
 * builds a parameter map, calls one repository endpoint, and assigns the mapped result only in the
 * handleSuccess branch. The matching getter returns the same LiveData instance every time, so
 * observers can attach before or after a load. There is no required call order.
 */
package com.welveno.ringelves.ui.crbt.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.ringelves.repository.bean.ColorRingListBean
import com.welveno.ringelves.repository.bean.ColorRingTabItemBean
import com.welveno.ringelves.repository.bean.SingersMultiItem
import com.welveno.ringelves.ui.home.viewmodel.RecommendBean
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.ThemeManager
import unnamed.handleFailure
import unnamed.handleSuccess

class CrbtFragmentViewModel : BaseViewModel<Repository>() {

    /**
     * Filled by loadTabs, either with five hard-coded tabs or with the tabs the server returns.
     */
    private val colorRings = MutableLiveData<List<ColorRingModel>>()
    private val recommendList = MutableLiveData<List<RecommendBean>>()
    private val rankList = MutableLiveData<ColorRingListBean>()
    private val rankMoreList = MutableLiveData<ColorRingListBean>()
    private var singers = MutableLiveData<List<SingersMultiItem>>()

    /**
     * Requests a ranking with only rankType in the map, so no page key is sent. The result goes to
     * rankList, which keeps a first load apart from the paged results in rankMoreList.
     */
    fun loadRank(rankType: Int) {
        viewModelScope.launch {
            val map = HashMap<String, Any>()
            map["rankType"] = rankType
            repository.getRank(map)
                .handleSuccess { data -> rankList.value = data }
        }
    }

    fun getRankList(): MutableLiveData<ColorRingListBean> {
        return rankList
    }

    /**
     * Calls the same getRank endpoint as loadRank, adding the page number. The result is posted to
     * rankMoreList instead, so observers of rankList are not triggered when more items load.
     */
    fun loadRankMore(rankType: Int, page: Int) {
        viewModelScope.launch {
            val map = HashMap<String, Any>().apply {
                this["rankType"] = rankType
                this["page"] = page
            }
            // Each successful call replaces rankMoreList's value with just that page, so merging
            // pages is left to the observer.
            repository.getRank(map)
                .handleSuccess { data -> rankMoreList.value = data }
        }
    }

    fun getRankMoreList(): MutableLiveData<ColorRingListBean> {
        return rankMoreList
    }

    fun getRecommendList(): MutableLiveData<List<RecommendBean>> {
        return recommendList
    }

    /**
     * Sends an empty parameter map and wraps each returned item in a RecommendBean that also keeps
     * the raw item.
     */
    fun loadRecommendData() {
        viewModelScope.launch {
            val map = HashMap<String, Any>()
            repository.getRecommendData(map)
                .handleSuccess { data ->
                    val recommendData = ArrayList<RecommendBean>()
                    // If data.data is null, the loop is skipped and an empty list is still posted.
                    // Null image, count or text fields become empty strings.
                    data.data?.forEach {
                        recommendData.add(
                            RecommendBean(
                                it.imgurl ?: "",
                                it.listencount ?: "",
                                it.aword ?: "",
                                it
                            )
                        )
                    }
                    recommendList.value = recommendData
                }
                .handleFailure()
        }
    }

    fun getSingers(): MutableLiveData<List<SingersMultiItem>> {
        return singers
    }

    /**
     * Page and page size are sent as strings here, while the other loaders put Int values into
     * their maps.
     */
    fun loadSingers(page: Int) {
        viewModelScope.launch {
            val map = HashMap<String, Any>()
            // For example, page 3 is sent as "3" together with a page size of "20".
            map["page"] = "$page"
            map["pageSize"] = "20"
            repository.getSingers(map)
                .handleSuccess { result ->
                    val list = ArrayList<SingersMultiItem>()
                    // Every singer is wrapped with the same second argument, 1. The posted list
                    // holds only this page, replacing any earlier value.
                    result.list.forEachIndexed { _, singer -> list.add(SingersMultiItem(singer, 1)) }
                    singers.value = list
                }
                .handleFailure()
        }
    }

    /**
     * Either posts five fixed tabs, when ThemeManager.isMock() is true, or fetches the tab list
     * from the server. Both paths write to colorRings.
     */
    fun loadTabs() {
        viewModelScope.launch {
            // The fixed tabs carry ids "1" to "5" in the third bean argument, and each repeats its
            // title as the sixth argument.
            if (ThemeManager.isMock()) {
                val mockData = arrayListOf<ColorRingModel>()
                mockData.add(
                    ColorRingModel(
                        "热歌榜",
                        ColorRingTabItemBean(
                            "",
                            "",
                            "1",
                            "",
                            "",
                            "热歌榜",
                            "",
                            "",
                            ""
                        )
                    )
                )
                mockData.add(
                    ColorRingModel(
                        "新歌榜",
                        ColorRingTabItemBean(
                            "", "",
                            "2",
                            "",
                            "",
                            "新歌榜",
                            "",
                            "",
                            ""
                        )
                    )
                )
                mockData.add(
                    ColorRingModel(
                        "抖音热歌榜",
                        ColorRingTabItemBean(
                            "", "",
                            "3",
                            "",
                            "",
                            "抖音热歌榜",
                            "",
                            "",
                            ""
                        )
                    )
                )
                mockData.add(
                    ColorRingModel(
                        "来电铃声榜",
                        ColorRingTabItemBean(
                            "", "",
                            "4",
                            "",
                            "",
                            "来电铃声榜",
                            "",
                            "",
                            ""
                        )
                    )
                )
                mockData.add(
                    ColorRingModel(
                        "提示音榜",
                        ColorRingTabItemBean(
                            "",
                            "",
                            "5",
                            "",
                            "",
                            "提示音榜",
                            "",
                            "",
                            ""
                        )
                    )
                )
                colorRings.value = mockData
                // Returning here makes sure no network request follows the fixed tabs.
                return@launch
            }
            val map = HashMap<String, Any>()
            // Asks for up to 100 tabs in a single request, and no page key is sent.
            map["pageSize"] = 100
            repository.getTabs(map)
                .handleSuccess { data ->
                    val tabs = arrayListOf<ColorRingModel>()
                    // A null data or cols gives an empty tab list. A tab with a null name gets an
                    // empty title but keeps its bean.
                    data.data?.cols?.forEach {
                        tabs.add(
                            ColorRingModel(
                                it.name ?: "",
                                it
                            )
                        )
                    }
                    colorRings.value = tabs
                }
                .handleFailure()
        }
    }

    /**
     * Returns the same instance that loadTabs writes to, so an observer attached before loadTabs
     * still gets its result.
     */
    fun getColorRings(): MutableLiveData<List<ColorRingModel>> {
        return colorRings
    }
}
