package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/** What a login (or a logout, then for a guest) gives back: the session token and the user's mobile. */
@Keep
data class LoginBean(val token: String = "", val mobile: String = "")
