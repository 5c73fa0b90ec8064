/*
 * Loads the lists for a "my ring bills" screen and publishes them through LiveData: the user's
 * ring bills from the server, favorite ringtones and songs found on the device. getRingBill turns
 * server records into RingBillBean entries, then adds theme-dependent special entries such as a
 * create item or local and favorite items. The local and favorite entries read their counts from
 * the current values of localSongs and favoriteRingtones. getLocalRing and getCollectList must
 * therefore finish before getRingBill, or those counts show 0. createRing posts a new bill and
 * then reloads the list.
 */
package com.welveno.ringelves.ui.mine.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.base.util.LogUtil
import com.welveno.ringelves.repository.bean.RingBillBean
import com.welveno.ringelves.repository.bean.RingBillTypeEnum
import com.welveno.ringelves.repository.bean.Song
import com.welveno.ringelves.ui.home.viewmodel.RingtoneBean
import com.google.gson.Gson
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.LocalSongLoader
import unnamed.Repository
import unnamed.ThemeManager
import unnamed.apiService
import unnamed.handleFailure
import unnamed.onSuccess
import unnamed.safeApiCall

class MyRingBillFragmentViewModel : BaseViewModel<Repository>() {

    /**
     * 我创建的铃音单
     * */
    private val ringBills = MutableLiveData<List<RingBillBean>>()

    fun createRing(name: String) {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>("name" to name)
            safeApiCall {
                apiService().createRing(params)
            }.onSuccess {
                //延迟
                delay(500)
                // The reload runs only in the success branch, after a 500 ms pause, so ringBills
                // is refreshed with the whole list again rather than patched.
                getRingBill()
            }.handleFailure()
        }
    }


    /**
     * Holds favorites mapped to RingtoneBean; its current size becomes the count on the FAVORITE
     * entry built in getRingBill.
     */
    private val favoriteRingtones = MutableLiveData<List<RingtoneBean>>()
    fun getCollectList() {
        viewModelScope.launch {
            val params = HashMap<String, Any>().apply {
                put("type", 1)
                put("page", 1)
                // Requests page 1 with a page size of 10000, so the whole collection comes back in
                // one call.
                put("pageSize", 10000)
            }

            repository.getCollectList(params).onSuccess {
                val newData = ArrayList<RingtoneBean>()
                // A null list leaves newData empty, so favoriteRingtones is set to an empty list
                // rather than kept unchanged; missing fields become empty strings and the source
                // bean is kept in data.
                it.list?.forEach { ringBean ->
                    newData.add(
                        RingtoneBean(
                            id = ringBean.media_id ?: "",
                            url = ringBean.audio_url ?: "",
                            iconUrl = ringBean.img_url ?: "",
                            musicName = ringBean.title ?: "",
                            singer = ringBean.singer ?: "",
                            duration = ringBean.duration ?: "",
                            playCount = ringBean.listen_count ?: "",
                            desc = ringBean.desc ?: "",
                            isCrbt = false,
                            data = ringBean
                        )
                    )
                }
                favoriteRingtones.value = newData
            }.handleFailure()
        }
    }

    fun getFavoriteRingtones(): MutableLiveData<List<RingtoneBean>> {
        return favoriteRingtones
    }


    private val localSongs = MutableLiveData<List<Song>>()
    fun getLocalSongs(): MutableLiveData<List<Song>> {
        return localSongs
    }

    /**
     * Replaces localSongs with whatever LocalSongLoader returns and logs the full list as JSON
     * first.
     */
    fun getLocalRing(context: Context) {
        viewModelScope.launch {
            val songs = LocalSongLoader.loadSongs(context)
            LogUtil.d("devlog", "本地铃声:${Gson().toJson(songs)}")
            localSongs.value = songs
        }
    }


    fun getRingBill() {
        viewModelScope.launch {
            // Sends an empty parameter map, so the list is requested without filters.
            val params = HashMap<String, Any>()
            repository.getRingBillList(params).onSuccess { response ->
                val list = ArrayList<RingBillBean>()
                // Each server record becomes a RING_BILL entry, keeping server order.
                response.forEachIndexed { index, serviceRingBillBean ->
                    list.add(
                        RingBillBean(
                            type = RingBillTypeEnum.RING_BILL,
                            id = serviceRingBillBean.id,
                            createName = serviceRingBillBean.sheet_name,
                            count = serviceRingBillBean.ring_sheet_items_count,
                            coverImageUrl = serviceRingBillBean.cover_img,
                            description = serviceRingBillBean.desc
                        )
                    )
                }
                when {
                    // Only the first true branch runs; here a CREATE placeholder with empty fields
                    // is put before every server bill.
                    ThemeManager.isCreateFirstTheme() || ThemeManager.isNewYearTheme() -> {
                        list.add(
                            0,
                            RingBillBean(
                                type = RingBillTypeEnum.CREATE,
                                id = "",
                                createName = "",
                                count = "",
                                coverImageUrl = null,
                                description = null
                            )
                        ) // 新建项在首位
                    }

                    // These themes add no special entry, so the list holds only server bills.
                    ThemeManager.isChristmasTheme() || ThemeManager.isAngelTheme() -> {

                    }

                    ThemeManager.isShowLocalAndFavoriteTheme() -> {
                        // 收藏项在首位，本地项在次位
                        val localBean = RingBillBean(
                            type = RingBillTypeEnum.LOCAL,
                            id = "",
                            createName = "本地铃声",
                            count = (localSongs.value?.size ?: 0).toString(),
                            coverImageUrl = null,
                            description = null
                        )
                        // Inserting LOCAL at 0 and then FAVORITE at 0 gives, for server bills [A,
                        // B], the order [Favorite, Local, A, B]; each count is "0" if its LiveData
                        // has no value yet.
                        list.add(0, localBean)
                        val favoriteBean = RingBillBean(
                            type = RingBillTypeEnum.FAVORITE,
                            id = "",
                            createName = "我的喜欢",
                            count = (favoriteRingtones.value?.size ?: 0).toString(),
                            coverImageUrl = null,
                            description = null
                        )
                        list.add(0, favoriteBean)
                    }

                    else -> {
                        val createBean = RingBillBean(
                            type = RingBillTypeEnum.CREATE,
                            id = "",
                            createName = "",
                            count = "",
                            coverImageUrl = null,
                            description = null
                        )
                        // Here the create entry is appended last: [A, B] becomes [A, B, Create].
                        list.add(createBean)
                    }
                }
                ringBills.value = list
            }.handleFailure()
        }
    }


    /**
     * Returns the MutableLiveData itself, so callers can observe it and also write to it.
     */
    fun getRingBills(): MutableLiveData<List<RingBillBean>> {
        return ringBills
    }
}
