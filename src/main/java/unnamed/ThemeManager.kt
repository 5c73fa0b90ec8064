/*
 * Answers yes-or-no questions about the build's look and behaviour by checking whether a feature
 * string is in the set read from the theme_features string array. Every check except isTablet goes
 * through has on each call. Several letters come in both function and property form, and the
 * colour-named checks forward to the letter properties, so one feature can answer under several
 * names.
 */
package unnamed

import com.welveno.ringbox.R
import com.welveno.ringelves.App

/**
 * The look this build ships with: the features listed in the theme_features resource turn the
 * matching variants on.
 */
object ThemeManager {
    /**
     * The set is read once, on first use, from the app's resources, so App.instance must be set by
     * then. Repeated entries collapse into one, and later resource changes are not seen.
     */
    private val features: Set<String> by lazy {
        App.instance.resources.getStringArray(R.array.theme_features).toSet()
    }

    /**
     * The match is exact and case-sensitive: "theme_a" does not turn on isThemeA.
     */
    private fun has(feature: String) = feature in features

    /**
     * black_video and black_video_forced are separate features; the forced one does not turn this
     * one on.
     */
    fun isBlackVideoEnabled() = has("black_video")

    fun isBlackVideoForced() = has("black_video_forced")

    fun isCancelIconTheme() = has("cancel_icon")

    fun isCloseIconTheme() = has("close_icon")

    fun isPlainTextTheme() = has("plain_text")

    fun isExclaimTheme() = has("exclaim")

    /**
     * Names are matched whole, so compact_feed_variant on its own leaves isCompactFeed false.
     */
    fun isCompactFeed() = has("compact_feed")

    fun isCompactFeedVariant() = has("compact_feed_variant")

    /**
     * Each ad flavor check reads one feature, and nothing here keeps two of them from being on
     * together.
     */
    fun isResetAdFlavor() = has("reset_ad")

    fun isFixedIntervalFlavor() = has("fixed_interval")

    fun isEarlyAdFlavor() = has("early_ad")

    fun isFlagIntervalFlavor() = has("flag_interval")

    /**
     * vip_top, vip_rank and vip_list each match only themselves.
     */
    fun isVipTopFlavor() = has("vip_top")

    fun isVipRankFlavor() = has("vip_rank")

    fun isVipListFlavor() = has("vip_list")

    fun isFullListFlavor() = has("full_list")

    fun isRankListFlavor() = has("rank_list")

    fun isTopListFlavor() = has("top_list")

    fun isRankTypeFlavor() = has("rank_type")

    fun isChartFlavor() = has("chart")

    /**
     * Each flavor letter has its own feature, so nothing here stops two letters from being on at
     * once.
     */
    fun isFlavorA() = has("flavor_A")

    fun isFlavorB() = has("flavor_B")

    fun isFlavorC() = has("flavor_C")

    fun isFlavorD() = has("flavor_D")

    fun isFlavorE() = has("flavor_E")
    fun isThemeA() = has("theme_A")

    fun isThemeE() = has("theme_E")

    fun isThemeF() = has("theme_F")

    fun isThemeG() = has("theme_G")

    fun isThemeQ() = has("theme_Q")

    fun isThemeS() = has("theme_S")

    fun isThemeU() = has("theme_U")

    // The link stylers ask for the letters in property form (ThemeManager.isThemeB).
    @get:JvmName("themeFlagA")
    val isThemeA: Boolean get() = has("theme_A")

    /**
     * A Boolean property named isThemeB would get a JVM getter isThemeB(), the same signature as
     * the function of that name further down, so the getter is renamed; Kotlin callers still write
     * isThemeB.
     */
    @get:JvmName("themeFlagB")
    val isThemeB: Boolean get() = has("theme_B")

    @get:JvmName("themeFlagE")
    val isThemeE: Boolean get() = has("theme_E")

    @get:JvmName("themeFlagF")
    val isThemeF: Boolean get() = has("theme_F")

