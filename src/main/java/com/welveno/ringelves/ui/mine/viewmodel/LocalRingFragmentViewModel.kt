/*
 * Loads the local songs through LocalSongLoader in viewModelScope, logs them as JSON, then
 * publishes either the full list to a shared flow or just its size to LiveData. Each call reloads
 * independently.
 */
package com.welveno.ringelves.ui.mine.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseRepository
import com.welveno.base.base.BaseViewModel
import com.welveno.base.util.LogUtil
import com.welveno.ringelves.repository.bean.Song
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import unnamed.LocalSongLoader

class LocalRingFragmentViewModel : BaseViewModel<BaseRepository>() {
    /**
     * With no replay or buffer, a list emitted while nothing collects is dropped, so collectors
     * must subscribe before getLocalRing runs.
     */
    val songs = MutableSharedFlow<List<Song>>()
    val ringCount = MutableLiveData<Int>()

    fun getLocalRing(context: Context) {
        viewModelScope.launch {
            val songs = LocalSongLoader.loadSongs(context)
            LogUtil.d("tlw", "本地铃声:" + Gson().toJson(songs))
            this@LocalRingFragmentViewModel.songs.emit(songs)
        }
    }

    fun getLocalRingCount(context: Context) {
        viewModelScope.launch {
            val songs = LocalSongLoader.loadSongs(context)
            LogUtil.d("tlw", "本地铃声:" + Gson().toJson(songs))
            // Setting value directly works because viewModelScope runs on the main dispatcher.
            ringCount.value = songs.size
        }
    }

}
