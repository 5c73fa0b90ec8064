/*
 * Fetches singers in pages of 20 as type 1 SingersMultiItem entries with no extra entries. The
 * first page goes to primarySingers and every later page to secondarySingers. The page field
 * advances after each handled result, so reload fetches the following page.
 */
package com.welveno.ringelves.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.ringelves.repository.bean.SingersMultiItem
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.ResultHandling

class SingersFragmentViewModel2 : BaseViewModel<Repository>() {

    val primarySingers = MutableLiveData<List<SingersMultiItem>>()
    val secondarySingers = MutableLiveData<List<SingersMultiItem>>()
    private var query = ""
    private var page = 1

    fun reload() {
        loadPage(page)
    }

    /**
     * Resetting to 1 makes the next result go to primarySingers.
     */
    fun refresh() {
        page = 1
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
                    }

                    // Reads the field, not the parameter, at the time the result is handled.
                    if (this@SingersFragmentViewModel2.page == 1) {
                        primarySingers.value = list
                    } else {
                        secondarySingers.value = list
                    }
                    // Qualified so that the field is incremented rather than the parameter that
                    // shadows it.
                    this@SingersFragmentViewModel2.page++
                }
                .check()
        }
    }
}
