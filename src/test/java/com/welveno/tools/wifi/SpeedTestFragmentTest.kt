/*
 * Robolectric tests that drive the speed-test fragment, hosted in a StubActivity, against a
 * StandInServer whose URL reaches the app through the ServerSetting.PROPERTY system property. Both
 * tests open the fragment with openFragment, press its controls through click, which also plays
 * out an ad dialog the press raises, and follow each started screen with opened. setUp sets the
 * property and grants permissions first; tearDown clears the property and stops the server so
 * neither carries into later tests.
 */
package com.welveno.tools.wifi

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welveno.ringelves.ui.StubActivity
import com.welveno.ringelves.ui.awaitUntil
import com.welveno.startover_lib.net.ServerSetting
import com.welveno.tools.R
import com.welveno.tools.activity.NetWorkLibActivity
import com.welveno.tools.activity.PingLibActivity
import com.welveno.tools.activity.ScanningInternetLibActivity
import com.welveno.tools.wifi.ui.activity.NetAccelerationActivity
import com.welveno.tools.wifi.ui.adapter.SpeedTestFragmentHistoryAdapter
import com.welveno.tools.wifi.ui.fragment.SpeedTestFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import server.StandInServer
import java.net.InetAddress
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SpeedTestFragmentTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts its own server here and
     * tearDown stops it.
     */
    private val server = StandInServer().start()
    /**
     * Read on every access rather than stored, as Robolectric sets up a new Application for each
     * test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        System.setProperty(ServerSetting.PROPERTY, server.url)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After fun tearDown() {
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop()
    }

    /** Clicks [view]; a reward video that opens is watched to its reward and closed, as a user would. */
    private fun click(view: View) {
        // Consecutive clicks through this helper are thus at least 510 ms apart in wall-clock
        // time.
        Thread.sleep(510)
        // performClick returns false when the view has no click listener, so an unwired control
        // fails here.
        assertTrue(view.performClick())
        val looper = shadowOf(Looper.getMainLooper())
        // At most 200 rounds of 10 ms looper time plus a 10 ms real sleep, about 2 s of each,
        // before click stops waiting for an ad and returns.
        repeat(200) {
            looper.idleFor(Duration.ofMillis(10))
            // An ad is the newest showing dialog holding a view tagged ad_control; idling 5 s of
            // looper time lets its delayed steps run before it is dismissed, and return ends the
            // wait early.
            ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.window!!.decorView.findViewWithTag<View>("ad_control") != null }
                ?.let { ad -> looper.idleFor(Duration.ofSeconds(5)); ad.dismiss(); looper.idle(); return }
            Thread.sleep(10)
        }
    }

    /**
     * The started intent is taken off the shadow's queue, so each one is opened once; setup() then
     * runs the activity through create, start and resume with that intent.
     */
    private inline fun <reified A : Activity> opened(from: Activity): A =
        Robolectric.buildActivity(A::class.java, shadowOf(from).nextStartedActivity.also {
            assertEquals(A::class.java.name, it.component!!.className)
        }).setup().get()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun openFragment(): Pair<Activity, View> {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        StubActivity.start(from, SpeedTestFragment::class.java.name)
        val host = opened<StubActivity>(from)
        // The fragment is looked up by its class name as tag, the same string given to
        // StubActivity.start.
        return host to host.supportFragmentManager.findFragmentByTag(SpeedTestFragment::class.java.name)!!.requireView()
    }

    @Test fun speedTestShowsSpeedsAndSavesHistoryThenOpensAcceleration() {
        val (host, view) = openFragment()
        val history = view.findViewById<RecyclerView>(R.id.must_spt_rcv).adapter as SpeedTestFragmentHistoryAdapter
        val before = history.data.size
        // An unreachable speed host ends the test with a retry toast and keeps the history.
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:1")
        click(view.findViewById(R.id.must_start_spt_rl))
        awaitUntil("failed test") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "网络超时，请重试" } }
        assertEquals("开始测速", view.text(R.id.must_start_spt_tv))
        assertEquals(before, history.data.size)

        System.setProperty(ServerSetting.PROPERTY, server.url)
        click(view.findViewById(R.id.must_start_spt_rl))
        awaitUntil("finished test") { view.text(R.id.must_start_spt_tv).takeIf { it == "网络检测" } }
        assertEquals("测速已完成，您可点击立即进行网络检测", ShadowToast.getTextOfLatestToast())
        // Two decimals and a unit are required: 12.34MB matches, while 12.3MB and 12.34 do not.
        val speed = Regex("\\d+\\.\\d\\d(B|KB|MB|GB)")
        assertTrue(speed.matches(view.text(R.id.must_spt_dl_tv)))
        assertTrue(speed.matches(view.text(R.id.must_spt_up_tv)))
        val ping = view.text(R.id.must_spt_ping_tv).toInt()
        assertEquals(before + 1, history.data.size)
        // The new record is expected at index 0 and must carry the very values shown on screen.
        history.data[0].let {
            assertEquals(view.text(R.id.must_spt_dl_tv), it.downloadSpeed)
            assertEquals(view.text(R.id.must_spt_up_tv), it.uploadSpeed)
            assertEquals(ping, it.delay)
        }

        // Once a test has finished, the same button opens the acceleration screen and its label
        // goes back.
        click(view.findViewById(R.id.must_start_spt_rl))
        assertEquals("开始测速", view.text(R.id.must_start_spt_tv))
        val screen = opened<NetAccelerationActivity>(host)
        fun acceleration(): View = awaitUntil("acceleration result") {
            // Each poll advances 500 ms of looper time so the acceleration's timed progress can
            // reach 100%.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            screen.findViewById<View>(R.id.must_result_ll).takeIf { it.visibility == View.VISIBLE }
        }
        val result = acceleration()
        assertEquals("100%", screen.findViewById<TextView>(R.id.must_progress_tv).text.toString())
        assertEquals(View.VISIBLE, result.findViewById<View>(R.id.must_result_first_ll).visibility)
        assertTrue(Regex("\\d+%").matches(result.text(R.id.must_first_tv1)))
        assertTrue(Regex("\\d+项").matches(result.text(R.id.must_first_tv2)))
    }

    @Test fun appDelaysAndLibScreensReachOnlyThisMachine() {
        val (host, view) = openFragment()
        click(view.findViewById(R.id.must_spt_game_ll))
        val game = view.findViewById<TextView>(R.id.must_spt_game_tv)
        awaitUntil("game delay") { game.takeIf { it.visibility == View.VISIBLE } }
        assertTrue(Regex("\\d+ms").matches(game.text))

        click(view.findViewById(R.id.must_ping_test_tv))
        val ping = opened<PingLibActivity>(host)
        ping.findViewById<EditText>(R.id.must_ping_host_et).setText("pvp.qq.com")
        click(ping.findViewById(R.id.must_ping_start_tv))
        awaitUntil("ping") { ping.findViewById<TextView>(R.id.must_ping_result_tv).text.takeIf { it.endsWith("ms") } }

        // Both Wi-Fi screens need Wi-Fi and GPS on.
        click(view.findViewById(R.id.must_net_test_tv))
        // Before the shadows below are set, the press only shows this toast.
        assertTrue(ShadowToast.showedToast("请检查WiFi、GPS是否打开"))
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Reports an active, connected Wi-Fi network; with the GPS provider enabled and the
        // connection info set below, both checks pass.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val wifi = ShadowWifiInfo.newInstance().also {
            shadowOf(it).setSSID("home")
            shadowOf(it).setInetAddress(InetAddress.getByName("127.0.0.1"))
        }
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(wifi)

        click(view.findViewById(R.id.must_net_test_tv))
        val network = opened<NetWorkLibActivity>(host)
        // SSID and IP on this screen come from the WifiInfo set above.
        assertEquals("home", network.window.decorView.text(R.id.must_net_ssid_tv))
        assertEquals("127.0.0.1", network.window.decorView.text(R.id.must_net_ip_tv))

        click(view.findViewById(R.id.must_scanning_test_tv))
        val scan = opened<ScanningInternetLibActivity>(host)
        assertEquals("发现1台设备", scan.window.decorView.text(R.id.must_scanning_count_tv))
        val list = scan.findViewById<RecyclerView>(R.id.must_scanning_rv)
        awaitUntil("device row") { list.findViewHolderForAdapterPosition(0) }.itemView.let {
            assertEquals("当前设备", it.text(R.id.must_item_device_name_tv))
            assertEquals("127.0.0.1", it.text(R.id.must_item_device_ip_tv))
        }
    }
}
