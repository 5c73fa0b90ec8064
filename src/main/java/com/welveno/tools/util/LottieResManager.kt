package com.welveno.tools.util

import com.welveno.startover_lib.net.ServerSetting
import okhttp3.HttpUrl

/** Where the module's Lottie animations are fetched from, by file name. */
object LottieResManager {
    private const val LOTTIE_HOST = "https://res-api.example/lottie/"

    /**
     * HttpUrl.get throws IllegalArgumentException if the name yields an invalid URL.
     */
    fun getUrlByName(name: String): String = ServerSetting.redirect(HttpUrl.get(LOTTIE_HOST + name)).toString()
}
