package com.welveno.ringbox.wxapi

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.welveno.ringelves.event.WeChatAuthEvent
import com.welveno.ringelves.util.WXWrapper
import org.greenrobot.eventbus.EventBus

/** The screen WeChat answers into: its answer goes out as a WeChatAuthEvent, then the screen closes. */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The answer is read from the intent that opened this screen.
        WXWrapper(this).api.handleIntent(intent, this)
        // The screen closes at once, since it only passes the answer on.
        finish()
    }

    override fun onReq(req: BaseReq) {}

    /**
     * Receivers tell an auth answer from others by its type.
     */
    override fun onResp(resp: BaseResp) = EventBus.getDefault().post(WeChatAuthEvent(resp.errCode, resp.type))
}
