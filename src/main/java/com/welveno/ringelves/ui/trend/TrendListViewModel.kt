/*
 * Loads ranked ringtone lists for the trend tabs and publishes each result as a TrendTab on one of
 * two shared flows. fetchList sends the rank code as both id and rankType. It maps each returned
 * record into a RingtoneBean with empty-string defaults, wraps it as a TrendItem, and emits to
 * firstPageFlow for page 1 or to nextPageFlow otherwise. Both flows are created without replay, so
 * a tab emitted before a collector subscribes is not delivered to it.
 */
package com.welveno.ringelves.ui.trend

import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.ringelves.ui.home.viewmodel.RingtoneBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.TrendItem
import unnamed.TrendTab
import unnamed.handleError
import unnamed.onSuccess

class TrendListViewModel : BaseViewModel<Repository>() {

    private val firstPageChannel = MutableSharedFlow<TrendTab>()
    val firstPageFlow: SharedFlow<TrendTab> = firstPageChannel.asSharedFlow()

    private val nextPageChannel = MutableSharedFlow<TrendTab>()
    val nextPageFlow: SharedFlow<TrendTab> = nextPageChannel.asSharedFlow()

    /**
     * Maps rank codes 1 to 8 to their display titles; any other code gives an empty string, which
     * fetchList then uses as the tab title.
     */
    fun getRankTitle(rankType: Int): String {
        return when (rankType) {
            1 -> "热歌榜"
            2 -> "新歌榜"
            3 -> "飙升榜"
            4 -> "来电榜"
            5 -> "提示音榜"
            6 -> "短信榜"
            7 -> "闹钟榜"
            8 -> "伤感榜"
            else -> ""
        }
    }

    /**
     * Fixed tab order for the screen is codes 2, 1, 3, 6, 7, 4. Codes 5 and 8 have titles but get
     * no tab here, and no item list is passed to these tabs.
     */
    fun buildTabs(): List<TrendTab> {
        return listOf(
            TrendTab(2, getRankTitle(2)),
            TrendTab(1, getRankTitle(1)),
            TrendTab(3, getRankTitle(3)),
            TrendTab(6, getRankTitle(6)),
            TrendTab(7, getRankTitle(7)),
            TrendTab(4, getRankTitle(4))
        )
    }

    /**
     * The first page always asks for five entries with page 1, so its result goes to
     * firstPageFlow.
     */
    fun loadFirstPage(rankType: Int) {
        fetchList(rankType, 1, 5)
    }

    fun fetchList(rankType: Int, page: Int, pageSize: Int) {
        viewModelScope.launch {
            val param = HashMap<String, Any>()
            param["id"] = rankType
            param["page"] = page
            param["pageSize"] = pageSize
            param["rankType"] = rankType
            // Emitting happens only inside the onSuccess block, so a call that does not succeed
            // produces no tab on either flow.
            repository.getRankList(param).onSuccess { beans ->
                val ringtoneBeans = beans.data?.map {
                    RingtoneBean(
                        it.id ?: "",
                        it.audiourl ?: "",
                        it.imgurl ?: "",
                        it.title ?: "",
                        it.singer ?: "",
                        it.duration ?: "",
                        it.listencount ?: "",
                        it.aword ?: "",
                        true,
                        it
                    )
                }.orEmpty()
                val items = ringtoneBeans.map { TrendItem(rankType, it) }
                // Page 1 goes to firstPageFlow; any other page number, including 0, goes to
                // nextPageFlow.
                if (page == 1) {
                    firstPageChannel.emit(TrendTab(rankType, getRankTitle(rankType), items))
                } else {
                    nextPageChannel.emit(TrendTab(rankType, getRankTitle(rankType), items))
                }
            }.handleError()
        }
    }
}
