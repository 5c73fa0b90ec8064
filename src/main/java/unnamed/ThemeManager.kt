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

    fun isCompactFeed() = has("compact_feed")

    fun isCompactFeedVariant() = has("compact_feed_variant")

    fun isResetAdFlavor() = has("reset_ad")

    fun isFixedIntervalFlavor() = has("fixed_interval")

    fun isEarlyAdFlavor() = has("early_ad")

    fun isFlagIntervalFlavor() = has("flag_interval")

    fun isVipTopFlavor() = has("vip_top")

    fun isVipRankFlavor() = has("vip_rank")

    fun isVipListFlavor() = has("vip_list")

    fun isFullListFlavor() = has("full_list")

    fun isRankListFlavor() = has("rank_list")

    fun isTopListFlavor() = has("top_list")

    fun isRankTypeFlavor() = has("rank_type")

    fun isChartFlavor() = has("chart")

    fun isFlavorA() = has("flavor_A")

    fun isFlavorB() = has("flavor_B")

    fun isFlavorC() = has("flavor_C")

    fun isFlavorD() = has("flavor_D")

    fun isFlavorE() = has("flavor_E")
}
