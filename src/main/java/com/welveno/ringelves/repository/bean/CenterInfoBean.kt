package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/** The user centre: the signed-in user's profile, none for a guest. */
@Keep
data class CenterInfoBean(val userInfo: CenterUserInfo? = null)

/**
 * Every field defaults to null, so readers must handle absent profile values.
 */
@Keep
data class CenterUserInfo(
    val nickname: String? = null, val head_img_url: String? = null,
    val mobile: String? = null, val birth: String? = null, val gender: String? = null, val constellation: String? = null
)
