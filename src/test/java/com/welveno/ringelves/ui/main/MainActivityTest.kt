/*
 * Checks the main screen's first-run flow under Robolectric. This covers the consent dialog with
 * its two clickable links and its permission list, agreeing or disagreeing with it, and the entry
 * list that agreeing reveals. It also covers the privacy link opening a web page whose host
 * follows the server property, and the teenage-mode prompt that follows consent. Dialogs are found
 * by a view id they contain, taking the last one that is still showing. Each click first sleeps
 * past the app's repeat-click window.
 */
package com.welveno.ringelves.ui.main

import android.app.Dialog
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welveno.ringbox.R
import com.welveno.ringelves.teenage.TeenageActivity
import com.welveno.ringelves.teenage.TeenageModeController
import com.welveno.ringelves.ui.web.WebViewActivity
import com.welveno.startover_lib.net.ServerSetting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Returns the most recently shown dialog that is still open and holds the given view, or null
     * when there is none. The tests use !! where the dialog must be present.
     */
    private fun showing(id: Int): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    // clickNoRepeat drops a click that comes within 500 ms of the one before.
    private fun click(v: View) { Thread.sleep(600); v.performClick() }

    @Test fun firstRunAsksConsentAndSecondRunSkipsIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val consent = showing(R.id.tv_consent)!!
        val text = consent.requireViewById<TextView>(R.id.tv_consent).text as Spanned
        assertTrue(text.startsWith("感谢您信任并使用铃声宝盒"))
        // Collects the text under each clickable span in span order, so the next assertion fixes
        // both which links exist and their order.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() }
        assertEquals(listOf("《用户协议》", "《隐私政策》"), links)
        // Exactly one colour span must start at the same index as the privacy link.
        assertEquals(1, text.getSpans(0, text.length, ForegroundColorSpan::class.java).count { text.getSpanStart(it) == text.indexOf("《隐私政策》") })
        assertTrue(consent.requireViewById<TextView>(R.id.tv_permission_intro).text.startsWith("铃声宝盒稍后会向您申请"))
        // The permission list must hold two rows.
        assertEquals(2, consent.requireViewById<RecyclerView>(R.id.rv_permission).adapter!!.itemCount)

        click(consent.requireViewById<View>(R.id.tv_agree))
        assertFalse(consent.isShowing)
        // Agreeing must close the dialog without finishing the activity.
        assertFalse(main.isFinishing)
        val entries = main.requireViewById<LinearLayout>(R.id.ll_entries)
        assertTrue(entries.isShown)
        // nextStartedActivity takes the next started intent off the queue, so each entry click is
        // checked against its own start. The entry's text is the assertion message, so a failing
        // entry is named.
        for (i in 0 until entries.childCount) {
            click(entries.getChildAt(i))
            assertNotNull((entries.getChildAt(i) as TextView).text.toString(), shadowOf(main).nextStartedActivity)
        }

        // A second activity in the same test must not ask again, so the agreement outlives the
        // first instance.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNull(showing(R.id.tv_consent))
    }

    @Test fun disagreeFinishes() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(showing(R.id.tv_consent)!!.requireViewById<View>(R.id.tv_disagree))
        assertTrue(main.isFinishing)
    }

    @Test fun policyLinkOpensTheWebPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val view = showing(R.id.tv_consent)!!.requireViewById<TextView>(R.id.tv_consent)
        val text = view.text as Spanned
        // Calls the link's span directly instead of clicking the text view. single() fails if the
        // privacy range holds no clickable span or more than one.
        text.getSpans(text.indexOf("《隐私政策》"), text.length, ClickableSpan::class.java).single().onClick(view)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        val url = intent.getStringExtra("url")!!
        // The intent carries the policy address with a fixed host. The next lines set the server
        // property and expect WebViewActivity to load the same address with that host swapped for
        // the property's host.
        assertTrue(url, url.startsWith("http://portal.example/policy?"))
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:8080")
        try {
            val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
            val loaded = shadowOf(web.requireViewById<WebView>(R.id.web_view)).lastLoadedUrl
            assertEquals(url.replace("portal.example", "127.0.0.1:8080"), loaded)
        } finally {
            // Cleared in finally so that a failed assertion does not leave the property set for
            // other tests.
            System.clearProperty(ServerSetting.PROPERTY)
        }
    }

    @Test fun teenagePromptTurnsTheModeOnAndOffWithThePassword() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(showing(R.id.tv_consent)!!.requireViewById<View>(R.id.tv_agree))
        // Consent is followed by a second dialog, whose confirm button starts the teenage screen.
        click(showing(R.id.must_content_tv)!!.requireViewById<View>(R.id.must_confirm_any))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(TeenageActivity::class.java.name, intent.component!!.className)
        val teen = Robolectric.buildActivity(TeenageActivity::class.java, intent).setup().get()
        val password = teen.requireViewById<EditText>(R.id.et_password)
        val confirm = teen.requireViewById<TextView>(R.id.tv_confirm)
        // Types a password and presses confirm. The first entry turns the mode on, a different
        // password is refused with a toast, and the same password again turns the mode off.
        fun enter(pw: String) { password.setText(pw); confirm.performClick() }
        enter("1234")
        assertTrue(TeenageModeController.isTeenageMode())
        enter("9999")
        assertTrue(TeenageModeController.isTeenageMode())
        assertEquals(teen.getString(R.string.teenage_wrong_password), ShadowToast.getTextOfLatestToast())
        enter("1234")
        assertFalse(TeenageModeController.isTeenageMode())
    }
}
