/*
 * Styles a text span as a service link. It sets a text color that depends on the flavor, then a
 * background or an underline that depends on the flavor, then a click that opens the service page
 * in WebViewActivity. Color checks run in order and the first true flag decides. Unlike the other
 * span styles, the fallback here is a fixed green, and several flavors, such as gold and orange,
 * get different values here than in those styles.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import com.welveno.base.config.AppInfo
import com.welveno.ringbox.R
import com.welveno.ringelves.ui.web.WebViewActivity

class ThemeLinkSpanStyle(
    private val activity: Activity
): (SpanStyleBuilder) -> Unit{
    override fun invoke(span: SpanStyleBuilder) {
        val color = if (AppFlavor.isRoyalBlue()) {
            "#1454EE".parseHexColor()
        } else if (AppFlavor.isIndigo()) {
            "#5B6AF9".parseHexColor()
        } else if (AppFlavor.isOrchid()) {
            "#FFEA30FF".parseHexColor()
        } else if (AppFlavor.isCoralRed()) {
            "#FF4C4C".parseHexColor()
        } else if (AppFlavor.isPeriwinkle()){
            "#597CFF".parseHexColor()
        }else if (AppFlavor.isJade()) {
            "#00CC73".parseHexColor()
        }else if (AppFlavor.isPrimaryColor() || AppFlavor.isPrimaryColorVariant()){
            // These two flavors use the base library's colorPrimary resource, not this app's
            // colorTheme.
            com.welveno.base.R.color.colorPrimary.resolveColor()
        }else if (AppFlavor.isPurple()) {
            "#FF8062FF".parseHexColor()
        } else if (AppFlavor.isThemeColor() || AppFlavor.isThemeColorClear()){
            // ThemeColorClear gets the same color as ThemeColor and differs only in the background
            // chosen below.
            R.color.colorTheme.resolveColor()
        }else if (AppFlavor.isCyan()) {
            "#FF34FFEF".parseHexColor()
        }else if (AppFlavor.isGold()) {
            "#FFD98F".parseHexColor()
        }else if (AppFlavor.isOrange()) {
            "#FFFF7A4C".parseHexColor()
        }else if (AppFlavor.isCrimson()){
            "#FFF83937".parseHexColor()
        }else if (AppFlavor.isRose()){
            Color.parseColor("#F3598F")
        }else if (AppFlavor.isViolet()){
            "#6C2EFF".parseHexColor()
        }else {
            // This is reached only when no flavor check above matches.
            Color.parseColor("#30E17D")
        }
        span.color(color)
        // Some flavors clear the background, one underlines, the rest get a white background
        when{
            // Cyan is checked first, so a cyan flavor gets neither a background nor an underline,
            // even if a later flag were also true.
            AppFlavor.isCyan() ->{}
            (AppFlavor.isGold() || AppFlavor.isRose() || AppFlavor.isThemeColorClear()) -> {
                // A fully transparent color, so these flavors show no background.
                span.backgroundColor(Color.TRANSPARENT)
            }
            // Every flavor that reaches this point, except violet, gets an opaque white
            // background. A rose flavor never gets here, because the branch above already caught
            // it.
            !AppFlavor.isViolet() ->{
                span.backgroundColor(Color.parseColor("#FFFFFF"))
            }
            else ->{
                // Only violet flavors land here, so they get an underline and no background call.
                span.textDecoration("underline")
            }
        }
        // Each click builds a new Intent from the stored activity and from the channel as it reads
        // at click time.
        span.onClick {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("url","http://portal.example/service?appId=324&aliasCode=" + AppInfo.channel)
            activity.startActivity(intent)
        }
    }
}
