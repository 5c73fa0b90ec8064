// Stand-in for the debug toolkit's JSON helper (the toolkit is not served): only the call the app makes, on Gson.
package com.didichuxing.doraemonkit.util

import com.google.gson.Gson

object GsonUtils {
    @JvmStatic
    fun toJson(any: Any?): String = Gson().toJson(any)
}
