/*
 * Loads the ringtone category tabs and video categories and lists from the repository inside
 * viewModelScope coroutines and publishes each result through its own LiveData. getFreeTab picks
 * which categories to keep based on the ThemeManager mode, then turns them into fixed display
 * sections through buildEntities and createInner. Each loader updates its LiveData from inside the
 * block passed to ResultHandling.handle, and hands that call's result to ResultHandling.check. The
 * fields are only ever replaced, never mutated.
 */
package com.welveno.ringelves.ui.classify

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welveno.base.base.BaseViewModel
import com.welveno.base.config.ProjectConfig
import com.welveno.ringbox.R
import unnamed.Repository
import unnamed.ResultHandling
import com.welveno.ringelves.repository.bean.ClassifyNewEntity
import com.welveno.ringelves.repository.bean.ColsBean
import com.welveno.ringelves.repository.bean.RingGetRingCategoryColBean
import com.welveno.ringelves.repository.bean.VideoBean
import unnamed.ThemeManager
import kotlinx.coroutines.launch

class ClassifyNewViewModel : BaseViewModel<Repository>() {
    private val classifyEntities = MutableLiveData<MutableList<ClassifyNewEntity>>()
    private val categoryCols = MutableLiveData<List<RingGetRingCategoryColBean>>()
    /**
     * Receives only page 1 of getVideoList, so observers can tell the first page apart from later
     * ones.
     */
    private val featuredVideos = MutableLiveData<MutableList<VideoBean>>()
    /**
     * Holds only the most recent page after the first; each later page replaces the previous value
     * rather than adding to it.
     */
    private val videos = MutableLiveData<MutableList<VideoBean>>()
    private val colsBeans = MutableLiveData<List<ColsBean>>()

    fun getClassifyEntities(): MutableLiveData<MutableList<ClassifyNewEntity>> {
        return classifyEntities
    }

    fun getCategoryCols(): MutableLiveData<List<RingGetRingCategoryColBean>> {
        return categoryCols
    }

    fun getFeaturedVideos(): MutableLiveData<MutableList<VideoBean>> {
        return featuredVideos
    }

    fun getVideos(): MutableLiveData<MutableList<VideoBean>> {
        return videos
    }

    fun getColsBeans(): MutableLiveData<List<ColsBean>> {
        return colsBeans
    }

