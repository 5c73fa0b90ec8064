package com.welveno.ringelves.dialog

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.welveno.ringbox.R
import com.welveno.ringelves.event.WeChatAuthEvent
import com.welveno.ringelves.ui.home.viewmodel.RingtoneBean
import com.welveno.ringelves.ui.web.WebViewActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareDialogTest {
    private val actions = mutableListOf<Int>()

    private fun open(): ShareDialog {
        val activity = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        return ShareDialog(activity).apply {
            ringtone = RingtoneBean("1", "http://media.example/1.mp3", "", "铃声", "歌手", "30", "1", "", false, Any())
            onShareAction = { actions += it }
            show()
        }
    }

    // singleClick drops a click that comes within 500 ms of the one before.
    private fun click(d: ShareDialog, id: Int) { Thread.sleep(600); d.findViewById<View>(id)!!.performClick() }

    @Test fun weChatShareIsRequestedAndTheSheetClosesOnWeChatsAnswer() {
        val dialog = open()
        click(dialog, R.id.iv_wechat)
        assertEquals("分享失败，请确认已安装微信", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(0), actions)
        assertTrue(dialog.isShowing)
        EventBus.getDefault().post(WeChatAuthEvent(-2, 2))
        assertTrue(dialog.isShowing)
        EventBus.getDefault().post(WeChatAuthEvent(0, 2))
        assertFalse(dialog.isShowing)
        assertFalse(EventBus.getDefault().isRegistered(dialog))
    }

    @Test fun copyPutsTheRingLinkOnTheClipboardAndCloses() {
        val dialog = open()
        click(dialog, R.id.iv_copy)
        val clipboard = dialog.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("http://media.example/1.mp3", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals(listOf(2), actions)
        assertFalse(dialog.isShowing)
        assertFalse(EventBus.getDefault().isRegistered(dialog))
    }
}
