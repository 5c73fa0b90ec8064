/*
 * Loads banner-detail data from the repository in viewModelScope coroutines and publishes it
 * through shared flows that the screen collects. Categories go to categories, and ringtone pages
 * go to firstPage or nextPage depending on the requested page number. The flows have no replay or
 * buffer, so a value emitted while nothing is collecting is dropped, and the screen must start
 * collecting before calling the load methods.
 */
package com.welveno.ringelves.ui.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.ringelves.repository.bean.RingGetRingCategoryColBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.check
import unnamed.onSuccessSuspend

class HomeBannerDetailViewModel : BaseViewModel<Repository>() {

    private val firstPageChannel = MutableSharedFlow<List<RingtoneBean>>()
    val firstPage = firstPageChannel.asSharedFlow()

    private val nextPageChannel = MutableSharedFlow<List<RingtoneBean>>()
    val nextPage = nextPageChannel.asSharedFlow()

    private val categoryChannel = MutableSharedFlow<List<RingGetRingCategoryColBean>>()
    val categories: SharedFlow<List<RingGetRingCategoryColBean>> = categoryChannel.asSharedFlow()

    /**
     * Loads the ring categories and emits their columns (an empty list for none) into categories.
     */
    fun loadCategories() {
        viewModelScope.launch {
            // When the response has null data or null cols, an empty list is still emitted, so
            // collectors can tell "no categories" apart from "not loaded".
            repository.getRingCategory().onSuccessSuspend { categoryChannel.emit(it.data?.cols.orEmpty()) }.check()
        }
    }

    /**
     * 根据分类ID获取分类名称
     */
    fun categoryName(id: Int): String {
        // This is a fixed table that is not checked against the loaded categories, so any unlisted
        // id returns an empty string.
        return when (id) {
            317137 -> "网络流行"
            317141 -> "怀旧老歌"
            317145 -> "搞笑音乐"
            317149 -> "电子音乐"
            317153 -> "古风音乐"
            317157 -> "纯音乐"
            else -> ""
        }
    }

    /**
     * 加载彩铃列表
     * @param id 分类ID
     * @param page 页码
     * @param pageSize 每页数量
     */
    fun loadRingtones(id: Int, page: Int, pageSize: Int) {
        // Each API item becomes a RingtoneBean with every null field replaced by "", isCrbt forced
        // to true and the raw item kept in data; a null list becomes an empty page that is still
        // emitted.
        viewModelScope.launch {
            // 构建请求参数
            val params = HashMap<String, Any>().apply {
                this["id"] = id
                this["page"] = page
                this["pageSize"] = pageSize
            }

            // 调用API获取彩铃列表
            val result = repository.getColorRingList(params)

            // 处理结果
            result.onSuccessSuspend { colorRingListBean ->
                // 转换为本地数据模型
                val ringtones = colorRingListBean.data?.map { data ->
                    RingtoneBean(
                        id = data.id ?: "",
                        url = data.audiourl ?: "",
                        iconUrl = data.imgurl ?: "",
                        musicName = data.title ?: "",
                        singer = data.singer ?: "",
                        duration = data.duration ?: "",
                        playCount = data.listencount ?: "",
                        desc = data.aword ?: "",
                        isCrbt = true,
                        data = data
                    )
                }?.toMutableList() ?: mutableListOf()

                // 发送到对应的Flow
                if (page == 1) {
                    // Only page == 1 lands here; for example, page 2 goes to nextPage, and so do 0
                    // and negative pages.
                    firstPageChannel.emit(ringtones)
                } else {
                    nextPageChannel.emit(ringtones)
                }
            }.check()
        }
    }
}
