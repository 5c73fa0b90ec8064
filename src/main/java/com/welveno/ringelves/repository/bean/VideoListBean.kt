package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/** A page of video rings. */
@Keep
data class VideoListBean(val data: List<VideoBean>? = null)