    // 加载视频分类
    fun getVideoCategory() {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            // The category request carries no parameters.
            val result = repository.getVideoCategory(params)
            val handled = ResultHandling.handle(result) {
                // The LiveData changes only when both data and cols are non-null; otherwise
                // observers keep the previous value.
                it.data?.cols?.let { colsBeans ->
                    this@ClassifyNewViewModel.colsBeans.value = colsBeans
                }
            }
            ResultHandling.check(handled)
        }
    }

    // 加载视频列表，第一页与后续页分别下发
    fun getVideoList(categoryId: String, page: Int) {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            params["id"] = categoryId
            params["page"] = page
            // The page size is fixed at 20. For example, page 1 goes to featuredVideos and page 3
            // goes to videos.
            params["pageSize"] = 20
            val result = repository.getVideoList(params)
            val handled = ResultHandling.handle(result) {
                if (page == 1) {
                    featuredVideos.value = it.data as MutableList<VideoBean>
                } else {
                    videos.value = it.data as MutableList<VideoBean>?
                }
            }
            ResultHandling.check(handled)
        }
    }


    fun getFreeTab() {
        viewModelScope.launch {
            val handled = ResultHandling.handle(repository.getFreeTab()) {
                var cols: List<RingGetRingCategoryColBean> = emptyList()
                when {
                    // One category is chosen at random. Because publishing happens inside forEach,
                    // a null or empty cols list publishes nothing, and both LiveData keep their
                    // old values.
                    ThemeManager.isRandomCategoryMode() -> {
                        it.data?.cols?.shuffled()?.take(1)?.forEach { col ->
                            cols = listOf(col)
                            categoryCols.value = cols
                            classifyEntities.value = buildEntities(cols)
                        }
                    }
                    ThemeManager.isSixCategoryMode() -> {
                        // Keeps the first six categories and publishes them once, however many
                        // the server returns.
                        val colsRaw = mutableListOf<RingGetRingCategoryColBean>()
                        it.data?.cols?.forEach {
                            if (colsRaw.size != 6) {
                                colsRaw.add(it)
                            }
                        }
                        categoryCols.value = colsRaw
                        classifyEntities.value = buildEntities(colsRaw)
                    }
                    else -> {
                        // A null cols list becomes empty, so buildEntities still yields every
                        // fixed section, filled with name-only placeholders.
                        cols = it.data?.cols ?: emptyList()
                        categoryCols.value = cols
                        classifyEntities.value = buildEntities(cols)
                    }
                }

            }
            ResultHandling.check(handled)

        }
    }


    /**
     * Always builds the same five sections in the same order, each with fixed child names that are
     * looked up in list by exact name. The order of list and any extra entries in it do not change
     * the output. For example, in random mode with one category whose name matches a single child,
     * only that child holds the server bean.
     */
    private fun buildEntities(list: List<RingGetRingCategoryColBean>): MutableList<ClassifyNewEntity> {
        val entities = mutableListOf<ClassifyNewEntity>()

        // 热门
        entities.add(
            ClassifyNewEntity(
                1,
                R.drawable.ic_classify_new_hot,
                "热门",
                mutableListOf(
                    createInner(list, "抖音热歌", 0),
                    createInner(list, "网络流行", 0)
                )
            )
        )

        // 特色
        entities.add(
            ClassifyNewEntity(
                1,
                R.drawable.ic_classify_new_feature,
                "特色",
                mutableListOf(
                    createInner(list, "提示音", 0),
                    createInner(list, "纯音乐", 0),
                    createInner(list, "搞笑", 0)
                )
            )
        )

        // 功能
        entities.add(
            ClassifyNewEntity(
                1,
                R.drawable.ic_classify_new_function,
                "功能",
                mutableListOf(
                    createInner(list, "来电", 1),
                    createInner(list, "短信", 2),
                    createInner(list, "闹铃", 3)
                )
            )
        )

        // 主题
        entities.add(
            ClassifyNewEntity(
                1,
                R.drawable.ic_classify_new_theme,
                "主题",
                mutableListOf(
                    createInner(list, "古风", 0),
                    createInner(list, "电音", 0),
                    createInner(list, "怀旧老歌", 0)
                )
            )
        )

        // 语种
        entities.add(
            ClassifyNewEntity(
                1,
                R.drawable.ic_classify_new_language,
                "语种",
                mutableListOf(
                    createInner(list, "欧美", 0),
                    createInner(list, "国语", 0)
                )
            )
        )

        // The ad entry is appended last, and only when the config is not ad-free and ThemeManager
        // enables classify ads.
        if (!ProjectConfig.config.isADFree && ThemeManager.isClassifyAdEnabled()) {
            entities.add(createAdEntity())
        }

        return entities
    }

    /**
     * The ad entity uses type 2, where the sections use 1, and has no icon, an empty name and no
     * children.
     */
    fun createAdEntity(): ClassifyNewEntity {
        return ClassifyNewEntity(
            2,
            0,
            "",
            emptyList()
        )
    }

    // 按名称查找分类，找不到时用只带名称的占位分类
    private fun createInner(
        list: List<RingGetRingCategoryColBean>,
        name: String,
        type: Int
    ): ClassifyNewEntity.Inner {
        // If several categories share a name, the first one wins. If none match, the row gets a
        // bean built with just the name.
        return ClassifyNewEntity.Inner(
            type,
            list.firstOrNull { it.name == name } ?: RingGetRingCategoryColBean(name = name)
        )
    }
}
