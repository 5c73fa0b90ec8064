/*
 * Routes an ad click by its jump type code: "1" opens jumpUrl in AdWebViewActivity, "2" hands it
 * to MarketHelper, and "3" turns it into a hap quick-app link opened by an implicit intent; any
 * other code, including an empty one, does nothing.
 */
package com.welveno.ad.localfeed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.welveno.ad.activity.AdWebViewActivity
import com.welveno.ad.util.MarketHelper
import com.welveno.base.util.LogUtil

object JumpHelper {

    fun jump(context: Context, jumpType:String, jumpUrl:String){
        when(jumpType){
            "1"->{
                AdWebViewActivity.startActivity(context, jumpUrl)
            }
            "2"->{
                MarketHelper.open(context,jumpUrl)
            }
            "3"->{
                // Quick app deep link
                val quickAppUri = "hap://app/" + jumpUrl
                // Without an installed app for the hap scheme nothing opens.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setData(Uri.parse(quickAppUri))
                // startActivity throws when no activity resolves the intent, so the click is
                // logged and dropped instead of crashing.
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    LogUtil.w("SQAd.jump", "no app for $quickAppUri")
                }

            }
        }
    }
}
