/*
 * Tests the video and local-music view models. The video ones run against the local server. The
 * local-music one reads a media store made up here from an in-memory SQLite table. Video lists are
 * checked for category names, for ad rows inserted after every fourth video, and for collect
 * toggles with their detail and error results. MediaProvider serves only queries and inserts,
 * which is all the local-music test needs.
 */
package com.welveno.ringelves.ui.videoringtone

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore
import com.welveno.ringelves.App
import com.welveno.ringelves.ui.await
import com.welveno.ringelves.ui.awaitErrorLog
import com.welveno.ringelves.ui.awaitUntil
import com.welveno.ringelves.ui.callvideo.viewmodel.CallPreviewViewModel
import com.welveno.ringelves.ui.callvideo.viewmodel.CallVideoFragmentViewModel
import com.welveno.ringelves.ui.local.viewmodel.LocalMusicViewModel
import com.welveno.startover_lib.net.ServerSetting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoViewModelsTest {
    private val server = StandInServer().start()

    @Before fun pointAppAtServer() { System.setProperty(ServerSetting.PROPERTY, server.url) }

    @After fun stop() {
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop()
    }

    @Test fun videoRingsListCategoriesAndPlaceAnAdAfterEveryFourth() {
        val vm = VideoRingtoneListViewModel()
        vm.getVideoCategory()
        assertEquals(listOf("热门", "萌宠", "风景"), vm.categoryLiveData.await().map { it.name })
        vm.getVideoList("603", 1)
        val rows = vm.videoListLiveData.await()
        // Item type 1 marks a video and 2 an ad row. After the fourth video (v5), an ad row
        // follows that still carries v5's bean.
        assertEquals(listOf("v1" to 1, "v2" to 1, "v4" to 1, "v5" to 1, "v5" to 2), rows.map { it.bean!!.id to it.itemType })
        // Ten rows go in, two of them ads. The ads are dropped, and a new ad with no bean goes
        // after every fourth of the eight videos: indices 0–3, ad at 4, 5–8, ad at 9.
        val again = vm.filterAndInsertAds(rows + rows)
        assertEquals(listOf(4, 9) to null, again.indices.filter { again[it].itemType == 2 } to again[4].bean)
    }

    @Test fun callVideoTabsDetailAndCollect() {
        // Three call-video tabs are expected.
        assertEquals(3, CallVideoFragmentViewModel().apply { getTab() }.cols.await().size)
        val vm = CallPreviewViewModel()
        var collected: Boolean? = null
        // Collecting reports true to the callback and shows the success toast.
        vm.doRingCollectRing("v1", true) { collected = it }
        assertEquals(true, awaitUntil("collect") { collected })
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast())
        var detail: String? = null
        // The callback joins name and isCollect into one string, which is then compared whole.
        vm.getVideoInfo("v1") { detail = it.name + it.isCollect }
        assertEquals("星空来电1", awaitUntil("detail") { detail })
        collected = null
        // The same call with false must report false.
        vm.doRingCollectRing("v1", false) { collected = it }
        assertEquals(false, awaitUntil("uncollect") { collected })
        vm.getVideoInfo("nope") { detail = it.name }
        // An unknown video id gives an error log rather than a callback.
        awaitErrorLog("视频不存在")
    }

    /** The device's media store: audio rows in a table. */
    class MediaProvider : ContentProvider() {
        /**
         * create(null) opens an in-memory database that lives as long as this provider. Its
         * columns match the MediaStore columns the test inserts.
         */
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("create table audio(_id integer primary key, title text, artist text, _data text, duration integer)")
        }
        override fun onCreate() = true
        /**
         * The URI is ignored, and projection, selection and sort are passed straight to the single
         * table.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            db.query("audio", projection, selection, args, null, null, sort)
        /**
         * Returns the given URI with the new row id appended.
         */
        override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, db.insert("audio", null, values))
        override fun getType(uri: Uri): String? = null
        /**
         * Deletes and updates change nothing and report zero rows.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test fun localMusicReadsTheDevicesAudio() {
        // Replaces the media store for this test only, under MediaStore.AUTHORITY.
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        val resolver = App.instance.contentResolver
        listOf("雨声" to 30000L, "Alarm" to 5000L).forEach { (title, ms) ->
            val file = File(App.instance.filesDir, "$title.mp3").apply { writeBytes(ByteArray(16)) }
            resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.Audio.Media.TITLE, title); put(MediaStore.Audio.Media.ARTIST, "我")
                put(MediaStore.Audio.Media.DATA, file.path); put(MediaStore.Audio.Media.DURATION, ms)
            })
        }
        val vm = LocalMusicViewModel().apply { getLocalRing(App.instance) }
        // Both rows come back with title and duration unchanged, in the reverse of the order they
        // were inserted.
        assertEquals(listOf("Alarm" to 5000L, "雨声" to 30000L), vm.listLiveData.await().map { it.title to it.duration })
    }
}
