package com.welveno.ringelves.ui.mine

import androidx.lifecycle.viewModelScope
import com.welveno.ringelves.repository.bean.RingBillTypeEnum
import com.welveno.ringelves.ui.login.viewmodel.SmsLoginActivityViewModel
import com.welveno.ringelves.ui.await
import com.welveno.ringelves.ui.awaitAfterPause
import com.welveno.ringelves.ui.awaitErrorLog
import com.welveno.ringelves.ui.awaitUntil
import com.welveno.ringelves.ui.mine.viewmodel.EditorSongSheetActivityViewModel
import com.welveno.ringelves.ui.mine.viewmodel.FavoriteRingFragmentViewModel
import com.welveno.ringelves.ui.mine.viewmodel.FavoriteVideoFragmentViewModel
import com.welveno.ringelves.ui.mine.viewmodel.LanguageFragmentViewModel
import com.welveno.ringelves.ui.mine.viewmodel.MyRingBillFragmentViewModel
import com.welveno.ringelves.ui.mine.viewmodel.SingersFragmentViewModel2
import com.welveno.ringelves.ui.mine.viewmodel.SongListViewModel
import com.welveno.ringelves.ui.mine.viewmodel.SongSheetActivityViewModel
import com.welveno.ringelves.ui.mine.viewmodel.ThemesFragmentViewModel
import com.welveno.ringelves.ui.mine.viewmodel.UsuallyRingActivityViewModel
import com.welveno.ringelves.ui.play.viewmodel.PlayMusicViewModel
import com.welveno.startover_lib.net.ServerSetting
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.AccountRoutes
import server.Library
import server.MyRingsRoutes
import server.StandInServer
import server.Users
import unnamed.UserSession
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MyRingsViewModelsTest {
    private val server = StandInServer().start()
    /**
     * Server id of the user signed in by signIn; it is zero until then.
     */
    private var user = 0

    @Before fun signIn() {
        System.setProperty(ServerSetting.PROPERTY, server.url)
        val mobile = "13900000012"
        val login = SmsLoginActivityViewModel().apply { sendMsg(mobile) }
        // Waits for the code to be sent before login, so the server has a code to match.
        login.sendMsgSuccess.await()
        login.login(mobile, AccountRoutes.codes.getValue("login:$mobile"))
        login.loginSuccess.await()
        user = Users.byToken(UserSession.getToken())!!.id
    }

    @After fun stop() {
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop()
    }

    @Test fun favouritesListed() {
        val play = PlayMusicViewModel().apply { setId("105"); doRingCollectRing() }
        // The favourite is stored on the server; the wait ends once the play view model marks the
        // ring as collected.
        awaitUntil("favourite") { play.isCollected.value?.takeIf { it } }
        val vm = FavoriteRingFragmentViewModel().apply { reload() }
        assertEquals(listOf("勇气"), vm.listLiveData.await().map { it.musicName })
        assertEquals(listOf("105"), MyRingBillFragmentViewModel().apply { getCollectList() }.getFavoriteRingtones().await().map { it.id })
        val liked = mutableListOf<String>()
        // likeVideo reports through its callback, so both ids must be collected before the list is
        // refreshed.
        for (id in listOf("v3", "v5")) PlayMusicViewModel().likeVideo(id, true) { liked.add(id) }
        awaitUntil("videos collected") { liked.takeIf { it.size == 2 } }
        val videos = FavoriteVideoFragmentViewModel().apply { refresh() }.videoList.await()
        // Both liked videos are listed by name, and the first one's address is built from its id.
        assertEquals(listOf("萌猫来电", "樱花飘落"), videos.map { it.name })
        assertEquals("https://res.example/video/v3.mp4", videos[0].url)
    }

    @Test fun sheetCreatedEditedAndDeleted() {
        val bills = MyRingBillFragmentViewModel()
        bills.createRing("通勤")
        // Creating the sheet and reloading the list run separately, so the bills are read after a
        // pause. The new sheet is picked out by its type among the other entries.
        val sheet = bills.getRingBills().awaitAfterPause(500).first { it.type == RingBillTypeEnum.RING_BILL }
        assertEquals("通勤", sheet.createName)

        val editor = EditorSongSheetActivityViewModel().apply { setSheetId(sheet.id) }
        var repeated: Boolean? = null
        // The first lambda runs when the name is free and the second when it is taken; the sheet's
        // own current name counts as taken.
        editor.checkRepeatName("通勤", { repeated = false }, { repeated = true })
        assertTrue(awaitUntil("name check") { repeated })
        editor.updateName("上班")
        assertEquals("上班", editor.nameData.await())
        editor.updateDes("上班路上听", "早高峰")
        assertEquals("早高峰", editor.descData.await())
        val cover = File(RuntimeEnvironment.getApplication().cacheDir, "cover.jpg").apply { writeText("jpeg bytes") }
        editor.doUploadPicture(RuntimeEnvironment.getApplication(), "上班", cover.path)
        val url = editor.coverData.await()
        val key = url.removePrefix(MyRingsRoutes.CNAME + "/")
        // The upload key is built from the user id with an avatar marker, and the stored bytes
        // match the file written above.
        assertTrue(key, key.startsWith("ddjz/${user}_avatar_"))
        assertEquals("jpeg bytes", String(MyRingsRoutes.objects.getValue(key)))
        // updateDes gets two values and only the second reaches the server as desc. The server row
        // must hold exactly the new name, description and cover, apart from id and item count.
        assertEquals(mapOf("sheet_name" to "上班", "desc" to "早高峰", "cover_img" to url),
            Library.sheets(user)[0].filterKeys { it != "id" && it != "ring_sheet_items_count" })

        // A new sheet holds no ringtones.
        assertEquals(emptyList<Any>(), SongSheetActivityViewModel().apply { setSheetId(sheet.id); getList() }.getRingtones().await())
        editor.delRingSheet()
        assertEquals(true, editor.loadingData.await())
        assertEquals(emptyList<Any>(), Library.sheets(user))
        editor.updateName("晚上")
        // Editing a deleted sheet fails on the server, and the failure shows up in the error log
        // with the server's message.
        awaitErrorLog("铃单不存在")
    }

    @Test fun ringCatalogues() {
        val usually = UsuallyRingActivityViewModel().apply { reload() }
        // The first load of the usual rings yields 14 items.
        assertEquals(14, usually.listLiveData.await().size)
        // A reload while page 2 is on its way cancels it: no stale page is appended.
        usually.listLiveData.value = null
        // refresh starts a next-page load and reload starts over. The wait below ends only when
        // the list is set again and no child job is left in the view model's scope.
        usually.refresh(); usually.reload()
        awaitUntil("both loads ended") { usually.listLiveData.value?.takeIf { usually.viewModelScope.coroutineContext[Job]!!.children.none() } }
        // The stale page was never appended, so the more-data value stays unset.
        assertNull(usually.moreLiveData.value)
        // Only rows of item type 1 are languages; other rows are dropped before the names are
        // compared.
        assertEquals(listOf("国语", "粤语", "欧美", "日韩"),
            LanguageFragmentViewModel().apply { refresh() }.getLanguageList().await().filter { it.itemType == 1 }.map { it.language?.name })
        // Seven of the theme rows are of item type 1.
        assertEquals(7, ThemesFragmentViewModel().apply { reload() }.getThemeList().await().count { it.itemType == 1 })
        assertEquals(6, SingersFragmentViewModel2().apply { refresh() }.primarySingers.await().size)
        val songs = SongListViewModel().apply { loadHome2SongList() }
        assertEquals(4, songs.home2SongLiveData.await().data!!.size)
    }
}
