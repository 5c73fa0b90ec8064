/*
 * Tests ShareDialog shown over a WebViewActivity. Pressing WeChat reports action 0 and shows a
 * failure toast, while the sheet stays open. The sheet then closes only when WeChat's answer
 * carries errCode 0. Copy reports action 2, puts the ringtone's link on the clipboard and closes.
 * open() shows a fresh dialog with one ringtone and records every share action code. answer()
 * delivers a SendMessageToWX response through the WeChat SDK's own channel and starts the answer
 * activity that channel asks for. A closed dialog must no longer be registered on the default
 * EventBus.
 */
package com.welveno.ringelves.dialog

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.welveno.ringbox.R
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareDialogTest {
    /**
     * Action codes in the order onShareAction reported them; JUnit makes a new instance per test,
     * so each test starts with an empty list.
     */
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

    /** WeChat's answer to the share, sent the way WeChat sends it: the SDK's channel to the app's answer screen, with WeChat's token. */
    private fun answer(errCode: Int): Activity {
        val app = RuntimeEnvironment.getApplication()
        val extras = Bundle().apply {
            // toBundle writes the response fields, errCode among them, into the extras.
            SendMessageToWX.Resp().also { it.errCode = errCode }.toBundle(this)
            // Adds WeChat's message token next to the response, as WeChat does when it answers.
            putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
        }
        MMessageActV2.send(app, MMessageActV2.Args().apply { targetPkgName = app.packageName; bundle = extras })
        // Robolectric records the intent that send starts instead of launching it, so the activity
        // is built and set up here from that intent.
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
    }

    @Test fun weChatShareIsRequestedAndTheSheetClosesOnWeChatsAnswer() {
        val dialog = open()
        click(dialog, R.id.iv_wechat)
        assertEquals("分享失败，请确认已安装微信", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(0), actions)
        assertTrue(dialog.isShowing)
        // Non-zero code -2: the answer screen finishes, yet the sheet stays open.
        assertTrue(answer(-2).isFinishing)
        assertTrue(dialog.isShowing)
        // Only errCode 0 closes the sheet and unregisters it from EventBus.
        assertTrue(answer(0).isFinishing)
        assertFalse(dialog.isShowing)
        assertFalse(EventBus.getDefault().isRegistered(dialog))
    }

    @Test fun copyPutsTheRingLinkOnTheClipboardAndCloses() {
        val dialog = open()
        click(dialog, R.id.iv_copy)
        val clipboard = dialog.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text is the ringtone's URL, the second argument of its RingtoneBean.
        assertEquals("http://media.example/1.mp3", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals(listOf(2), actions)
        assertFalse(dialog.isShowing)
        assertFalse(EventBus.getDefault().isRegistered(dialog))
    }
}
