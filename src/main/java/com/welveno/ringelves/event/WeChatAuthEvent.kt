package com.welveno.ringelves.event

import androidx.annotation.Keep

/** WeChat's answer to a request: errCode 0 is success; type is the request's type (2 = share). */
@Keep
data class WeChatAuthEvent(val errCode: Int, val type: Int)
