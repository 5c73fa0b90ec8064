/*
 * Gives a text span a link color that depends on the flavor, and hands its click to a
 * ServiceLinkClickActionH built from the activity. Flavor flags are tested in a fixed order, the
 * first true one wins, and the theme color resource is the fallback.
 */
package unnamed

import android.graphics.Color
import com.welveno.base.base.AdBaseActivity
import com.welveno.ringbox.R

/**
 * The activity is used only to construct the click action.
 */
class ThemeColorSpanStyle(
    private val activity:AdBaseActivity<*,*>
): (SpanStyleBuilder) -> Unit {
    override fun invoke(span: SpanStyleBuilder) {
        // Link color depends on the app flavor
        val color = if (AppFlavor.isRoyalBlue()){
            Color.parseColor("#0E4CEC")
        }else if (AppFlavor.isTealGreen()){
            Color.parseColor("#28C59B")
        }else if (AppFlavor.isEmerald()){
            Color.parseColor("#00BE6F")
        }else if (AppFlavor.isMint()){
            Color.parseColor("#70DA97")
        }else if (AppFlavor.isAzure()){
            Color.parseColor("#0061FF")
        }else if (AppFlavor.isPaleGreen()){
            Color.parseColor("#70DA97")
        }else if (AppFlavor.isMagenta()){
            Color.parseColor("#FA27FD")
        }else if (AppFlavor.isSkyBlue()){
            Color.parseColor("#2979FF")
        }else if (AppFlavor.isIndigo()){
            // Here Indigo is tested before CoralRed, the reverse of PolicyLinkSpanStyle. The order
            // matters only if both flags are true at once.
            Color.parseColor("#5B6AF9")
        }else if (AppFlavor.isCoralRed()){
            Color.parseColor("#FF4C4C")
        }else if (AppFlavor.isPurple()){
            "#FF8062FF".parseHexColor()
        }else if (AppFlavor.isCyan()){
            "#FF34FFEF".parseHexColor()
        }else if (AppFlavor.isGold()){
            "#D09B46".parseHexColor()
        }else if (AppFlavor.isOrange()){
            "#FFFF591F".parseHexColor()
        }else if (AppFlavor.isCrimson()) {
            // The eight-digit form is parsed as ARGB, so the leading FF makes the color opaque.
            Color.parseColor("#FFF83937")
        }else if (AppFlavor.isViolet()) {
            "#6C2EFF".parseHexColor()
        }else{
            // This fallback is reached only when no flavor check above matches.
            R.color.colorTheme.resolveColor()
        }
        span.color(color)
        // A new action object is created each time this style is applied, not on each click.
        span.onClick(ServiceLinkClickActionH(activity))
    }


}
