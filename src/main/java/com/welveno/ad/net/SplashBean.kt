package com.welveno.ad.net

/** One local splash ad the server picked; jumpType and jumpUrl are what JumpHelper.jump takes. */
data class SplashBean(val id: String = "", val imgUrl: String = "", val jumpType: String = "", val jumpUrl: String = "")
