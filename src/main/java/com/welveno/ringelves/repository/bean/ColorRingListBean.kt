package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/**
 * 彩铃列表
 */
@Keep
data class ColorRingListBean(
    val data: List<ColorRingListItemBean>? = null
)
