/*
 * Loads home-screen data through the repository in viewModelScope coroutines and publishes each
 * result into its own MutableLiveData: recommendations, ring categories, tab columns, rankings and
 * videos. Each loader maps the response into display beans inside a handle block, and several
 * reshape the list according to which ThemeFlavor flag is set. getFreeTab and getTab both write
 * freeTabList, so whichever response is handled last decides what observers of getFreeTabList see.
 * The getters hand out the mutable holders themselves, so callers can set values as well as
 * observe them.
 */
package com.welveno.ringelves.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.ringelves.repository.bean.RingCatetoryBean
import com.welveno.ringelves.repository.bean.RingGetRingCategoryColBean
import com.welveno.ringelves.repository.bean.RinkingListBean
import com.welveno.ringelves.repository.bean.VideoMultiItem
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.ThemeFlavor
import unnamed.finishHandling
import unnamed.handle
import unnamed.handleError

class HomeFragmentViewModel : BaseViewModel<Repository>() {

    private val recommendList = MutableLiveData<List<RecommendBean>>()
    fun getRecommendList(): MutableLiveData<List<RecommendBean>> {
        return recommendList
    }

    /**
     * Every branch builds RecommendBean the same way: missing image URL, listen count or text
     * become empty strings, and the source item is kept as the last argument. Branch order
     * matters, because the first ThemeFlavor flag that is true wins.
     */
    fun getRecommendData() {
        viewModelScope.launch {
            repository.getRecommend(HashMap())
                .handle {
                    val list = mutableListOf<RecommendBean>()
                    when {
                        ThemeFlavor.isFlavorA -> {
                            // At most one recommendation is kept from the shuffled data; null
                            // data posts an empty list.
                            it.data?.shuffled()?.take(1)?.forEach { data ->
                                list.add(
                                    RecommendBean(
                                        data.imgurl ?: "",
                                        data.listencount ?: "",
                                        data.aword ?: "",
                                        data
                                    )
                                )
                            }
                            recommendList.value = list
                        }
                        ThemeFlavor.isFlavorB -> {
                            // Keeps at most the first six recommendations and posts them once,
                            // also when there are fewer.
                            it.data?.take(6)?.forEach { data ->
                                list.add(
                                    RecommendBean(
                                        data.imgurl ?: "",
                                        data.listencount ?: "",
                                        data.aword ?: "",
                                        data
                                    )
                                )
                            }
                            recommendList.value = list
                        }
                        else -> {
                            // Other flavors keep every entry in server order; null data posts an
                            // empty list.
                            it.data?.forEach { data ->
                                list.add(
                                    RecommendBean(
                                        data.imgurl ?: "",
                                        data.listencount ?: "",
                                        data.aword ?: "",
                                        data
                                    )
                                )
                            }
                            recommendList.value = list
                        }
                    }
                }
                .handleError()
        }
    }

    private val categoryList = MutableLiveData<List<RingCatetoryBean>>()
    fun getCategoryList(): MutableLiveData<List<RingCatetoryBean>> {
        return categoryList
    }

    fun getShowRingsCategoryData() {
        viewModelScope.launch {
            repository.getShowRingsCategory(HashMap())
                .handle {

                    val list = mutableListOf<RingCatetoryBean>()
                    // A null response posts an empty list; otherwise each item becomes one
                    // RingCatetoryBean with its id, name and cate_ids, in the same order.
                    it?.forEach { bean ->
                        list.add(RingCatetoryBean(bean.id, bean.name, bean.cate_ids))
                    }
                    categoryList.value = list
                }
                .handleError()
                .finishHandling()
        }
    }

    private val freeTabList = MutableLiveData<List<RingGetRingCategoryColBean>>()
    fun getFreeTabList(): MutableLiveData<List<RingGetRingCategoryColBean>> {
        return freeTabList
    }

