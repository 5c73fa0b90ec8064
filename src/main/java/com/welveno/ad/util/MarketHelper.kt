package com.welveno.ad.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.welveno.base.util.LogUtil

object MarketHelper {
    /** Opens the app market's page of the app [packageName]; without a market app nothing opens. */
    fun open(context: Context, packageName: String) {
        // NEW_TASK lets a non-Activity context open the market.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Without an app for market links, startActivity throws ActivityNotFoundException; it is
        // logged, not thrown.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LogUtil.w("SQAd.market", "no app market for $packageName")
        }
    }
}
