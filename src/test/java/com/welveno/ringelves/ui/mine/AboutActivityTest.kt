package com.welveno.ringelves.ui.mine

import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import com.welveno.ringbox.R
import com.welveno.ringelves.ui.main.MainActivity
import com.welveno.ringelves.ui.mine.activity.AboutActivity
import com.welveno.ringelves.ui.web.WebViewActivity
import com.welveno.startover_lib.net.ServerSetting
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    private val server = StandInServer().start()

    @Before fun setUp() { System.setProperty(ServerSetting.PROPERTY, server.url) }

    @After fun tearDown() { System.clearProperty(ServerSetting.PROPERTY); server.stop() }

    @Test fun aboutFromMainShowsVersionAndChannelAndEachLinkOpensItsOwnPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val entries = main.requireViewById<LinearLayout>(R.id.ll_entries)
        // Waits past the repeat-click window before the single click on the about entry.
        Thread.sleep(600)
        (0 until entries.childCount).map { entries.getChildAt(it) as TextView }
            .single { it.text == main.getString(R.string.entry_about) }.performClick()
        // The about screen is built from the intent the main screen started, so it gets whatever
        // extras that click put in.
        val about = Robolectric.buildActivity(AboutActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The version text carries the version name and then the channel alias, with exactly this
        // spacing.
        assertEquals("当前版本： 1.0.0 official ", about.requireViewById<TextView>(R.id.tv_version).text.toString())
        assertEquals("关于我们", about.requireViewById<TextView>(R.id.title).text.toString())

        for ((link, title) in listOf(R.id.tv_policy to "隐私政策", R.id.tv_terms to "用户协议")) {
            about.requireViewById<View>(link).performClick()
            val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(about).nextStartedActivity).setup().get()
            val loaded = shadowOf(web.requireViewById<WebView>(R.id.web_view)).lastLoadedUrl
            assertTrue(loaded, loaded.startsWith(server.url) && loaded.contains("aliasCode=official"))
            // Fetched outside the app on the test thread; execute() blocks until the server
            // answers.
            val page = OkHttpClient().newCall(Request.Builder().url(loaded).build()).execute().body()!!.string()
            assertTrue(page, page.contains("<h1>$title</h1>"))
        }
    }
}
