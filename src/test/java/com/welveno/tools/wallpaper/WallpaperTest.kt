/*
 * Robolectric tests of the wallpaper screens: WallpaperVideoFragment's grids, ImagePreviewActivity
 * setting bitmaps, the live-wallpaper download and the no-network view. Each test starts its own
 * StandInServer and points ServerSetting.PROPERTY at it. Native graphics mode decodes real images,
 * so pixels can be compared, and WallpaperManagerShadow records each bitmap that would be set as
 * wallpaper. Most tests add the fragment to a plain AppCompatActivity and use awaitUntil to wait
 * for server data to reach its adapter. One test enters from MainActivity's launcher entry
 * instead.
 */
package com.welveno.tools.wallpaper

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didichuxing.doraemonkit.util.Utils as DebugKitUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.welveno.ringelves.ui.StubActivity
import com.welveno.ringelves.ui.awaitUntil
import com.welveno.ringelves.ui.main.MainActivity
import com.welveno.startover_lib.net.ServerSetting
import com.welveno.tools.R
import com.welveno.tools.util.AriaDownloadManagement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [WallpaperManagerShadow::class])
class WallpaperTest {
    private val server = StandInServer().start()

    @Before fun point() { System.setProperty(ServerSetting.PROPERTY, server.url) }

    @After fun stop() {
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop()
    }

