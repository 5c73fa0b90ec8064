package com.welveno.ringelves.repository.bean

import androidx.annotation.Keep

/** Whether a mobile number already has an account: "1" registered, "0" not. */
@Keep
class RegisterBean(private val isRegister: String? = null) {
    /**
     * Returns the raw flag string, or null when the server sends no such key.
     */
    fun isRegister(): String? = isRegister
}
