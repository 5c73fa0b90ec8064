/*
 * Handles the player's load callback. Items with a null or blank musicId are ignored. For any
 * other item, a GlobalScope coroutine passes the id to the repository in a map under "mediaId",
 * then adds it to ring history once loadMedia returns.
 */
package com.welveno.ringelves.event

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import unnamed.Repository
import unnamed.RingHistoryRepository

class LoadLisenerImpl : PlayerViewModel.u {
    /**
     * Created reflectively through newInstance on first use.
     */
    val repository : Repository by lazy { Repository::class.java.newInstance() }

    override fun load(item: MusicItem) {
        val mediaId = item.musicId
        if (mediaId.isNullOrBlank()) {
            return
        }
        GlobalScope.launch {
            val map = HashMap<String, Any>()
            map["mediaId"] = item.musicId
            repository.loadMedia(map)
            RingHistoryRepository.add(mediaId, null)
        }
    }
}
