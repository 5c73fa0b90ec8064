/*
 * Checks SceneViewModel and SingerViewModel against a StandInServer that each test starts and
 * points the app at, clearing the property and stopping the server afterwards. Each view model
 * publishes a first page and an empty second page through separate LiveData. An unknown scene id
 * ends in the default error handling instead of a value.
 */
package com.welveno.ringelves.ui.district

import com.welveno.ringelves.ui.await
import com.welveno.ringelves.ui.awaitErrorLog
import com.welveno.ringelves.ui.district.viewmodel.SceneViewModel
import com.welveno.ringelves.ui.district.viewmodel.SingerViewModel
import com.welveno.startover_lib.net.ServerSetting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class DistrictViewModelsTest {
    private val server = StandInServer().start()

    @Before fun pointAppAtServer() { System.setProperty(ServerSetting.PROPERTY, server.url) }

    @After fun stop() {
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop()
    }

    @Test fun scenesAndTheirRingsPageOnAndAnUnknownSceneFails() {
        val vm = SceneViewModel()
        vm.getSceneList()
        assertEquals(listOf("上班路上", "深夜安静", "运动健身"), vm.firstSceneList.await().map { it.name })
        vm.onRefresh(3)
        assertEquals(listOf("勇气", "泡沫", "起风了", "短信提示音"), vm.firstRingtoneList.await().map { it.musicName })
        vm.loadMore(3)
        assertEquals(0, vm.moreRingtoneList.await().size)
        vm.getSceneById(1, 9)
        awaitErrorLog("情景不存在")
        assertNull(vm.moreSceneList.value)
    }

    @Test fun singersAndASingersRingsPageOn() {
        val vm = SingerViewModel()
        vm.onRefresh()
        // Only the first singer is checked, since the list holds more.
        assertEquals(listOf("周杰伦"), vm.firstSingerList.await().take(1).map { it.name })
        vm.onRefresh(1)
        assertEquals(listOf("晴天", "稻香", "七里香"), vm.firstRingList.await().data!!.map { it.title })
        vm.loadMore(1)
        assertEquals(0, vm.moreRingList.await().data!!.size)
    }
}
