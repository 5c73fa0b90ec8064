/*
 * Publishes the search screen's tab titles through a LiveData. getTab runs in viewModelScope,
 * checks the FlavorUtils flavors and the MsgNotificationUtils mode, and posts either both labels
 * or only the first one. getTabs hands out that same LiveData instance, so observers registered
 * before or after getTab see the latest list.
 */
package com.welveno.ringelves.ui.search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseRepository
import com.welveno.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.FlavorUtils
import unnamed.MsgNotificationUtils

class SearchResultViewModel : BaseViewModel<BaseRepository>() {

    private val tabs = MutableLiveData<List<String>>()

    /**
     * Nothing is posted until this is called; each call recomputes the list and replaces the
     * previous value.
     */
    fun getTab() {
        viewModelScope.launch {
            // The video/wallpaper tab is only offered when none of these flavors is active
            val tabs = if (!FlavorUtils.isRadio()
                && !FlavorUtils.isPicture()
                && !FlavorUtils.isLive()
                && !FlavorUtils.isMusic()
                && !MsgNotificationUtils.isMsgNotification()
                && !FlavorUtils.isElves()
                && !FlavorUtils.isYuqing()
                && !FlavorUtils.isMember()
                && !FlavorUtils.isFragment()
                && !FlavorUtils.isRadisExts()
                && !FlavorUtils.isCloudMusic()
                && !FlavorUtils.isBatterylist()
                && !FlavorUtils.isBankedistance()
                && !FlavorUtils.isDepthsdum()
                && !FlavorUtils.isPromontoryEuclidean()
                && !FlavorUtils.isLite()
            ) {
                listOf("铃声", "来电视频·壁纸")
            } else {
                listOf("铃声")
            }
            // The local tabs shadows the field, so the LiveData is reached through getTabs
            // instead.
            getTabs().value = tabs
        }

    }

    fun getTabs(): MutableLiveData<List<String>> {
        return tabs
    }


}
