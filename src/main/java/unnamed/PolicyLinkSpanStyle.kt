/*
 * Styles a text span as a policy link. It picks a text color by testing app flavor flags in a
 * fixed order, then makes a click on the span open the policy page in WebViewActivity. The first
 * flag that is true decides the color, and when no flag is true the theme color resource is used.
 */
package unnamed

import android.graphics.Color
import android.content.Intent
import com.welveno.base.base.AdBaseActivity
import com.welveno.base.config.AppInfo
import com.welveno.ringbox.R
import com.welveno.ringelves.ui.web.WebViewActivity

/**
 * The activity is kept only to build and start the click's Intent.
 */
class PolicyLinkSpanStyle(
    private val activity: AdBaseActivity<*, *>
): (SpanStyleBuilder) -> Unit{
    override fun invoke(span: SpanStyleBuilder) {
        // The chain is evaluated each time the style is applied, so a flavor check that changes
        // takes effect on the next span.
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
            // This is the same value as the Mint branch, so for color purposes the two flavors
            // behave alike.
            Color.parseColor("#70DA97")
        }else if (AppFlavor.isMagenta()){
            Color.parseColor("#FA27FD")
        }else if (AppFlavor.isSkyBlue()){
            Color.parseColor("#2979FF")
        }else if (AppFlavor.isCoralRed()){
            Color.parseColor("#FF4C4C")
        }else if (AppFlavor.isIndigo()){
            Color.parseColor("#5B6AF9")
        }else if (AppFlavor.isPurple()){
            "#FF8062FF".parseHexColor()
        }else if (AppFlavor.isCyan()){
            "#FF34FFEF".parseHexColor()
        }else if (AppFlavor.isGold()){
            "#D09B46".parseHexColor()
        }else if (AppFlavor.isOrange()){
            "#FFFF591F".parseHexColor()
        }else if (AppFlavor.isCrimson()) {
            // Color.parseColor reads eight hex digits as #AARRGGBB, so the leading FF makes this
            // color fully opaque.
            Color.parseColor("#FFF83937")
        }else if (AppFlavor.isViolet()) {
            "#6C2EFF".parseHexColor()
        }else{
            // This fallback is reached only when every flavor check above is false.
            R.color.colorTheme.resolveColor()
        }
        span.color(color)
        // The lambda runs on each click, so it builds a fresh Intent and reads AppInfo.channel at
        // that moment.
        span.onClick {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("url","http://portal.example/policy?appId=324&aliasCode="+ AppInfo.channel)
            activity.startActivity(intent)
        }
    }
}
