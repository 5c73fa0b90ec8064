/*
 * Robolectric tests of the App class. The first checks that onCreate registers the application as
 * App.instance and as ProjectConfig.config, initializes ads, copies channel and version into
 * AppInfo and installs the default SmartRefreshLayout header and footer. The second checks that
 * TeenageModeController persists its switch in MMKV, checks the password and reports each change
 * to listeners. The third checks that the request hook fills in the saved token and channel. It
 * also checks that the response hook gives back a body either sent as plain JSON or sent
 * AES-encrypted and Base64-encoded.
 */
package com.welveno.ringelves

import android.app.Activity
import android.graphics.Color
import android.widget.TextView
import com.scwang.smart.refresh.classics.ClassicsAbstract
import android.util.Base64
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.welveno.base.config.AppInfo
import com.welveno.base.config.ProjectConfig
import com.welveno.base.util.MMKVUtil
import com.welveno.ringbox.R
import com.welveno.ringelves.teenage.TeenageModeController
import com.welveno.ringelves.teenage.TeenageModeListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * A getter rather than a stored value, so each access asks Robolectric for the application of
     * the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Test fun onCreateSetsUpConfigAndDefaultRefreshViews() {
        assertSame(app, App.instance)
        assertSame(app, ProjectConfig.config)
        assertTrue(ProjectConfig.config.adIsInitialized())
        assertEquals(app.getChannel(), AppInfo.channel)
        assertEquals(AppInfo.getVersionName(), AppInfo.versionName)

        // No header or footer is set here, so the ones checked below are those the layout builds
        // by itself; the assertions tie them to the app's defaults.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = SmartRefreshLayout(activity)
        activity.setContentView(layout)
        val header = layout.refreshHeader as ClassicsHeader
        assertTrue(layout.refreshFooter is ClassicsFooter)
        // mBackgroundColor is a private field of ClassicsAbstract, read by reflection so the
        // header's background can be compared with the app's color_F5F5F5.
        val background = ClassicsAbstract::class.java.getDeclaredField("mBackgroundColor").apply { isAccessible = true }
        assertEquals(app.getColor(R.color.color_F5F5F5), background.getInt(header))
        assertEquals(Color.WHITE, header.findViewById<TextView>(ClassicsHeader.ID_TEXT_TITLE)!!.currentTextColor)
    }

    @Test fun teenageModeStateAndPasswordAreKept() {
        // Records each state passed to the listener in order; entering then exiting must give
        // [true, false].
        val changes = mutableListOf<Boolean>()
        TeenageModeController.addListener(object : TeenageModeListener {
            override fun onStateChanged(enabled: Boolean) { changes += enabled }
        })
        assertFalse(TeenageModeController.isTeenageMode())
        TeenageModeController.enterTeenageMode()
        // The state is written to MMKV under the "teenage_mode" key, not only held in memory.
        assertTrue(MMKVUtil.get("teenage_mode", false))
        assertTrue(TeenageModeController.isTeenageMode())
        // Three codes are tried: one containing a letter, "1234" and its reverse; only "1234" is
        // accepted.
        assertFalse(TeenageModeController.verifyPassword("12a4"))
        assertTrue(TeenageModeController.verifyPassword("1234"))
        assertFalse(TeenageModeController.verifyPassword("4321"))
        TeenageModeController.exitTeenageMode()
        assertEquals(listOf(true, false), changes)

        // The dialog is due before onDialogShown and not after it, so onDialogShown is the call
        // that marks it as seen.
        assertTrue(TeenageModeController.shouldShowDialog())
        TeenageModeController.onDialogShown()
        assertFalse(TeenageModeController.shouldShowDialog())
    }

    @Test fun requestAndResponseHooks() {
        // The token saved in MMKV must win over the "old" token the caller passes in, and the
        // channel must be added to the same map.
        MMKVUtil.save("token", "t-1")
        val params = app.requestCommonParams(hashMapOf("token" to "old"))
        assertEquals("t-1", params["token"])
        assertEquals(app.getChannel(), params["channel"])

        val json = """{"code":200}"""
        // Plain JSON comes back unchanged; the second call gets the same JSON encrypted with
        // AES/ECB/PKCS5Padding and Base64-encoded without line wraps, and must still return the
        // original text.
        assertEquals(json, app.beforeResponse(json))
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        // copyOf(16) pads or cuts the key bytes to exactly 16, the length of an AES-128 key; the
        // round trip only matches if the app derives its key the same way.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec("YOUR_RESPONSE_KEY".toByteArray().copyOf(16), "AES"))
        val sealed = Base64.encodeToString(cipher.doFinal(json.toByteArray()), Base64.NO_WRAP)
        assertEquals(json, app.beforeResponse(sealed))
    }
}
