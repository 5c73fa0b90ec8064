/*
 * Flavour checks read the theme_features string array into a set on first use. Each isX method
 * asks whether its flavor_ key is in that set.
 */
package unnamed

import com.welveno.ringbox.R
import com.welveno.ringelves.App

/** The product flavours this build is: the flavor_ features listed in the theme_features resource. */
object FlavorUtils {
    /**
     * Lazy, so App.instance must be set before the first check; the set is then kept for the rest
     * of the process.
     */
    private val features: Set<String> by lazy {
        App.instance.resources.getStringArray(R.array.theme_features).toSet()
    }

    /**
     * Matches the whole item exactly and case-sensitively, so "flavor_lite" does not match
     * "flavor_lite2".
     */
    fun has(feature: String) = feature in features

    fun isRadio() = has("flavor_radio")
    fun isPicture() = has("flavor_picture")
    fun isLive() = has("flavor_live")
    fun isMusic() = has("flavor_music")
    fun isElves() = has("flavor_elves")
    fun isYuqing() = has("flavor_yuqing")
    fun isMember() = has("flavor_member")
    fun isFragment() = has("flavor_fragment")
    fun isRadisExts() = has("flavor_radis_exts")
    fun isCloudMusic() = has("flavor_cloud_music")
    fun isBatterylist() = has("flavor_batterylist")
    fun isBankedistance() = has("flavor_bankedistance")
    fun isDepthsdum() = has("flavor_depthsdum")
    fun isPromontoryEuclidean() = has("flavor_promontory_euclidean")
    fun isLite() = has("flavor_lite")
}
