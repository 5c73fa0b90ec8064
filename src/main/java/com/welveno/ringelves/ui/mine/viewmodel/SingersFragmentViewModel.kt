/*
 * Fetches singers in pages of 20 and publishes each page on singers as type 1 entries. It adds a
 * type 2 entry after every adInterval-th singer unless ProjectConfig turns ads off. The page and
 * itemCount fields carry across calls, and refresh resets both.
 */
package com.welveno.ringelves.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.base.config.ProjectConfig
import com.welveno.ringelves.repository.bean.SingersMultiItem
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.ResultHandling
import unnamed.ThemeManager

class SingersFragmentViewModel : BaseViewModel<Repository>() {

    val singers = MutableLiveData<List<SingersMultiItem>>()

    private var page = 1
    private var query = ""

    /**
     * Running position across all pages, starting at 1. It is not reset between pages, only by
     * refresh.
     */
    private var itemCount = 1

    private var adInterval = 6

    init {
        if (ThemeManager.isTablet()) {
            // On tablets the extra entry comes every 3 singers instead of 6.
            adInterval = 3
        }
    }

    fun reload() {
        loadPage(page)
    }

    fun refresh() {
        page = 1
        itemCount = 1
        loadPage(page)
    }

    private fun loadPage(page: Int) {
        viewModelScope.launch {
            val param = hashMapOf<String, Any>()
            param["page"] = page.toString()
            param["pageSize"] = "20"

            val result = repository.fetchSingers(param)
            ResultHandling
                .handle(result) {
                    val list = mutableListOf<SingersMultiItem>()
                    for (item in it.list) {
                        // 插入 SingersMultiItem 到列表中
                        list.add(SingersMultiItem(item, 1))
                        // With adInterval 6, the 6th, 12th and 18th singers each get an extra
                        // entry, so a full first page yields 23 entries.
                        if (itemCount % adInterval == 0) {
                            // 判断是否去除广告
                            if (!ProjectConfig.config.isADFree && !ProjectConfig.removeAdFeed) {
                                // 插入 SingersMultiItem 到列表中
                                list.add(SingersMultiItem(item, 2))
                            }
                        }
                        itemCount++
                    }
                    // Only this page's entries are published, and earlier pages are not merged
                    // here.
                    singers.value = list
                    this@SingersFragmentViewModel.page++
                }
                .check()
        }
    }
}