    /**
     * Results land in freeTabList, which getTab also writes.
     */
    fun getFreeTab() {
        viewModelScope.launch {
            repository.getFreeTab()
                .handle {
                    // Only some branches use this outer variable; the flavor B branch declares its
                    // own mutable list of the same name.
                    var list: List<RingGetRingCategoryColBean> = emptyList()
                    when {
                        ThemeFlavor.isFlavorA -> {
                            // Keeps at most one column from the shuffled columns; an empty result
                            // posts nothing, leaving the previous value in place.
                            it.data?.cols?.shuffled()?.take(1)?.forEach { bean ->
                                list = listOf(bean)
                                freeTabList.value = list
                            }
                        }
                        ThemeFlavor.isFlavorB -> {
                            val list = mutableListOf<RingGetRingCategoryColBean>()
                            // Keeps the first six columns, later ones are skipped, and posts them
                            // once, also when there are fewer than six.
                            it.data?.cols?.forEach { bean ->
                                if (list.size != 6) {
                                    list.add(bean)
                                }

                            }
                            freeTabList.value = list
                        }
                        ThemeFlavor.isFlavorC -> {
                            // Null data or cols gives an empty list, which makes the lookup below
                            // fail and falls through to the catch branch.
                            list = it.data?.cols ?: emptyList()
                            try {
                                val usefulTab = list.filter { bean ->
                                    setOf("最热", "网络流行", "抖音热歌", "怀旧老歌").contains(bean.name)
                                }
                                val zuire = usefulTab.filter {
                                    it.name == "最热"
                                }
                                // Indexing throws when no column is named "最热", which sends
                                // control to the catch branch. The rename changes the bean object
                                // itself, so the column inside the response carries the new name
                                // too.
                                zuire[0].name = "热门精选"
                                val wllx = usefulTab.filter {
                                    it.name == "网络流行"
                                }
                                val dyrg = usefulTab.filter {
                                    it.name == "抖音热歌"
                                }
                                val hjlg = usefulTab.filter {
                                    it.name == "怀旧老歌"
                                }
                                // Output follows this fixed order whatever the server order was. A
                                // missing name other than "最热" simply leaves no entry; a
                                // duplicated name keeps every copy, and only the first "最热" copy
                                // is renamed.
                                freeTabList.value = listOf(zuire, wllx, dyrg, hjlg).flatten()
                            } catch (e: Exception) {
                                // Fallback shows the first four columns unfiltered, in server
                                // order.
                                freeTabList.value = list.take(4)
                            }
                        }
                        ThemeFlavor.isFlavorD -> {
                            list = it.data?.cols ?: emptyList()
                            try {
                                val usefulTab = list.filter { bean ->
                                    setOf("最热", "网络流行", "怀旧老歌", "抖音热歌").contains(bean.name)
                                }

                                val zuire = usefulTab.filter {
                                    it.name == "最热"
                                }
                                // Unlike the flavor C branch, all four names are indexed here, so
                                // any one of them missing triggers the catch branch.
                                zuire[0].name = "精选"

                                val wllx = usefulTab.filter {
                                    it.name == "网络流行"
                                }
                                wllx[0].name = "流行"

                                val hjlg = usefulTab.filter {
                                    it.name == "怀旧老歌"
                                }
                                hjlg[0].name = "怀旧"

                                val dyrg = usefulTab.filter {
                                    it.name == "抖音热歌"
                                }
                                dyrg[0].name = "热歌"
                                freeTabList.value = listOf(zuire, wllx, hjlg, dyrg).flatten()
                            } catch (e: Exception) {
                                // Renames made before the failure remain on the beans. Example:
                                // cols "最热", "网络流行", X gives "精选" and "流行", then hjlg[0] throws,
                                // so the fallback posts "精选", "流行", X.
                                freeTabList.value = list.take(4)
                            }
                        }
                        else -> {
                            // Other flavors post the columns unchanged; null data posts an empty
                            // list.
                            list = it.data?.cols ?: emptyList()
                            freeTabList.value = list
                        }

                    }

                }
                .handleError()
        }
    }

    private val rankingList = MutableLiveData<List<RinkingListBean>>()
    fun getRankingList(): MutableLiveData<List<RinkingListBean>> {
        return rankingList
    }

    fun getTopRingsRank() {
        viewModelScope.launch {

            repository.getTopRingsRank(HashMap())
                .handle { ranks ->
                    val list = mutableListOf<RinkingListBean>()
                    // Each rank entry becomes one RinkingListBean with its type, type_name and
                    // list, in server order.
                    ranks.forEach { bean ->
                        list.add(RinkingListBean(bean.type, bean.type_name, bean.list))
                    }
                    rankingList.value = list
                }
                .handleError()
        }
    }

    /**
     * Shares freeTabList with getFreeTab; a response handled here replaces whatever getFreeTab
     * posted, and the reverse.
     */
    fun getTab() {
        viewModelScope.launch {
            repository.getTab()
                .handle {
                    var list: List<RingGetRingCategoryColBean> = emptyList()
                    when {
                        ThemeFlavor.isFlavorA -> {
                            // As in getFreeTab: one random column, and nothing is posted when
                            // there are no columns.
                            it.data?.cols?.shuffled()?.take(1)?.forEach { bean ->
                                list = listOf(bean)
                                freeTabList.value = list
                            }
                        }
                        ThemeFlavor.isFlavorB -> {
                            val list = mutableListOf<RingGetRingCategoryColBean>()
                            // As in getFreeTab: the first six columns, posted once.
                            it.data?.cols?.forEach { bean ->
                                if (list.size != 6) {
                                    list.add(bean)
                                }

                            }
                            freeTabList.value = list
                        }
                        ThemeFlavor.isFlavorE -> {
                            val list = mutableListOf<RingGetRingCategoryColBean>()
                            val column = it.data?.cols!!
                            // Drops the columns named "最新" and "最热" and keeps the rest in server
                            // order. Example: "最新", A, "最热", B posts A, B.
                            column.forEach { bean ->
                                if (bean.name != "最新" && bean.name != "最热") {
                                    list.add(bean)
                                }
                            }
                            freeTabList.value = list
                        }
                        else -> {
                            list = it.data?.cols ?: emptyList()
                            freeTabList.value = list
                        }
                    }
                }
                .handleError()
        }
    }
    /**
     * Filled only by getTopVideoRankData.
     */
    private val videoList = MutableLiveData<List<VideoMultiItem>>()

    fun getVideoList(): MutableLiveData<List<VideoMultiItem>> {
        return videoList
    }

    fun getTopVideoRankData() {
        viewModelScope.launch {
            repository.getTopVideoRank(HashMap())
                .handle { videos ->
                    val list = mutableListOf<VideoMultiItem>()
                    // A null response posts an empty list; each video is wrapped with the same
                    // constant second argument.
                    videos?.forEach { bean ->
                        list.add(VideoMultiItem(bean, 3))
                    }
                    videoList.value = list
                }
                .handleError()
                .finishHandling()
        }
    }
}
