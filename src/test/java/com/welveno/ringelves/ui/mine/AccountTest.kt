package com.welveno.ringelves.ui.mine

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.welveno.base.util.MMKVUtil
import com.welveno.ringbox.R
import com.welveno.ringelves.dialog.LogoffNewDialog
import com.welveno.ringelves.dialog.LogoutNewDialog
import com.welveno.ringelves.dialog.ModifyBirthdayDialog
import com.welveno.ringelves.dialog.ModifyConstellationDialog
import com.welveno.ringelves.dialog.ModifySexDialog
import com.welveno.ringelves.repository.bean.LoginBean
import com.welveno.ringelves.ui.await
import com.welveno.ringelves.ui.awaitUntil
import com.welveno.ringelves.ui.mine.activity.AccountSetActivity
import com.welveno.ringelves.ui.mine.viewmodel.BindMobileViewModel
import com.welveno.ringelves.ui.mine.viewmodel.CheckMobileViewModel
import com.welveno.ringelves.ui.mine.viewmodel.FeedbackViewModel
import com.welveno.ringelves.ui.mine.viewmodel.SetActivityViewModel
import com.welveno.ringelves.ui.mine.viewmodel.SetPasswordViewModel
import com.welveno.startover_lib.net.ServerSetting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.AccountRoutes
import server.StandInServer
import server.Users
import unnamed.UserSession

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val server = StandInServer().start()

    @Before fun pointAppAtServer() { System.setProperty(ServerSetting.PROPERTY, server.url) }

    @After fun reset() {
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop()
        MMKVUtil.save("token", "")
    }

    /**
     * Creates the user on the server and returns its token. It also stores the token, mobile and
     * user id locally, so the app's requests are made as that user.
     */
    private fun signIn(mobile: String) = Users.signIn(mobile).also { UserSession.saveLoginInfo(LoginBean(it, mobile, Users.byToken(it)!!.id.toString())) }

    /**
     * Builds a fresh account screen; the profile test reuses its view model.
     */
    private fun screen() = Robolectric.buildActivity(AccountSetActivity::class.java).setup().get()

    // clickNoRepeat drops a click that comes within 500 ms of the one before.
    private fun click(v: View) { Thread.sleep(600); v.performClick() }

    /**
     * Confirms whatever dialog was shown last, so it must be called right after each show().
     */
    private fun confirmLatestSheet() = click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm))

    @Test fun profileDialogsUpdateTheUserAndTheCentreReadsItBack() {
        val user = Users.byToken(signIn("13900000011"))!!
        val host = screen()
        val vm = host.mViewModel
        ModifyBirthdayDialog(host, "1990-5-6") { vm.updateBirth(it) }.show()
        confirmLatestSheet()
        // The dialog is given a date without leading zeros, and the server ends up with a
        // zero-padded month and day.
        assertEquals("1990-05-06", awaitUntil("birth") { user.birth.ifEmpty { null } })
        ModifySexDialog(host, "男") { vm.updateGender(if (it == "男") 1 else 2) }.show()
        confirmLatestSheet()
        // The callback maps the first option to 1 and any other option to 2; the server stores the
        // gender as text.
        assertEquals("1", awaitUntil("gender") { user.gender.ifEmpty { null } })
        // An empty default falls back to the middle of the list.
        ModifyConstellationDialog(host, "") { vm.updateConstellation(it) }.show()
        confirmLatestSheet()
        // Waits until the centre info reads back the constellation picked from the empty default.
        // The birth and gender it carries are then checked against the earlier updates.
        val info = awaitUntil("centre") { vm.centerInfoLiveData.value?.userInfo?.takeIf { it.constellation == "天秤座" } }
        assertEquals("1990-05-06" to "1", info.birth to info.gender)
    }

    @Test fun checkTheOldNumberThenBindANewOne() {
        val old = "13900000021"
        val new = "13900000022"
        val user = Users.byToken(signIn(old))!!
        val check = CheckMobileViewModel()
        check.sendCheckCode(old)
        assertTrue(check.sendCodeResultLive.await())
        // The server keeps each sent code under a purpose prefix plus the number, so the test
        // reads the real code.
        check.checkMobile(old, AccountRoutes.codes.getValue("check:$old"))
        assertTrue(check.checkResultLive.await())

        val bind = BindMobileViewModel()
        bind.sendBindCode(old)
        // Binding a number that is already in use is refused with a toast and leaves the send
        // result unset.
        awaitUntil("toast") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "该手机号已注册" } }
        assertNull(bind.sendCodeResultLive.value)
        bind.sendBindCode(new)
        assertTrue(bind.sendCodeResultLive.await())
        bind.bindMobile(new, AccountRoutes.codes.getValue("bind:$new"))
        assertTrue(bind.bindResultLive.await())
        // Binding updates both the server record and the locally stored mobile.
        assertEquals(new to new, user.mobile to MMKVUtil.get("mobile", ""))
    }

    @Test fun feedbackPasswordAndSettingsLogout() {
        val token = signIn("13900000031")
        val feedback = FeedbackViewModel()
        feedback.commitContent("铃声太少", "")
        assertTrue(feedback.getCommitResult().await())
        // An empty contact reaches the server as a fallback value, which the server records.
        assertEquals("111", AccountRoutes.feedback.last()["contact"])

        val password = SetPasswordViewModel()
        password.doCheck("secret1", "secret1")
        assertTrue(password.passwordChangedLive.await())
        // Both fields match, so the check passes and the server stores the new password.
        assertEquals("secret1", Users.byToken(token)!!.password)

        val settings = SetActivityViewModel()
        settings.logout()
        assertTrue(settings.logoutDoneData.await())
        // logoutDoneData marks completion and logoutResultData holds whether logout succeeded; the
        // server's token is gone afterwards.
        assertTrue(settings.logoutResultData.value!!)
        assertNull(Users.byToken(token))
    }

    @Test fun accountScreenLogsOutOnlyWhenConfirmedAndLogsOffAtOnce() {
        val token = signIn("13900000041")
        val first = screen()
        click(first.mDataBinding.llLogout)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Cancelling the confirm dialog must leave the screen open.
        assertFalse(first.isFinishing)
        click(first.mDataBinding.llLogout)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The screen finishes only after the server answers, so the test waits for it.
        awaitUntil("finish") { first.isFinishing.takeIf { it } }
        assertNull(Users.byToken(token))
        // Logout clears both the local token and the local user id.
        assertEquals("" to "", UserSession.getToken() to UserSession.getUserId())

        val mobile = "13900000042"
        signIn(mobile)
        val second = screen()
        // Log-off has no confirm step here: one click removes the user and finishes the screen.
        click(second.mDataBinding.tvExit)
        awaitUntil("finish") { second.isFinishing.takeIf { it } }
        assertNull(Users.byMobile(mobile))
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast())
    }

    @Test fun logoutAndLogoffDialogsActOnConfirmAndTellTheirCaller() {
        val host = screen()
        val token = signIn("13900000051")
        // Counts callbacks across both dialogs, so the second wait expects 2.
        var told = 0
        val logout = LogoutNewDialog().apply { onLogoutCallback = { told++ } }
        logout.show(host.supportFragmentManager, null)
        // Runs the pending show transaction now, so the dialog's binding exists before it is
        // clicked.
        host.supportFragmentManager.executePendingTransactions()
        click(logout.binding.btnConfirm)
        awaitUntil("logout") { told.takeIf { it == 1 } }
        assertNull(Users.byToken(token))

        val mobile = "13900000052"
        signIn(mobile)
        val logoff = LogoffNewDialog().apply { onDismissCallback = { told++ } }
        logoff.show(host.supportFragmentManager, null)
        host.supportFragmentManager.executePendingTransactions()
        click(logoff.binding.btnConfirm)
        awaitUntil("log-off") { told.takeIf { it == 2 } }
        assertNull(Users.byMobile(mobile))
        // Log-off removes only the signed-in user; the user who logged out earlier is still on
        // record.
        assertNotNull(Users.byMobile("13900000051"))
    }
}
