/*
 * Keeps the speed test history as one JSON array under a single key. getHistoryList publishes the
 * stored list to the LiveData. saveHistoryList only rewrites storage, so the LiveData changes only
 * on the next getHistoryList.
 */
package com.welveno.tools.wifi.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welveno.tools.base.BaseRepository
import com.welveno.tools.base.BaseViewModel
import com.welveno.tools.util.MMKVUtil
import com.welveno.tools.wifi.ui.adapter.SptFHHistoryModel

/** The speed test history, kept in the key-value store, newest first. */
class SpeedTestFragmentViewModel : BaseViewModel<BaseRepository<*>>() {
    private companion object {
        const val HISTORY_KEY = "SPEED_TEST_HISTORY_KEY"
    }

    val historyListLiveData = MutableLiveData<List<SptFHHistoryModel>>()

    /**
     * The "[]" default turns "nothing saved yet" into an empty list; the TypeToken keeps the
     * element type for Gson.
     */
    private fun stored(): List<SptFHHistoryModel> =
        Gson().fromJson(MMKVUtil.get(HISTORY_KEY, "[]"), object : TypeToken<List<SptFHHistoryModel>>() {}.type)

    fun getHistoryList() {
        historyListLiveData.value = stored()
    }

    fun saveHistoryList(model: SptFHHistoryModel) {
        // The new result goes first: a stored [B, A] plus C is saved as [C, B, A].
        MMKVUtil.save(HISTORY_KEY, Gson().toJson(listOf(model) + stored()))
    }
}
