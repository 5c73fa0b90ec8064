/*
 * Loads songs with LocalSongLoader in viewModelScope, logs them as JSON, and hands the list to
 * listLiveData for the screen to observe.
 */
package com.welveno.ringelves.ui.local.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.base.util.LogUtil
import com.welveno.ringelves.repository.bean.Song
import com.google.gson.Gson
import kotlinx.coroutines.launch
import unnamed.LocalSongLoader
import unnamed.Repository

class LocalMusicViewModel : BaseViewModel<Repository>() {

    val listLiveData = MutableLiveData<List<Song>>()

    fun getLocalRing(context: Context) {
        viewModelScope.launch {
            val list = LocalSongLoader.loadSongs(context)
            LogUtil.d("dev", "本地铃声:${Gson().toJson(list)}")
            // Assigned with value, not postValue, which works because viewModelScope resumes on
            // the main thread; each call replaces the whole previous list.
            listLiveData.value = list
        }
    }
}
