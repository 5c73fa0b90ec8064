/*
 * Robolectric tests of the network layer: ReportRepository, the ad API built by RetrofitFactory,
 * and Repository.vipInfo, all reaching a server chosen through the ServerSetting.PROPERTY system
 * property. Each test gets its own StandInServer, set as the target in @Before; @After stops it
 * and clears the property. Some tests repoint the property at a closed port or at an OkHttp
 * MockWebServer to control the exact reply, including an AES-encrypted one. The checks cover how
 * replies come back as Result.Success, Result.Failure or Result.Error, and what the app adds to
 * each request.
 */
package com.welveno.startover_lib.net

import android.util.Base64
import com.google.gson.JsonParser
import com.welveno.ad.net.API
import com.welveno.ad.net.AdApiService
import com.welveno.base.util.MMKVUtil
import com.welveno.ringelves.repository.bean.MemberInfo
import com.welveno.ringelves.ui.awaitUntil
import com.welveno.startover_lib.repository.ReportRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import server.StandInServer
import server.Users
import unnamed.Repository
import java.net.ConnectException
import java.net.ServerSocket
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {
    /**
     * The server is started in the constructor, and JUnit makes a fresh instance per test, so each
     * test begins with a new server and fresh counters.
     */
    private val server = StandInServer().start()

    @Before fun pointAppAtServer() {
        System.setProperty(ServerSetting.PROPERTY, server.url)
        // The app's own ad switch, asked at its start, has ended, so it takes no reply meant for a test.
        awaitUntil("the app's ad switch") { ShadowLog.getLogs().firstOrNull { it.tag == "SQAd" && it.msg.startsWith("ad switch") } }
    }

    @After fun stop() {
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop()
    }

    @Test fun reportCallsReachTheStandIn() = runBlocking {
        // The server's time is in seconds, so it is compared with currentTimeMillis / 1000 and may
        // drift by up to a minute.
        val time = (ReportRepository.getTime() as Result.Success).data.time
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - time) < 60)
        val first = (ReportRepository.eventReport(hashMapOf("event" to "open")) as Result.Success).data as Map<*, *>
        val second = (ReportRepository.eventReport(hashMapOf("event" to "open")) as Result.Success).data as Map<*, *>
        // The second report's count is one more than the first, so the server keeps the count
        // between calls.
        assertEquals((first["count"] as Number).toInt() + 1, (second["count"] as Number).toInt())

        // The ad service is built from API.BASE_URL, not from the property, yet its replies are
        // checked the same way: code 200 and a launch count that grows by one per call.
        val ads = RetrofitFactory.instance.create(API.BASE_URL, AdApiService::class.java)
        val launch = ads.launchApp(hashMapOf("event" to "launch"))
        assertEquals(200, launch.code)
        assertEquals(launch.data.launchCount + 1, ads.launchApp(hashMapOf()).data.launchCount)
        assertEquals(200, ads.reportCpm(hashMapOf("cpm" to "12")).code)
    }

    @Test fun vipInfoCarriesTheUsersToken() = runBlocking {
        MMKVUtil.save("token", "")
        assertEquals(Result.Success(MemberInfo()), Repository().vipInfo(hashMapOf()))
        // Users.signIn gives a token the server accepts; saved under the key "token", it is what
        // vipInfo has to send for the call to succeed.
        MMKVUtil.save("token", Users.signIn("13800000000"))
        assertTrue(Repository().vipInfo(hashMapOf()) is Result.Success)
        MMKVUtil.save("token", "expired")
        // A token the server does not know gives Failure with code 401 and the re-login message,
        // not an Error.
        assertEquals(Result.Failure(401, "登录已失效，请重新登录"), Repository().vipInfo(hashMapOf()))
    }

    @Test fun refusedConnectionIsAnError() = runBlocking {
        // Binding port 0 lets the OS pick a free port; closing the socket at once leaves nothing
        // listening there, so the connect is refused.
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:$port")
        val result = ReportRepository.getTime()
        // The refusal arrives as Result.Error carrying the ConnectException itself.
        assertTrue((result as Result.Error).throwable is ConnectException)
    }

    @Test fun cancelledCallerStopsWithoutAResult() = runBlocking {
        val mock = MockWebServer()
        // NO_RESPONSE keeps the connection open without ever replying, so the call hangs until it
        // is cancelled.
        mock.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        System.setProperty(ServerSetting.PROPERTY, mock.url("/").toString())
        var result: Result<*>? = null
        val caller = launch(Dispatchers.IO) { result = ReportRepository.getTime() }
        // takeRequest blocks until the request has arrived, so the cancel below hits a call that
        // is already in flight.
        mock.takeRequest()
        caller.cancelAndJoin()
        // result is still null, so getTime never returned: cancellation escapes the call instead
        // of being turned into a Result.
        assertNull(result)
        mock.shutdown()
    }

    @Test fun repliesAreReadThroughTheAppsHooks() = runBlocking {
        val mock = MockWebServer()
        // Replies are served in queue order: the first call gets this plain JSON with null data,
        // and the second gets the encrypted body below.
        mock.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok","data":null}"""))
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        // copyOf(16) cuts or zero-pads the key bytes to 16, the AES-128 key size, which is the key
        // form the app has to use to read this reply.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec("YOUR_RESPONSE_KEY".toByteArray().copyOf(16), "AES"))
        val sealed = cipher.doFinal("""{"code":200,"msg":"ok","data":{"time":5}}""".toByteArray())
        mock.enqueue(MockResponse().setBody(Base64.encodeToString(sealed, Base64.NO_WRAP)))
        System.setProperty(ServerSetting.PROPERTY, mock.url("/").toString())
        MMKVUtil.save("token", "t-9")

        // Null data is reported as Failure with DATA_NULL_CODE even though code is 200; the
        // caller's zone parameter is sent along with the common fields.
        assertEquals(Result.Failure(DATA_NULL_CODE, "返回数据错误"), ReportRepository.getTime(hashMapOf("zone" to "8")))
        val sent = mock.takeRequest()
        assertEquals("/system/time", sent.path)
        val body = JsonParser.parseString(sent.body.readUtf8()).asJsonObject
        // The caller passed only zone, so each of these other fields must be added to the request
        // body by the app itself.
        for (field in listOf("zone", "version", "channel", "appClient", "projectId", "realChannel", "currentTime",
                "deviceStartTime", "model", "token")) assertTrue(field, body.has(field))
        assertEquals("t-9", body["token"].asString)
        // The second reply is Base64-decoded, decrypted and parsed, giving time 5.
        assertEquals(5L, (ReportRepository.getTime() as Result.Success).data.time)
        mock.shutdown()
    }
}
