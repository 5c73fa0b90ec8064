package unnamed

import com.welveno.ringbox.R
import com.welveno.ringelves.App

/**
 * The look this build ships with: the features listed in the theme_features resource turn the
 * matching variants on.
 */
object ThemeManager {
    private val features: Set<String> by lazy {
        App.instance.resources.getStringArray(R.array.theme_features).toSet()
    }

    private fun has(feature: String) = feature in features

    fun isBlackVideoEnabled() = has("black_video")

    fun isBlackVideoForced() = has("black_video_forced")

    fun isCancelIconTheme() = has("cancel_icon")

    fun isCloseIconTheme() = has("close_icon")

    fun isPlainTextTheme() = has("plain_text")

    fun isExclaimTheme() = has("exclaim")
}
