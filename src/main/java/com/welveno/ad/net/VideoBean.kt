package com.welveno.ad.net

/** One local video ad the server picked; jumpType and jumpUrl are what JumpHelper.jump takes. */
data class VideoBean(val id: String = "", val videoUrl: String = "", val jumpType: String = "", val jumpUrl: String = "")
