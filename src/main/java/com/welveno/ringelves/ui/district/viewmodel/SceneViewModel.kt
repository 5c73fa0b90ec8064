/*
 * Loads scene lists and the ringtones of one scene page by page, publishing page 1 to the "first"
 * LiveData and later pages to the "more" ones. One page counter is shared by both requests:
 * onRefresh resets it to 1, each onSuccess block raises it by one, and loadMore asks for whatever
 * page it now holds. Requests run in viewModelScope, so the LiveData values are set on the main
 * thread.
 */
package com.welveno.ringelves.ui.district.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.ringelves.repository.bean.SceneBean
import com.welveno.ringelves.ui.home.viewmodel.RingtoneBean
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.handleResult
import unnamed.onSuccess

/**
 * 情景
 */
class SceneViewModel : BaseViewModel<Repository>()
{
    // 情景列表
    val firstSceneList = MutableLiveData<List<SceneBean>>()
    val moreSceneList = MutableLiveData<List<SceneBean>>()

    // 情景铃声列表
    val firstRingtoneList = MutableLiveData<List<RingtoneBean>>()
    val moreRingtoneList = MutableLiveData<List<RingtoneBean>>()

    /**
     * Next page for loadMore; for example onRefresh fetches page 1, success makes it 2, then
     * loadMore fetches page 2 into moreRingtoneList and leaves 3.
     */
    private var page = 1

    /**
     * 情景ID获取情景下铃声列表
     */
    fun getSceneById(page: Int, id: Int)
    {
        viewModelScope.launch {
            val requestBody = HashMap<String, Any>()

            requestBody["page"] = page
            // Page size is sent as the string "20" while page and id go as numbers.
            requestBody["pageSize"] = "20"
            requestBody["id"] = id
            val sceneRings = repository.fetchSceneRings(requestBody)

            sceneRings.onSuccess {
                val list = ArrayList<RingtoneBean>()

                // Null response fields become empty strings, the false flag and the raw item r are
                // passed too, and a null data list still publishes an empty list.
                it.data?.forEach { r ->
                    list.add(
                        RingtoneBean(
                            r.id ?: "",
                            r.audiourl ?: "",
                            r.imgurl ?: "",
                            r.title ?: "",
                            r.singer ?: "",
                            r.duration ?: "",
                            r.listencount ?: "",
                            r.aword ?: "", false, r
                        )
                    )
                }

                if (page == 1) {
                    firstRingtoneList.value = list
                }
                else {
                    moreRingtoneList.value = list
                }
                // The qualified name is needed because the parameter page shadows the field.
                this@SceneViewModel.page += 1
            }.handleResult()
        }
    }

    /**
     * 获取情景列表
     */
    fun getSceneList(page: Int = 1)
    {
        viewModelScope.launch {
            val requestBody = HashMap<String, Any>()

            requestBody["page"] = page
            requestBody["pageSize"] = "20"
            val ringGetSceneList = repository.fetchSceneList(requestBody)

            ringGetSceneList.onSuccess {
                val list = ArrayList<SceneBean>()

                it.list?.forEach { s ->
                    list.add(s)
                }

                if (page == 1) {
                    firstSceneList.value = list
                }
                else {
                    moreSceneList.value = list
                }
                // Advances the same counter that loadMore reads for scene ringtones.
                this@SceneViewModel.page += 1
            }.handleResult()
        }
    }

    /**
     * 加载更多
     */
    fun loadMore(id: Int)
    {
        getSceneById(page, id)
    }

    /**
     * 刷新数据
     */
    fun onRefresh(id: Int)
    {
        page = 1
        getSceneById(1, id)
    }
}
