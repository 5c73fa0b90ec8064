/*
 * Fetches themes from the repository and publishes them as ThemeMultiItem entries, using type 1
 * for every theme and sometimes a second, type 2 entry for the same theme as an ad slot. A running
 * counter decides where those type 2 entries go. The counter persists across responses until
 * reload resets it and starts a new request.
 */
package com.welveno.ringelves.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.base.config.ProjectConfig
import com.welveno.ringelves.repository.bean.ThemeMultiItem
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.ThemeManager
import unnamed.handleError
import unnamed.onSuccess

class ThemesFragmentViewModel : BaseViewModel<Repository>() {
    private var themes: MutableLiveData<MutableList<ThemeMultiItem>> = MutableLiveData()
    private var page = 1
    private var pageSize = 6
    private var tag = ""
    private var adCounter = 1

    private fun getThemes(i: Int) {
        viewModelScope.launch {
            // The request map stays empty, so page and pageSize are never sent to the repository.
            HashMap<String, Any>().apply {

            }.also {

               repository.getThemes(it).onSuccess {
                   val list= arrayListOf<ThemeMultiItem>()
                   it.forEach{

                       list.add(ThemeMultiItem(it,1))
                       if(!ThemeManager.isAdDisabled()){
                           // With page starting at 1 and pageSize 6, the counter reaches 6 on the
                           // sixth theme, so a type 2 entry follows the 6th, 12th, and so on theme
                           // since the last reset.
                           if (page % pageSize == 0) {
                               //广告处理逻辑
                               if(ProjectConfig.config.isADFree.not() && ProjectConfig.removeAdFeed.not()){
                                   list.add(ThemeMultiItem(it,2))
                               }

                           }
                           // The counter only advances while ads are enabled, so themes loaded
                           // with ads disabled do not count toward the next slot.
                           page+=1
                       }


                   }
                   // The published list is replaced by this response's items, not appended to.
                   getThemeList().value=list
                   adCounter+=1
               }.handleError()
            }
        }
    }
    fun getThemeList(): MutableLiveData<MutableList<ThemeMultiItem>> = themes

    fun reload() {
        page = 1
        // Clearing the current list in place does not notify observers; only the new value set
        // after the request does.
        themes.value?.clear()
        adCounter = 1
        getThemes(1)
    }
}
