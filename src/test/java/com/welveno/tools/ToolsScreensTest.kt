/*
 * Robolectric tests that open the tools screens, drive them by clicks and check what the server's
 * answers put on screen. One StandInServer serves the whole class, started in @BeforeClass and
 * stopped in @AfterClass, so its state carries over from one test to the next. Screens are started
 * through their startActivity helpers and then built from the started intent by opened. waitUntil
 * polls the main looper until server replies are shown, and click spaces clicks so each one
 * registers. The fortune test also walks YunShiFragment through its tabs, the sign picker dialog,
 * two detail screens and a rebuilt view.
 */
package com.welveno.tools

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.welveno.startover_lib.net.ServerSetting
import com.welveno.tools.activity.BirthdayPersonResultActivity
import com.welveno.tools.activity.BloodMatchActivity
import com.welveno.tools.activity.BloodMatchResultActivity
import com.welveno.tools.activity.TipsDetailActivity
import com.welveno.tools.activity.ZipCodeActivity
import com.welveno.tools.activity.ZodiacQueryResultActivity
import com.welveno.tools.activity.ZodiacTextDetailActivity
import com.welveno.tools.fragment.YunShiFragment
import com.welveno.tools.util.storage.UserInfoPreference
import com.welveno.tools.view.rating.BaseRatingBar
import com.welveno.tools.wifi.ui.activity.NetAccelerationActivity
import kotlinx.coroutines.Job
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import server.ToolsRoutes
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ToolsScreensTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic fun startServer() {
            server = StandInServer().start()
            // The property tells the network layer which server to call; it is cleared again after
            // the last test.
            System.setProperty(ServerSetting.PROPERTY, server.url)
        }

        @AfterClass @JvmStatic fun stopServer() {
            server.stop()
            System.clearProperty(ServerSetting.PROPERTY)
        }
    }

    /**
     * Built on first use, so only tests that start screens from it create it; JUnit's new instance
     * per test gives each test its own host.
     */
    private val host: Activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    /**
     * Polls for up to 10 seconds: it sleeps 20 ms so background network threads can finish, then
     * idles the main looper so their posted results reach the views; check throws
     * IllegalStateException on timeout.
     */
    private fun waitUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Clicks after the no-repeat window of the previous click. */
    private fun click(view: View) {
        Thread.sleep(510)
        // performClick returns true only when a click listener handled the view, so a missing
        // listener fails here; idling afterwards runs whatever the click posted.
        assertTrue(view.performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Takes the next intent the source activity started, checks it targets A, then builds and sets
     * up A with that same intent so its extras reach the screen.
     */
    private inline fun <reified A : Activity> opened(from: Activity): A =
        Robolectric.buildActivity(A::class.java, shadowOf(from).nextStartedActivity.also {
            assertEquals(A::class.java.name, it.component!!.className)
        }).setup().get()

    /**
     * Both helpers read a TextView by id as a String, one from an activity and one from a
     * fragment's view.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test fun birthdayShowsItsPersonality() {
        // 3 and 5 are the month and day, as the subtitle checked below begins with 3月5日.
        BirthdayPersonResultActivity.startActivity(host, null, 3, 5)
        val screen = opened<BirthdayPersonResultActivity>(host)
        // The content text is filled only after the server answers, so the subtitle is read only
        // once the content is there.
        waitUntil { screen.text(R.id.must_content_tv).isNotEmpty() }
        assertEquals("3月5日  双鱼座，浪漫敏感，富有同情", screen.text(R.id.must_sub_title_tv))
        assertTrue(screen.text(R.id.must_content_tv).startsWith("生于3月5日的人属双鱼座"))
    }

    @Test fun pickedBloodTypesOpenTheirMatch() {
        BloodMatchActivity.startActivity(host)
        val screen = opened<BloodMatchActivity>(host)
        click(screen.findViewById(R.id.must_male_b_any))
        click(screen.findViewById(R.id.must_female_o_any))
        // Picking male B shows the B marker and leaves the A marker INVISIBLE rather than GONE, so
        // it still takes its space in the layout.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.must_male_type_b_any).visibility)
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.must_male_type_a_any).visibility)
        // The query starts the result screen from BloodMatchActivity, so the intent is taken from
        // screen, not from host.
        click(screen.findViewById(R.id.must_blood_query_any))
        val result = opened<BloodMatchResultActivity>(screen)
        waitUntil { result.text(R.id.must_content_tv).isNotEmpty() }
        assertEquals("男B型  女O型", result.text(R.id.must_sub_title_tv))
        assertEquals("配对指数 75：相处融洽", result.text(R.id.must_title_tv))
    }

    @Test fun zodiacRecordByKeywordAndMissingKeywordRefused() {
        ZodiacQueryResultActivity.startActivity(host, "属鼠")
        val screen = opened<ZodiacQueryResultActivity>(host)
        waitUntil { screen.text(R.id.tvZodiacName).isNotEmpty() }
        assertEquals("鼠", screen.text(R.id.tvZodiacName))
        assertEquals("吉祥方位：东南", screen.text(R.id.tvZodiacFw))
        assertEquals("感情细腻，重视家庭。", screen.text(R.id.tvZodiacAq))

        // An empty keyword is checked straight after setup with no polling: the toast is shown and
        // the screen is finishing by then.
        ZodiacQueryResultActivity.startActivity(host, "")
        val refused = opened<ZodiacQueryResultActivity>(host)
        assertEquals("加载错误", ShadowToast.getTextOfLatestToast())
        assertTrue(refused.isFinishing)
    }

    @Test fun postcodeIsCheckedLookedUpAndCopied() {
        ZipCodeActivity.startActivity(host)
        val screen = opened<ZipCodeActivity>(host)
        val input = screen.findViewById<EditText>(R.id.must_zip_content_et)
        val query = screen.findViewById<View>(R.id.must_zip_query_any)
        // The result panel stays GONE until a lookup succeeds.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.must_zip_result_any).visibility)

        input.setText("012345")
        click(query)
        // This is read straight after the click with no polling, so this format check answers on
        // the main thread.
        assertEquals("请输入正确的邮政编码", ShadowToast.getTextOfLatestToast())

        input.setText("999999")
        click(query)
        waitUntil { ShadowToast.getTextOfLatestToast() == "未查询到该邮政编码" }

        input.setText("100000")
        click(query)
        waitUntil { screen.text(R.id.must_zip_code_tv).isNotEmpty() }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.must_zip_result_any).visibility)
        // The address parts are joined with tab characters, and the copy button puts the same
        // string on the clipboard.
        assertEquals("北京市\t北京市\t东城区\t东华门街道", screen.text(R.id.must_zip_address_tv))
        click(screen.findViewById(R.id.must_zip_copy_any))
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("北京市\t北京市\t东城区\t东华门街道", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
    }

    @Test fun secondAccelerationWithinTheHourShowsOnlyTheRepeatPanel() {
        fun accelerate(): NetAccelerationActivity {
            NetAccelerationActivity.startActivity(host)
            val screen = opened<NetAccelerationActivity>(host)
            waitUntil {
                // Each poll also moves the main-looper clock forward 500 ms, so the screen's
                // delayed steps run without real waiting.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                screen.findViewById<View>(R.id.must_result_ll).visibility == View.VISIBLE
            }
            return screen
        }
        // On the first run, the first-time panel is shown.
        assertEquals(View.VISIBLE, accelerate().findViewById<View>(R.id.must_result_first_ll).visibility)
        // The second run follows seconds after the first, and the screen treats it as a repeat:
        // the first-time panel is GONE and the repeat panel VISIBLE.
        val repeat = accelerate()
        assertEquals(View.GONE, repeat.findViewById<View>(R.id.must_result_first_ll).visibility)
        assertEquals(View.VISIBLE, repeat.findViewById<View>(R.id.must_result_no_first_ll).visibility)
    }

    @Test fun fortuneForEachPeriodAndSwitchToAnotherSign() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = YunShiFragment.getInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        // Waits until the summary names the sign and the period, then checks each field against
        // the fortune data for that pair.
        fun shows(sign: String, type: String) {
            val label = mapOf("today" to "今日", "week" to "本周", "month" to "本月", "year" to "本年")[type]
            waitUntil { view.text(R.id.must_summary_tv).startsWith("$sign${label}运势") }
            // The expected values are computed by calling ToolsRoutes directly, so the screen is
            // checked against ToolsRoutes' own output rather than fixed strings.
            val fate = ToolsRoutes.fate(ToolsRoutes.starOf(if (sign == "白羊座") 4 else 5, 1), type)
            @Suppress("UNCHECKED_CAST") val up = fate["up"] as Map<String, Any>
            assertEquals(up["summary"], view.text(R.id.must_summary_tv))
            // Ratings are compared with the map values as they are, so the bar must show exactly
            // the number the route gives.
            assertEquals(up["synthesis"], view.findViewById<BaseRatingBar>(R.id.must_synthetical_rating).rating)
            assertEquals(up["love"], view.findViewById<BaseRatingBar>(R.id.must_love_rating).rating)
            assertEquals(up["number"], view.text(R.id.must_luck_num_tv))
            // The wealth block shows only for month and year; the health block stays hidden for
            // every period.
            val wealth = if (type == "month" || type == "year") View.VISIBLE else View.GONE
            assertEquals(wealth, view.findViewById<View>(R.id.layout_treasure).visibility)
            assertEquals(View.GONE, view.findViewById<View>(R.id.must_layout_health_any).visibility)
        }
        shows("白羊座", "today")
        // Before any pick, the fragment shows 白羊座 and saves it as the user's sign.
        assertEquals("白羊座", UserInfoPreference.getInstance().constellation)
        // Tabs are clicked in the order week, month, year, so the year tab is still selected when
        // the sign changes below.
        for ((tab, type) in listOf(R.id.must_layout_week_any to "week", R.id.must_layout_month_any to "month",
            R.id.must_layout_year_any to "year")) {
            click(view.findViewById(tab))
            shows("白羊座", type)
        }

        click(view.findViewById(R.id.must_switch_constellation_any))
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.must_constellation_rv)
        // The dialog's list fills asynchronously; position 1 holds 金牛座, the sign checked next.
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        click(list.findViewHolderForAdapterPosition(1)!!.itemView)
        // Switching the sign keeps the year period and updates both the header and the saved
        // preference.
        shows("金牛座", "year")
        assertEquals("金牛座", view.text(R.id.must_star_name_tv))
        assertEquals("金牛座", UserInfoPreference.getInstance().constellation)

        click(view.findViewById(R.id.must_tip_male_any))
        // The tip is started from the fragment's activity, so the intent is taken from activity.
        val tips = opened<TipsDetailActivity>(activity)
        waitUntil { tips.text(R.id.must_title_tv).isNotEmpty() }
        assertEquals("金牛座·男生", tips.text(R.id.must_title_tv))

        val chat = view.findViewById<RecyclerView>(R.id.must_star_chat_rv)
        waitUntil { chat.findViewHolderForAdapterPosition(0) != null }
        // The detail screen is read without waiting, so its title and content must already be in
        // place once it is set up.
        click(chat.findViewHolderForAdapterPosition(0)!!.itemView)
        val text = opened<ZodiacTextDetailActivity>(activity)
        assertEquals("金牛座的婚恋", text.text(R.id.must_title_tv))
        assertEquals("金牛座踏实稳重，执着务实，恋爱中真心投入。", text.text(R.id.must_content_tv))

        // Its view made again (back from the back stack): the year tab stays marked, each sign listed once.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        // The fragment's coroutine Job has no children once every load started by the new view has
        // finished; only then is the tab state read.
        waitUntil { fragment.coroutineContext[Job]!!.children.none() }
        assertTrue(fragment.requireView().findViewById<View>(R.id.must_layout_year_any).isSelected)
        click(fragment.requireView().findViewById(R.id.must_switch_constellation_any))
        assertEquals(12, ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.must_constellation_rv).adapter!!.itemCount)
    }
}
