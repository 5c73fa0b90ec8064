package com.welveno.startover_lib.net

/** The app API's {code, msg, data} reply is the same wrapper the ad API uses. */
typealias BaseResponse<T> = com.welveno.ad.net.BaseResponse<T>
