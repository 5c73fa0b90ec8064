/*
 * Loads the user's favourite ringtones page by page and their favourite ring sheets, turning
 * repository results into UI beans published through LiveData. A shared page counter drives
 * loadRingtones: reload resets it to 1 and fills listLiveData, while loadNextPage advances it and
 * publishes to the paged LiveData. Loading the sheets appends a trailing CREATE entry, and
 * createRing reloads the sheet list once a create succeeds.
 */
package com.welveno.ringelves.ui.ranking.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.ringelves.repository.bean.RingBillBean
import com.welveno.ringelves.repository.bean.RingBillTypeEnum
import com.welveno.ringelves.ui.home.viewmodel.RingtoneBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.apiService
import unnamed.handleResult
import unnamed.map
import unnamed.request

class FreeRingtonesMineViewModel : BaseViewModel<Repository>() {
    /**
     * Current page number, which starts at 1. loadNextPage advances it before loading, so the
     * first call after reload fetches page 2.
     */
    private var page = 1
    private val ringtoneList = MutableLiveData<List<RingtoneBean>>()

    /**
     * Returns the same LiveData object as ringtoneList, so assigning through it updates that
     * field.
     */
    val listLiveData
        get() = ringtoneList

    private val pagedRingtones = MutableLiveData<List<RingtoneBean>>()
    private val ringBills = MutableLiveData<List<RingBillBean>>()


    fun loadNextPage() {
        page += 1
        loadRingtones()
    }

    fun reload() {
        page = 1
        loadRingtones()
    }


    fun loadRingtones() {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            params["type"] = 1
            // The page is read when the coroutine runs, and the same value picks the target
            // LiveData below.
            params["page"] = page
            params["pageSize"] = 20
            handleResult(map(repository.getFavorite(params)) {
                val data = mutableListOf<RingtoneBean>()
                // A null list leaves data empty, and that empty list is still published; on page 1
                // it clears the shown list.
                it.list?.forEach {
                    // Missing fields become empty strings, and the raw item is kept as the last
                    // argument.
                    data.add(
                        RingtoneBean(
                            it.media_id ?: "",
                            it.audio_url ?: "",
                            it.img_url ?: "",
                            it.title ?: "",
                            it.singer ?: "",
                            it.duration ?: "",
                            it.listen_count ?: "",
                            it.desc ?: "",
                            false,
                            it
                        )
                    )
                }
                // The first page replaces the list; later pages are published separately
                when (params["page"]) {
                    // For example, page 1 after reload goes to listLiveData, while page 3 goes to
                    // the paged LiveData.
                    1 -> {
                        listLiveData.value = data
                    }
                    else -> {
                        getPagedRingtones().value = data
                    }
                }
            })
        }
    }

    fun getPagedRingtones(): MutableLiveData<List<RingtoneBean>> = pagedRingtones


    fun loadRingBills() {
        viewModelScope.launch {
            handleResult(map(repository.getFavoriteRingSheetList(HashMap())) {
                val data = mutableListOf<RingBillBean>()
                it.forEachIndexed { _, bean ->
                    data.add(
                        RingBillBean(
                            type = RingBillTypeEnum.RING_BILL,
                            id = bean.id,
                            createName = bean.sheet_name,
                            count = bean.ring_sheet_items_count,
                            coverImageUrl = bean.cover_img,
                            description = bean.desc,
                        )
                    )
                }
                // The CREATE entry is always added last, so the published list holds at least this
                // item even when there are no sheets.
                data.add(
                    RingBillBean(
                        type = RingBillTypeEnum.CREATE,
                        id = "",
                        createName = "",
                        count = "",
                        coverImageUrl = null,
                        description = null,
                    )
                )
                getRingBills().value = data
            })
        }
    }

    fun getRingBills(): MutableLiveData<List<RingBillBean>> = ringBills

    fun createRing(name: String) {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            params["name"] = name
            // The create call goes straight to apiService through request rather than through the
            // repository.
            handleResult(map(request {
                apiService().createRing(params)
            }) {
                // Waits 500 ms before reloading the sheet list after a create; the coroutine is
                // suspended, so the main thread stays free.
                delay(500)
                // loadRingBills starts its own coroutine, so this block ends without waiting for
                // the new list.
                loadRingBills()
            })
        }
    }
}
