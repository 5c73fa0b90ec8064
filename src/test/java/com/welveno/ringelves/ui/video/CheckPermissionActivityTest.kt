/*
 * Tests CheckPermissionActivity. With every permission granted, both icons show success and
 * confirming opens nothing. With write settings denied, the screen marks failure and asks for the
 * runtime permissions. Once these are refused, it walks through four settings screens in turn.
 * Each screen comes after a loading delay and together with PermissionGuideActivity showing a tip.
 * Pausing and resuming the activity stands for the return from a settings screen and moves it to
 * the next one. After the last return, it shows a toast and finishes.
 */
package com.welveno.ringelves.ui.video

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import com.welveno.ringbox.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CheckPermissionActivityTest {
    /**
     * Advances the main looper's clock by ms, running any delayed work that falls due.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Gives the drawable resource id the ImageView with this id was created from.
     */
    private fun icon(a: Activity, id: Int) = shadowOf(a.requireViewById<ImageView>(id).drawable).createdFromResId

    private fun confirm() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_permission_confirm)!!.performClick()

    /** The settings screen opened after the loading second, and the tip of the guide shown over it. */
    private fun step(a: Activity): Pair<String?, String?> {
        // 1500 ms covers the loading delay before the screens open.
        idle(1500)
        // Drains every activity started so far. single() below then requires exactly one guide and
        // one settings screen.
        val started = generateSequence { shadowOf(a).nextStartedActivity }.toList()
        val guide = started.single { it.component?.className == PermissionGuideActivity::class.java.name }
        return started.single { it.action?.startsWith("android.settings.") == true }.action to guide.getStringExtra("tip")
    }

    @Test fun grantedPermissionsShowSuccessAndOpenNoSettingsScreen() {
        // Every permission the screen checks is granted, and ShadowSettings also allows overlays.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS,
            Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS)
        ShadowSettings.setCanDrawOverlays(true)
        val activity = Robolectric.buildActivity(CheckPermissionActivity::class.java).setup().get()
        assertEquals(R.drawable.icon_permission_success, icon(activity, R.id.m))
        assertEquals(R.drawable.icon_permission_success, icon(activity, R.id.i))
        confirm()
        idle(1200)
        // With nothing missing, confirming starts no activity, even after 1200 ms.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test fun deniedPermissionsWalkThroughEachSettingsScreenAndFinish() {
        val app = RuntimeEnvironment.getApplication()
        // Denies the write-settings app op, so the screen starts in the failed state.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        val controller = Robolectric.buildActivity(CheckPermissionActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(R.drawable.icon_permission_fail, icon(activity, R.id.m))
        confirm()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.CALL_PHONE in request.requestedPermissions)
        // Every runtime permission requested is answered as denied.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        val steps = mutableListOf(step(activity))
        // Each pause and resume stands for coming back from a settings screen, which leads to the
        // next step: one initial step and three more make four.
        repeat(3) { controller.pause().resume(); steps += step(activity) }
        assertEquals(listOf(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION to "找到【悬浮窗】并打开权限",
            Settings.ACTION_MANAGE_WRITE_SETTINGS to "找到【允许修改系统设置】并打开权限",
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS to "找到【锁屏显示】并打开权限",
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS to "找到【自启动】并打开权限"), steps)
        // Returning from the fourth screen ends the walk-through.
        controller.pause().resume()
        idle(1200)
        assertEquals("权限配置完成", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
