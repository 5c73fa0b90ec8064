package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/** Temporary upload credentials for the object store, with its endpoint and the public address of uploaded files. */
@Keep
data class OssTokenBean(
    val endpoint: String? = null,
    val accessKeyId: String? = null,
    val accessKeySecret: String? = null,
    val securityToken: String? = null,
    val cname: String? = null
)
