package com.welveno.ringelves.ui.login

import com.welveno.base.util.MMKVUtil
import com.welveno.ringelves.ui.await
import com.welveno.ringelves.ui.awaitUntil
import com.welveno.ringelves.ui.login.viewmodel.LoginActivityViewModel
import com.welveno.ringelves.ui.login.viewmodel.SmsLoginActivityViewModel
import com.welveno.startover_lib.net.ServerSetting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AccountRoutes
import server.StandInServer
import server.Users
import unnamed.UserSession

@RunWith(RobolectricTestRunner::class)
class LoginViewModelsTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own server, and tearDown
     * stops it.
     */
    private val server = StandInServer().start()

    /** The login view models rethrow a refusal (throwOnFailure); it ends at the main thread's handler. */
    private val thrown = mutableListOf<Throwable>()

    @Before fun setUp() {
        System.setProperty(ServerSetting.PROPERTY, server.url)
        // Keeps each refusal in the order it arrives, so refusal(n) can read the nth one instead
        // of the test failing on it.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> thrown += e }
    }

    @After fun tearDown() {
        Thread.currentThread().uncaughtExceptionHandler = null
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop()
        // Clearing the saved token stops a login in one test from carrying into the next, and lets
        // the empty-token check hold.
        MMKVUtil.save("token", "")
    }

    /**
     * Waits until at least count refusals have arrived and returns the message of the count-th
     * one. For example, refusal(2) reads thrown[1], the second refusal.
     */
    private fun refusal(count: Int) = awaitUntil("refusal") { thrown.getOrNull(count - 1) }.message

    @Test fun smsLoginTakesOnlyTheCodeTheServerSent() {
        val mobile = "13900000001"
        val vm = SmsLoginActivityViewModel()
        vm.sendMsg("")
        assertEquals("请输入正确的手机号", refusal(1))
        assertNull(vm.sendMsgSuccess.value)

        vm.sendMsg(mobile)
        assertTrue(vm.sendMsgSuccess.await())
        val code = AccountRoutes.codes.getValue("login:$mobile")
        // Picks a code that is sure to differ from the one the server sent: if the server's code
        // equals the first fallback, the second fallback is used instead.
        vm.login(mobile, if (code == "000000") "111111" else "000000")
        assertEquals("验证码错误", refusal(2))
        assertNull(vm.loginSuccess.value)
        // A refused login must not store any token.
        assertEquals("", UserSession.getToken())

        vm.login(mobile, code)
        assertTrue(vm.loginSuccess.await())
        // The token now stored must map, on the server, to the user with this mobile.
        assertEquals(mobile, Users.byToken(UserSession.getToken())!!.mobile)
    }

    @Test fun weChatCodeLogsIn() {
        val vm = LoginActivityViewModel()
        vm.login("wechat-auth-code")
        assertTrue(vm.loginSuccess.await())
        assertNotNull(Users.byToken(UserSession.getToken()))
    }
}
