package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/** An Alipay order made by the server: applyPayStr is the signed order string PayTask pays. */
@Keep
data class VipPayAliBean(val orderNo: String? = null, val applyPayStr: String? = null)
