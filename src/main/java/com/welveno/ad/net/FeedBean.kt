package com.welveno.ad.net

/** One local feed ad the server picked; jumpType and jumpUrl are what JumpHelper.jump takes. */
data class FeedBean(val id: String = "", val imgUrl: String = "", val jumpType: String = "", val jumpUrl: String = "")
