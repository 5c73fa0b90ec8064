package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A WeChat pay order made by the server: the fields of the pay request sent to WeChat. */
@Keep
data class VipPayWechatBean(
    val appid: String? = null,
    val partnerid: String? = null,
    val prepayid: String? = null,
    @SerializedName("package") val packageValue: String? = null,
    val noncestr: String? = null,
    val timestamp: String? = null,
    val sign: String? = null
)
