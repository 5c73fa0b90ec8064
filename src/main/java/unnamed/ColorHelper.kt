package unnamed

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.welveno.ringelves.App

/**
 * Colour values for views and spans: "#RRGGBB" or "#AARRGGBB" text, or a colour resource of the
 * app. The extensions are the same calls in the form some callers use.
 */
object ColorHelper {
    /**
     * Color.parseColor throws IllegalArgumentException on text it cannot read, so callers get an
     * exception and no default colour.
     */
    fun parseColor(hex: String): Int = Color.parseColor(hex)

    fun parseHex(hex: String): Int = parseColor(hex)

    /**
     * Resolved through App.instance, so a screen's own theme is not applied.
     */
    fun getThemeColor(colorRes: Int): Int = ContextCompat.getColor(App.instance, colorRes)
}

fun String.parseHexColor(): Int = ColorHelper.parseHex(this)

fun Int.resolveColor(): Int = ColorHelper.getThemeColor(this)

fun String.parseColor(): Int = ColorHelper.parseColor(this)
