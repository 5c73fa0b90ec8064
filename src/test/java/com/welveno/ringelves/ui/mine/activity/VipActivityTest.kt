/*
 * Tests the membership page against the local server. It signs a user in, opens the page from the
 * main screen's entry button, and checks the member types, the pay button's price spans, and the
 * agreement and payment-method checks. It then checks the member info both before and after a paid
 * order. PayTask.setPaid decides here whether a payment completes, and ProjectConfig.removeAdFeed
 * is global. For that reason reset() restores both after each test, along with the server
 * property. A second test follows each agreement link to the web page it starts.
 */
package com.welveno.ringelves.ui.mine.activity

import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.welveno.base.config.ProjectConfig
import com.welveno.base.util.MMKVUtil
import com.welveno.ringbox.R
import com.welveno.ringelves.ui.awaitUntil
import com.welveno.ringelves.ui.main.MainActivity
import com.welveno.ringelves.ui.web.WebViewActivity
import com.welveno.startover_lib.net.ServerSetting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import server.Users

@RunWith(RobolectricTestRunner::class)
class VipActivityTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own server; reset() stops
     * it.
     */
    private val server = StandInServer().start()

    @Before fun pointAppAtServer() { System.setProperty(ServerSetting.PROPERTY, server.url) }

    @After fun reset() {
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop()
        // Both values outlive a single test, so they are put back here to keep one test's paid
        // state out of the next.
        PayTask.setPaid(false)
        ProjectConfig.removeAdFeed = false
    }

    // clickNoRepeat drops a click that comes within 500 ms of the one before.
    private fun click(v: View) { Thread.sleep(600); v.performClick() }

    /**
     * Returns the text covered by each span of the given type, for example ["20.00"] for the
     * strike-through on the pay button.
     */
    private fun Spanned.spanned(type: Class<*>) = getSpans(0, length, type).map { subSequence(getSpanStart(it), getSpanEnd(it)).toString() }

    private fun toastAfter(action: () -> Unit): String {
        // The toast record is cleared first, so the text returned must come from action.
        ShadowToast.reset(); action()
        return awaitUntil("toast") { ShadowToast.getTextOfLatestToast() }
    }

    @Test fun memberPageFromTheMainScreenSellsTheTypesAndRefreshesAfterAPaidOrder() {
        // The consent flag and a freshly signed-in token are stored before MainActivity is built,
        // so it starts as that user.
        MMKVUtil.save("privacy_consent", true)
        MMKVUtil.save("token", Users.signIn("13800000001"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val entries = main.requireViewById<LinearLayout>(R.id.ll_entries)
        // Among the entry buttons, picks the last one with this label and clicks it through the
        // debounced helper.
        click((0 until entries.childCount).map { entries.getChildAt(it) as Button }.last { it.text == "开通会员" })
        // Builds the member page from the intent the main screen actually started.
        val vip = Robolectric.buildActivity(VipActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val b = vip.binding

        // The member types arrive from the server, so the test waits for all three rows.
        awaitUntil("member types") { b.comboList.childCount.takeIf { it == 3 } }
        assertEquals("连续包月\n￥15.00", (b.comboList.getChildAt(0) as TextView).text.toString())
        val pay = b.payButton.text as Spanned
        // The price layout is worked out here: 20.00 is struck through, 15.00 is styled, and the
        // discount line shows 20.00 − 15.00 = 5.00.
        assertEquals("立即支付\t\t￥15.00\t\t20.00", pay.toString())
        assertEquals(listOf("20.00"), pay.spanned(StrikethroughSpan::class.java))
        assertEquals(listOf("15.00"), pay.spanned(StyleSpan::class.java))
        assertEquals("已优惠5.00元", b.discountText.text.toString())
        // Choosing the second type hides the discount view and marks that row as selected.
        click(b.comboList.getChildAt(1))
        assertEquals(View.GONE, b.discountView.visibility)
        assertTrue(b.comboList.getChildAt(1).isSelected)
        click(b.comboList.getChildAt(0))
        awaitUntil("member info") { b.memberInfo.text.takeIf { it == "您还不是会员" } }
        assertEquals("立即开通", b.renewLabel.text.toString())

        // The order of these checks matters. With the agreement unchecked, payment is refused.
        // With the payWechat choice, the install prompt appears. With payAlipay but not yet paid,
        // the order is reported as unfinished and nothing changes.
        assertEquals("请先阅读并同意会员服务协议", toastAfter { click(b.payButton) })
        b.agreementCheck.performClick()
        b.payWechat.performClick()
        assertEquals("请先安装微信", toastAfter { click(b.payButton) })
        b.payAlipay.performClick()
        assertEquals("支付未完成", toastAfter { click(b.payButton) })
        assertEquals("您还不是会员", b.memberInfo.text.toString())
        assertFalse(ProjectConfig.removeAdFeed)

        // From here the payment succeeds, and the page must refresh to show an expiry, the renew
        // label, and the ad-free flag.
        PayTask.setPaid(true)
        click(b.payButton)
        awaitUntil("member info after paying") { b.memberInfo.text.takeIf { it.startsWith("会员有效期至") } }
        assertEquals("立即续费", b.renewLabel.text.toString())
        assertTrue(ProjectConfig.removeAdFeed)
    }

    @Test fun agreementLinksOpenTheMemberAndRenewalPages() {
        val vip = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        val view = vip.binding.agreementText
        val text = view.text as Spanned
        // The agreement text carries exactly two clickable spans, in this order.
        assertEquals(listOf("《会员服务协议》", "《自动续费协议》"), text.spanned(ClickableSpan::class.java))
        // Each span's onClick must start WebViewActivity. Its url extra is collected for the
        // prefix checks that follow.
        val urls = text.getSpans(0, text.length, ClickableSpan::class.java).map {
            it.onClick(view)
            shadowOf(vip).nextStartedActivity.also { i -> assertEquals(WebViewActivity::class.java.name, i.component!!.className) }.getStringExtra("url")!!
        }
        assertTrue(urls[0], urls[0].startsWith("http://dashboard.vendor.example/member?"))
        assertTrue(urls[1], urls[1].startsWith("http://dashboard.vendor.example/auto_renewal?"))
    }
}