    @get:JvmName("themeFlagH")
    val isThemeH: Boolean get() = has("theme_H")

    @get:JvmName("themeFlagK")
    val isThemeK: Boolean get() = has("theme_K")

    @get:JvmName("themeFlagL")
    val isThemeL: Boolean get() = has("theme_L")

    @get:JvmName("themeFlagM")
    val isThemeM: Boolean get() = has("theme_M")

    @get:JvmName("themeFlagN")
    val isThemeN: Boolean get() = has("theme_N")

    @get:JvmName("themeFlagQ")
    val isThemeQ: Boolean get() = has("theme_Q")

    @get:JvmName("themeFlagR")
    val isThemeR: Boolean get() = has("theme_R")

    @get:JvmName("themeFlagS")
    val isThemeS: Boolean get() = has("theme_S")

    @get:JvmName("themeFlagU")
    val isThemeU: Boolean get() = has("theme_U")

    @get:JvmName("themeFlagW")
    val isThemeW: Boolean get() = has("theme_W")

    @get:JvmName("themeFlagX")
    val isThemeX: Boolean get() = has("theme_X")

    @get:JvmName("themeFlagZ")
    val isThemeZ: Boolean get() = has("theme_Z")

    // The span styles' flavor names (AppFlavor): a flavor with a letter's link colour is that letter.
    fun isRoyalBlue() = isThemeB

    /**
     * For example, with theme_A in the features, isTealGreen, the property isThemeA and isThemeA()
     * all return true.
     */
    fun isTealGreen() = isThemeA

    fun isEmerald() = isThemeF

    fun isMint() = isThemeU

    fun isAzure() = isThemeE

    fun isPaleGreen() = isThemeQ

    fun isSkyBlue() = isThemeZ

    fun isCoralRed() = isThemeL

    fun isIndigo() = isThemeS

    fun isPurple() = isThemeX

    fun isCyan() = isThemeR

    fun isGold() = isThemeH

    fun isOrange() = isThemeN

    fun isCrimson() = isThemeW

    fun isViolet() = isThemeK

    fun isJade() = isThemeM

    /**
     * These four, and the primary and theme colour checks, read features of their own rather than
     * a letter.
     */
    fun isMagenta() = has("magenta")

    fun isOrchid() = has("orchid")

    fun isPeriwinkle() = has("periwinkle")

    fun isRose() = has("rose")

    fun isPrimaryColor() = has("primary_color")

    fun isPrimaryColorVariant() = has("primary_color_variant")

    fun isThemeColor() = has("theme_color")

    fun isThemeColorClear() = has("theme_color_clear")
    /**
     * themed is its own feature; none of the flavor or letter checks above depends on it.
     */
    fun isEnabled() = has("themed")

    fun showsRecentHistory() = has("recent_history")

    /**
     * limited_history and short_history are read separately here; how long the history gets is
     * left to the callers.
     */
    fun limitsSearchHistory() = has("limited_history")

    fun keepsShortHistory() = has("short_history")

    /**
     * This is measured on the device, not read from the features: a smallest width of 600 dp
     * counts as a tablet, 599 does not. isTabletMode reads the tablet feature instead and can
     * disagree.
     */
    fun isTablet() = App.instance.resources.configuration.smallestScreenWidthDp >= 600

    fun isAdDisabled() = has("ad_disabled")

    fun isCreateFirstTheme() = has("create_first")

    fun isNewYearTheme() = has("new_year")

    fun isChristmasTheme() = has("christmas")

    fun isAngelTheme() = has("angel")

    fun isShowLocalAndFavoriteTheme() = has("local_and_favorite")

    /** A set ring keeps its own name as its file name. */
    fun usesFileName() = has("ring_file_name")

    // The permission explanations shown before the system asks.
    fun needsPhoneState() = has("explain_phone_state")

