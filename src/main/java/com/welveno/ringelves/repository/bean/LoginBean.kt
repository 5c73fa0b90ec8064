package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/** What a login (or a logout, then for a guest) gives back: the session token, the user's mobile and id. */
@Keep
data class LoginBean(val token: String = "", val mobile: String = "", val userId: String = "")
