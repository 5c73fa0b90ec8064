/*
 * Sends a ringtone to WeChat as a music message whose link is the ringtone's URL, with its name as
 * title and the singer as description. The two public calls differ only in the scene they pass to
 * share: a chat (WXSceneSession) or Moments (WXSceneTimeline). The SDK object is created and
 * registered once, when the wrapper is built, so every later send goes through an app already
 * registered.
 */
package com.welveno.ringelves.util

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMusicObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.welveno.base.util.ToastUtil
import com.welveno.ringelves.ui.home.viewmodel.RingtoneBean

/** Shares a ring through the WeChat SDK as a music message. */
class WXWrapper(context: Context) {
    /**
     * Built on the application context, so the API object keeps no reference to the context passed
     * in; registerApp runs here, before any sendReq.
     */
    val api = WXAPIFactory.createWXAPI(context.applicationContext, APP_ID, true).apply { registerApp(APP_ID) }

    fun shareToWeChat(ringtone: RingtoneBean, context: Context) = share(ringtone, SendMessageToWX.Req.WXSceneSession)

    fun shareToMoments(ringtone: RingtoneBean, context: Context) = share(ringtone, SendMessageToWX.Req.WXSceneTimeline)

    private fun share(ringtone: RingtoneBean, scene: Int) {
        val message = WXMediaMessage(WXMusicObject().apply { musicUrl = ringtone.url }).apply {
            title = ringtone.musicName
            description = ringtone.singer
        }
        val req = SendMessageToWX.Req().apply {
            // The transaction id is "share" followed by the current time in milliseconds, so
            // requests made at different moments carry different ids.
            transaction = "share" + System.currentTimeMillis()
            this.message = message
            this.scene = scene
        }
        // WeChat answers through WXEntryActivity; a request it does not take is refused here.
        if (!api.sendReq(req)) ToastUtil.showShort("分享失败，请确认已安装微信")
    }

    private companion object {
        const val APP_ID = "YOUR_WECHAT_APP_ID"
    }
}
