package com.welveno.ringelves.repository.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of a video list: the video and the row type the adapter picks its layout by.
 */
data class VideoMultiItem(val bean: VideoBean?, override val itemType: Int) : MultiItemEntity
