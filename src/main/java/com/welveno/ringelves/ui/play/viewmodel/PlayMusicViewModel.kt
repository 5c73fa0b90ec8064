/*
 * Backs the music-playing screen: it keeps one current id and sends it as "id" in every ring
 * request. Ring info loads into ringInfo and sets isCollected, which the collect toggles then read
 * and flip. Related videos load into ringVideoList. Each request runs in viewModelScope and
 * publishes its result through LiveData from the success block, so setId must come before any
 * fetch or toggle.
 */
package com.welveno.ringelves.ui.play.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.base.util.LogUtil
import com.welveno.base.util.ToastUtil
import com.welveno.ringelves.repository.bean.RingGetRingInfoBean
import com.welveno.ringelves.repository.bean.VideoBean
import com.google.gson.Gson
import kotlinx.coroutines.launch
import snow.player.audio.MusicItem
import unnamed.Repository
import unnamed.handleError
import unnamed.handleException
import unnamed.handleFailure
import unnamed.handleSuccess

class PlayMusicViewModel : BaseViewModel<Repository>() {


    private val _ringInfo: MutableLiveData<RingGetRingInfoBean> = MutableLiveData()
    val ringInfo: LiveData<RingGetRingInfoBean> = _ringInfo

    /** 是否收藏了 */
    private val _isCollected = MutableLiveData<Boolean>()
    val isCollected: LiveData<Boolean> = _isCollected

    /**
     * Changed only by updateMusicItem; outside callers can read it but not assign it.
     */
    var musicItem: MusicItem? = null
        private set

    /**
     * Empty until setId is called, and each request reads it at launch time, so a later setId does
     * not affect a request already running.
     */
    private var currentId:String = ""

    fun setId(id: String) {
        currentId = id
    }

    /**
     * Here isCollect is the current state. True sends isCollect 2 and on success sets isCollected
     * false; false sends 1 and sets it true.
     */
    fun doListRingCollectRing(isCollect: Boolean){
        viewModelScope.launch {
            val params = hashMapOf<String, Any>().apply {
                put("id", currentId)
                put("type", 1)
                put("isCollect", if (isCollect) 2 else 1)
            }
            repository.ringCollectRing(params).handleSuccess {
                if (isCollect){
                    _isCollected.value = false
                    ToastUtil.showShort("取消收藏成功")
                }else{ // 收藏播放列表
                    _isCollected.value=true
                    ToastUtil.showShort("收藏成功")
                }
            }.handleFailure()
        }
    }

    fun doRingCollectRing() {
        viewModelScope.launch {
            // Target state is the negation of the stored flag, with an unset flag taken as false.
            // For example, null gives newState true, which sends isCollect 1.
            val newState = !(_isCollected.value ?: false)
            val params = hashMapOf<String, Any>().apply {
                put("id", currentId)
                put("type", 1)
                put("isCollect", if (newState) 1 else 2)
            }
            LogUtil.d("zfj", "收藏id:${currentId}")
            repository.ringCollectRing(params).handleSuccess {
                if (newState) {
                    ToastUtil.showShort("收藏成功")
                }else{
                    ToastUtil.showShort("取消收藏成功")
                }
                // Set only after success, so a failed request leaves the flag and the toggle state
                // unchanged.
                _isCollected.value= newState
            }.handleFailure()
        }
    }


    fun doRingGetRingInfo(){
        viewModelScope.launch {
            val params = hashMapOf<String, Any>().apply {
                put("id",  currentId)
            }
            LogUtil.d("zfj", "获取音频信息id:${currentId}")
            repository.ringGetRingInfo(params).handleSuccess {
                LogUtil.d("zfj", "获取音频信息:${Gson().toJson(it)}")
                _ringInfo.value=it
                // The server's isCollect is parsed from text. "1" gives true; null, "0" or
                // non-numeric text gives 0 and so false.
                val isCollect = it.data?.isCollect?.toIntOrNull()?:0
                _isCollected.value=1==isCollect
            }.handleFailure()
        }
    }
    val ringVideoList = MutableLiveData<List<VideoBean>>()
    fun doRingGetRingVideo(){
        viewModelScope.launch {
            val params = hashMapOf<String, Any>().apply {
                put("id", currentId)
                // Always asks for page 0 with ten items; no paging position is kept between calls.
                put("page", 0)
                put("pageSize", 10)
            }
            LogUtil.d("zfj", "获取音频相关视频id:${currentId}")
            repository.ringGetRingVideo(params)
                .handleSuccess {
                    // A null data list leaves the previous list in place, while the exception and
                    // error branches below replace it with an empty list.
                    it.data?.let { list -> ringVideoList.value = list.toMutableList() }
                    LogUtil.d("zfj", "获取音频相关视频成功")
                }
                .handleException {
                    ringVideoList.value = arrayListOf()
                    LogUtil.d("zfj", "获取音频相关视频失败1")
                }.handleError{errorCode, errorMsg ->
                    ringVideoList.value = arrayListOf()
                    LogUtil.d("zfj", "获取音频相关视频失败2：，$errorCode,$errorMsg")
                }
        }
    }

    /**
     * Unlike doListRingCollectRing, isCollect here is the target state. The request sends type 2
     * with the given video id, not currentId, and onSuccess receives the new state only when the
     * request succeeds.
     */
    fun likeVideo(
        id: String,
        isCollect: Boolean,
        onSuccess: (Boolean) -> Unit
    ){
        viewModelScope.launch {
            viewModelScope.launch {
                val newState = isCollect
                val params = hashMapOf<String, Any>().apply {
                    put("id", id)
                    put("type",2)
                    put("isCollect", if (newState) 1 else 2)
                }
                LogUtil.d("zfj", "收藏id:${id}")
                repository.ringCollectRing(params).handleSuccess {
                    if (newState){ // 收藏
                        ToastUtil.showShort("收藏成功")
                    }else{
                        ToastUtil.showShort("取消收藏成功")
                    }
                    onSuccess(newState)
                }.handleFailure()
            }
        }
    }


    private var _refreshFlag = MutableLiveData<Boolean>()

    /**
     * 触发刷新
     */
    fun triggerRefresh() {
        _refreshFlag.value = true
    }

    fun updateMusicItem(musicItem: MusicItem) {
        this.musicItem = musicItem
        // The related videos are fetched by currentId, not by anything read from the given item.
        doRingGetRingVideo()
    }
}
