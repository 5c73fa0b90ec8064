/*
 * Holds one row for a multi-type adapter, where itemType picks the row layout, plus an icon, a
 * title and the row's inner category entries.
 */
package com.welveno.ringelves.repository.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 分类二级adapter数据结构
 */
data class ClassifyNewEntity(
    override val itemType: Int,
    val icon: Int,
    val title: String,
    val listBean: List<Inner>
) : MultiItemEntity {

    /**
     * Values for itemType; 0 marks a plain row.
     */
    companion object {
        const val TYPE_CALL = 1  // 来电秀
        const val TYPE_MSM = 2  // 短信秀
        const val TYPE_RING = 3  // 彩铃
        const val TYPE_NORMAL = 0
    }


    /**
     * Pairs a type value with one category bean.
     */
    data class Inner(val type: Int, val bean: RingGetRingCategoryColBean)
}