    /**
     * Each check says only whether the build shows an explanation; none of them checks whether the
     * permission is granted.
     */
    fun needsNetworkInfo() = has("explain_network_info")

    fun needsStorage() = has("explain_storage")

    fun needsCamera() = has("explain_camera")

    fun needsLocation() = has("explain_location")

    fun needsContacts() = has("explain_contacts")

    fun needsCalendar() = has("explain_calendar")

    fun needsSms() = has("explain_sms")

    fun needsAudio() = has("explain_audio")

    fun needsNotification() = has("explain_notification")

    fun needsMediaRead() = has("explain_media_read")

    fun needsBodySensors() = has("explain_body_sensors")

    fun needsActivityRecognition() = has("explain_activity_recognition")

    // The about screen asks for the letters in function form.

    fun isThemeB() = has("theme_B")

    fun isThemeC() = has("theme_C")

    fun isThemeD() = has("theme_D")

    fun isThemeH() = has("theme_H")

    fun isThemeI() = has("theme_I")

    fun isThemeJ() = has("theme_J")

    fun isThemeM() = has("theme_M")

    fun isThemeN() = has("theme_N")

    fun isThemeP() = has("theme_P")

    fun isThemeR() = has("theme_R")

    fun isThemeV() = has("theme_V")

    fun isThemeW() = has("theme_W")

    /** Bottom sheets open at full screen height. */
    fun isFullScreen() = has("full_screen")

    /**
     * The three agreement features are read independently; none implies another.
     */
    fun isAgreeOnPurchase() = has("agree_on_purchase")

    fun isAgreedBefore() = has("agreed_before")

    fun isAgreementConfirmed() = has("agreement_confirmed")

    fun isPurpleTheme() = has("purple")

    fun isDarkTheme() = has("dark")

    /** Colour-ring tabs built in the app instead of asked from the server. */
    fun isMock() = has("mock")

    /**
     * random_category and six_category are separate features, so both can be on.
     */
    fun isRandomCategoryMode() = has("random_category")

    fun isSixCategoryMode() = has("six_category")

    fun isClassifyAdEnabled() = has("classify_ad")

    fun isThemedLanguageStyle() = has("themed_language")

    fun isTabletMode() = has("tablet")

    /** The default look is the one the features give: nothing to change. */
    fun applyDefault() = Unit

    // The player screens' dialog and list layouts, and the accent colour a build is named by.
    fun isDividerListTheme() = has("divider_list")

    fun isMarginListTheme() = has("margin_list")

    fun isCenterDialogTheme() = has("center_dialog")

    fun isFloatDialogTheme() = has("float_dialog")

    fun isBlueAccentTheme() = has("blue_accent")

    fun isTapSelectTheme() = has("tap_select")

    fun isAltAccentTheme() = has("alt_accent")

    fun isSlimBarTheme() = has("slim_bar")

    /**
     * The hex text in each function name is the same text as its feature name after color_, so
     * renaming one without the other breaks the match.
     */
    fun isThemeEA30FF() = has("color_EA30FF")

    fun isTheme0061FF() = has("color_0061FF")

    fun isThemeFA27FD() = has("color_FA27FD")

    fun isTheme2979FF() = has("color_2979FF")

    fun isTheme5B6AF9() = has("color_5B6AF9")

    fun isThemeAF3CFF() = has("color_AF3CFF")

    fun isTheme597CFF() = has("color_597CFF")

    fun isTheme00CB8B() = has("color_00CB8B")

    fun isThemeEDC485() = has("color_EDC485")

    fun isThemeFF591F() = has("color_FF591F")

    fun isThemeF83937() = has("color_F83937")

    fun isThemeF3598F() = has("color_F3598F")

    fun isThemeFE3A3B() = has("color_FE3A3B")

    fun isTheme6C2EFF() = has("color_6C2EFF")

    fun isThemeFF4C4C() = has("color_FF4C4C")

    fun isTheme8062FF() = has("color_8062FF")
}
