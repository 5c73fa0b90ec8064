/*
 * Saves a typed search term as a new search-history row, in a coroutine bound to this view model's
 * lifetime.
 */
package com.welveno.ringelves.ui.search.viewmodel

import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseRepository
import com.welveno.base.base.BaseViewModel
import com.welveno.base.util.LogUtil
import com.welveno.ringelves.db.table.SearchHistoryEntity
import kotlinx.coroutines.launch
import unnamed.SearchHistoryDao

class SearchActivityViewModel : BaseViewModel<BaseRepository>() {


    /**
     * Returns at once; the insert runs later on viewModelScope, is cancelled if the view model is
     * cleared first, and reports no result to the caller.
     */
    fun saveSearchHistory(name: String) {
        viewModelScope.launch {
            val searchHistory = SearchHistoryEntity(name)
            LogUtil.d("dev", "保存搜索历史：$name");
            SearchHistoryDao.insert(searchHistory)
        }
    }

}
