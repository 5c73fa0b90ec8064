package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/** A page of the video rings that go with a ring. */
@Keep
data class RingGetRingVideoBean(val data: List<VideoBean>? = null)