    /**
     * The controller is kept so a test can recreate the activity; host reads from it, and both are
     * built on first use.
     */
    private val controller by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup() }
    private val host by lazy { controller.get() }

    private fun open(fragment: WallpaperVideoFragment): WallpaperVideoFragment = fragment.also {
        // commitNow adds the fragment synchronously, so its view exists once open returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    private val WallpaperVideoFragment.grid get() = requireView().findViewById<RecyclerView>(R.id.fragment_video_recycler)

    /**
     * Waits 510 ms so the previous click no longer blocks this one; it does not idle the main
     * looper, so callers wait with awaitUntil instead.
     */
    private fun click(view: View) { Thread.sleep(510); assertTrue(view.performClick()) }

    @Test fun videoGridFromTheLauncherPagesWithAdRows() {
        // The class list is fetched straight from the API first, which pins the two class names
        // the server offers.
        val classes = runBlocking { getApiWallpaper().getWallpaperClassList(hashMapOf()) }.data.records
        assertEquals(listOf("风景", "动漫"), classes.map { it.name })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val entries = main.requireViewById<LinearLayout>(com.welveno.ringbox.R.id.ll_entries)
        // The launcher entry is found by its label among ll_entries' TextView children; single
        // fails if there is no match or more than one.
        click((0 until entries.childCount).map { entries.getChildAt(it) as TextView }.single { it.text == "视频壁纸" })
        val stub = Robolectric.buildActivity(StubActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // StubActivity holds the fragment under its class name as tag.
        val fragment = stub.supportFragmentManager.findFragmentByTag(WallpaperVideoFragment::class.java.name) as WallpaperVideoFragment
        val adapter = fragment.adapter!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // autoRefresh waits 400 ms when the view was not attached yet
        // The wait ends only on the page whose first id is 1001, so an empty or stale list does
        // not end it early.
        awaitUntil("first page") { adapter.getData().takeIf { (it.first() as VideoItemBean).id == 1001 } }
        assertEquals(20, adapter.getData().size)
        assertEquals("风景 1" to "https://files.example/wallpaper/clip.mp4", adapter.getData().first().let { (it as VideoItemBean).title to it.videoUrl })
        // With 20 items, the ad rows sit at 2, 7, 12, 17 and 22, one every five positions, for 25
        // rows in all.
        assertEquals(listOf(2, 7, 12, 17, 22), (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == 1 })

        fragment.onLoadMore(fragment.requireView().findViewById<SmartRefreshLayout>(R.id.fragment_video_smart))
        awaitUntil("second page") { adapter.getData().takeIf { it.size == 23 } }
        assertEquals(1023, (adapter.getData().last() as VideoItemBean).id)
        assertEquals(2, fragment.pageIndex)
        // After the second page there are 23 items plus six ad rows, which fits the same spacing
        // with a sixth ad at 27, for 29 rows.
        assertEquals(23 + 6, adapter.itemCount)
    }

    @Test fun staticGridPreviewsTheTappedWallpaperAndSetsItOnEachScreen() {
        // The first debug-kit call comes on the IO thread (ScreenUtils in setWallpaperImage): the
        // kit's holder must already hold this test's application, started by App's start-up.
        assertSame(RuntimeEnvironment.getApplication(), runBlocking(Dispatchers.IO) { DebugKitUtils.getApp() })
        val fragment = open(WallpaperVideoFragment.newInstance(2, true, 2))
        val grid = fragment.grid
        awaitUntil("wallpapers") { grid.adapter?.takeIf { it.itemCount == 6 } }
        val spans = (grid.layoutManager as GridLayoutManager).spanSizeLookup
        // Position 2 spans two columns; its neighbours take one each.
        assertEquals(listOf(1, 1, 2, 1), (0..3).map { spans.getSpanSize(it) })

        val cell = awaitUntil("laid out cell") { grid.findViewHolderForAdapterPosition(1) }
        click(cell.itemView)
        val preview = Robolectric.buildActivity(ImagePreviewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // set is a companion map shared by every shadow instance, so it is cleared first to drop
        // bitmaps left by earlier tests.
        val wallpapers = WallpaperManagerShadow.set.apply { clear() }
        click(preview.findViewById(R.id.wallpaper_set_desktop))
        awaitUntil("desktop wallpaper") { wallpapers[WallpaperManager.FLAG_SYSTEM] }
        // Setting the desktop writes only the FLAG_SYSTEM entry.
        assertNull(wallpapers[WallpaperManager.FLAG_LOCK])
        assertEquals("壁纸设置成功", awaitUntil("toast") { ShadowToast.getTextOfLatestToast() }) // shown after setBitmap, back on Main
        click(preview.findViewById(R.id.wallpaper_set_lock))
        val lock = awaitUntil("lock wallpaper") { wallpapers[WallpaperManager.FLAG_LOCK] }
        // The lock bitmap has the width of the screen, not necessarily that of the source image.
        assertEquals(preview.resources.displayMetrics.widthPixels, lock.width)

        wallpapers.clear()
        click(preview.findViewById(R.id.wallpaper_set_both))
        // Setting both screens fills both flags.
        awaitUntil("both wallpapers") { wallpapers.takeIf { it.size == 2 } }
        // The path is relative to the working directory of the test run; the source image's pixel
        // at 0,0 must match each bitmap that was set.
        val green = File("stubs/server/data/wallpaper/green.png").readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }.getPixel(0, 0)
        assertEquals(listOf(green, green), wallpapers.values.map { it.getPixel(0, 0) })
    }

    @Test fun groupTypeListsTheGroupsOfItsClass() {
        val fragment = open(WallpaperVideoFragment.newInstance(3, true, 3))
        val adapter = fragment.wallpaperAdapter!!
        awaitUntil("groups") { adapter.takeIf { it.itemCount == 2 } }
        // size is compared as a String, as the records carry it.
        assertEquals(listOf("风景" to "26", "动漫" to "5"), fragment.wallpaperRecords.map { it.title to it.size })

        // recreate destroys and rebuilds the activity, and the fragment manager restores the
        // fragment, so the new one is looked up by container id rather than through the old
        // reference.
        controller.recreate()
        val recreated = controller.get().supportFragmentManager.findFragmentById(android.R.id.content) as WallpaperVideoFragment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // autoRefresh waits 400 ms when the view was not attached yet
        awaitUntil("groups after recreation") { recreated.wallpaperAdapter?.takeIf { it.itemCount == 2 } }
    }

    @Test fun liveWallpaperSavesTheVideoAndOpensTheChooserOnTheAppsService() {
        // The download manager is set up with the host before the video is saved.
        AriaDownloadManagement.getInstance().initDownload(host)
        var result: String? = null
        WallpaperUtils.setDynamicPicturesImage(host, "https://files.example/wallpaper/clip.mp4", true) { result = it }
        awaitUntil("video saved") { result }
        assertEquals("", result)
        val video = File(AriaDownloadManagement.getInstance().getDOWNLOAD_SELECT_DYNAMIC_DIR_PATH(), "video.mp4")
        // A length equal to the served file's shows the whole video was saved as video.mp4 in the
        // dynamic-wallpaper folder.
        assertEquals(File("stubs/server/data/wallpaper/clip.mp4").length(), video.length())
        // The chooser is started for a result with DynamicVideo_CODE, so the app can tell that
        // reply apart from others.
        val chooser = shadowOf(host).nextStartedActivityForResult
        assertEquals(WallpaperUtils.DynamicVideo_CODE, chooser.requestCode)
        @Suppress("DEPRECATION")
        val service = chooser.intent.getParcelableExtra<ComponentName>("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT")
        assertEquals(VideoWallpaperService::class.java.name, service!!.className)
        val declared = host.packageManager.queryIntentServices(Intent(WallpaperService.SERVICE_INTERFACE).setPackage(host.packageName), 0)
        // The manifest must declare exactly one wallpaper service in this package, the one the
        // chooser names.
        assertEquals(listOf(service.className), declared.map { it.serviceInfo.name })
    }

    @Test fun serverDownWithoutNetworkShowsTheNoNetworkView() {
        // With the server stopped and no active network, the fragment is expected to show the
        // no-network message.
        server.stop()
        val connectivity = host.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the device report that it has no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val fragment = open(WallpaperVideoFragment.newInstance(1))
        val empty = fragment.requireView().findViewById<View>(R.id.fragment_video_null_data)
        awaitUntil("no-network view") { empty.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(host.getString(R.string.null_data_network), empty.findViewById<TextView>(R.id.tv_null_data).text.toString())
    }
}
