package com.welveno.startover_lib.repository.bean

/** The server's ad switch for this channel and version. */
data class AdConfigBean(val isShowAd: Boolean = false)
