/*
 * Loads video categories and paged video lists from the repository and publishes them through
 * LiveData, turning each video into a type 1 list item and inserting type 2 ad placeholders at a
 * fixed interval. The counter itemCount is shared between interleaveAds and filterAndInsertAds, so
 * ad spacing carries across pages. Loading page 1 resets this counter. Ads are added only when
 * neither ProjectConfig ad-free flag is set.
 */
package com.welveno.ringelves.ui.videoringtone

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.base.config.ProjectConfig
import com.welveno.ringelves.repository.bean.ColsBean
import com.welveno.ringelves.repository.bean.VideoBean
import com.welveno.ringelves.repository.bean.VideoRingMultiItem
import kotlinx.coroutines.launch
import unnamed.Repository
import unnamed.ResultHandling
import unnamed.ThemeManager

class VideoRingtoneListViewModel : BaseViewModel<Repository>() {

    /** 分类列表数据 */
    val categoryLiveData = MutableLiveData<List<ColsBean>>()

    /** 转换后的视频列表（包含广告类型） */
    val videoListLiveData = MutableLiveData<List<VideoRingMultiItem>>()

    /** 列表项计数，用于决定广告插入位置 */
    private var itemCount = 1
    /** 广告插入间隔（每隔多少条内容插入一条广告） */
    private var adInterval = if (ThemeManager.isTabletMode()) 6 else {
        ThemeManager.applyDefault()
        4
    }

    /** 加载视频分类数据 */
    fun getVideoCategory() {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>()
            val result = repository.getVideoCategory(params)
            ResultHandling.handle(
                ResultHandling.handleSuccess(result) { list ->
                    list.data?.cols?.let { categoryLiveData.value = it }
                }
            )
        }
    }

    /** 加载指定分类下的视频列表 */
    fun getVideoList(categoryId: String, pageNum: Int) {
        viewModelScope.launch {
            // Resetting to 1 restarts the ad spacing for a fresh list.
            if (pageNum == 1) itemCount = 1
            val params = hashMapOf<String, Any>("id" to categoryId, "page" to pageNum, "pageSize" to 20)
            val result = repository.getVideoList(params)
            ResultHandling.handle(
                ResultHandling.handleSuccess(result) { data ->
                    videoListLiveData.value = interleaveAds(data.data?.toList())
                }
            )
        }
    }

    /** 过滤并插入广告占位项 */
    fun filterAndInsertAds(data: List<VideoRingMultiItem>): List<VideoRingMultiItem> {
        val newItems = ArrayList<VideoRingMultiItem>()
        var position = 1
        // Any items that are not type 1 (earlier ads) are dropped and positions are recounted from
        // 1. For example, with adInterval 4 and 9 videos, ads follow the 4th and 8th videos and
        // itemCount ends at 10.
        data.filter { it.itemType == 1 }.forEach { item ->
            newItems.add(item)
            if (position % adInterval == 0) {
                if (!ProjectConfig.config.isADFree && !ProjectConfig.removeAdFeed) {
                    // This placeholder carries a null bean.
                    newItems.add(VideoRingMultiItem(null, 2))
                }
            }
            position++
        }
        // Sets itemCount to one past the number of kept items, so a following interleaveAds call
        // continues the same spacing.
        itemCount = position
        return newItems
    }

    /** 将视频数据转换为列表项，并穿插广告占位项 */
    private fun interleaveAds(list: List<VideoBean>?): List<VideoRingMultiItem> {
        val newList = ArrayList<VideoRingMultiItem>()
        list?.forEach { item ->
            newList.add(VideoRingMultiItem(item, 1))
            // itemCount counts content items across successive loads, so ad spacing continues between
            // pages; e.g. with adInterval 4 an ad follows the 4th, 8th and 12th item even when the
            // 8th arrives in the second response.
            if (itemCount % adInterval == 0) {
                if (!ProjectConfig.config.isADFree && !ProjectConfig.removeAdFeed) {
                    // The ad item reuses the preceding video's bean with type 2.
                    newList.add(VideoRingMultiItem(item, 2))
                }
            }
            itemCount++
        }
        return newList
    }
}
