package com.welveno.ringelves.util

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMusicObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.welveno.ringelves.ui.home.viewmodel.RingtoneBean

/**
 * The WeChat SDK as the app uses it: a ring shared as a music message to a chat or to Moments.
 * The result comes back through the SDK's entry activity.
 */
class WXWrapper(context: Context) {
    private val api: IWXAPI = WXAPIFactory.createWXAPI(context, APP_ID, true).apply { registerApp(APP_ID) }

    fun shareToWeChat(ringtone: RingtoneBean, context: Context) = share(ringtone, SendMessageToWX.Req.WXSceneSession)

    fun shareToMoments(ringtone: RingtoneBean, context: Context) = share(ringtone, SendMessageToWX.Req.WXSceneTimeline)

    /** False when WeChat is missing or refuses the request. */
    private fun share(ringtone: RingtoneBean, scene: Int): Boolean {
        val message = WXMediaMessage(WXMusicObject().apply { musicUrl = ringtone.url }).apply {
            title = ringtone.musicName
            description = ringtone.singer
        }
        val req = SendMessageToWX.Req().apply {
            transaction = "music" + System.currentTimeMillis()
            this.message = message
            this.scene = scene
        }
        return api.sendReq(req)
    }

    companion object {
        const val APP_ID = "YOUR_WECHAT_APP_ID"
    }
}
