/*
 * Loads the language list and turns it into rows for a multi-type adapter. Feed-ad rows are
 * inserted between language rows unless ProjectConfig marks the app ad-free or removes feed ads.
 * refresh is the only shown entry point: it clears the current rows, resets the counters and
 * starts a load whose result replaces the LiveData value.
 */
package com.welveno.ringelves.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.base.config.ProjectConfig
import com.welveno.ringelves.repository.bean.LanguageMultiItem
import com.welveno.ringelves.ui.classify.LanguageAdapter
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.ResultHandling

class LanguageFragmentViewModel(): BaseViewModel<Repository>() {

    private var languageList = MutableLiveData<MutableList<LanguageMultiItem>>()

    private var itemCount = 1
    //广告类型插入广告的频率
    private var adInterval = 2

    private var selectedLanguage = ""

    private var pageNumber = 1

    private fun loadLanguages(page: Int) {
        viewModelScope.launch {
            val map = hashMapOf<String, Any>()
            ResultHandling.consume(ResultHandling.map(repository.getLanguages(map)) { array ->
                val items = mutableListOf<LanguageMultiItem>()
                array.iterator().forEach {
                    items.add(LanguageMultiItem(it, LanguageAdapter.TYPE_LANGUAGE))
                    // itemCount is the 1-based position of this language row and keeps counting
                    // across loads until refresh resets it. With adInterval 2, rows 2 and 4 are
                    // each followed by an ad row built from the same language data.
                    if (itemCount % adInterval == 0) {
                        if (!ProjectConfig.config.isADFree && !ProjectConfig.removeAdFeed) {
                            items.add(LanguageMultiItem(it, LanguageAdapter.TYPE_FEED_AD))
                        }
                    }
                    ++itemCount
                }
                languageList.value = items
                ++pageNumber
            })
        }
    }

    fun getLanguageList(): MutableLiveData<MutableList<LanguageMultiItem>> {
        return languageList
    }

    fun refresh() {
        // Empties the list observers already hold before the new one arrives.
        languageList.value?.clear()
        itemCount = 1
        pageNumber = 1
        loadLanguages(1)
    }
}
