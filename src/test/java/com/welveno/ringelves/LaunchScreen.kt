/*
 * Boots the app under Robolectric with native graphics and starts whatever activity the manifest
 * marks as the launcher. It lets the main looper run for about three seconds, then prints every
 * visible non-empty text and saves a PNG of the screen. A dialog still showing at the end is also
 * printed and drawn centered over a darkened screen. Launcher.main runs LaunchScreen through
 * JUnitCore, prints the trace of each failure and exits with 0 on success or 1 otherwise. The
 * output path comes from the "screenshot" system property and defaults to
 * target/screenshots/launch.png.
 */
package com.welveno.ringelves

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import kotlin.system.exitProcess

/** Not a test (name does not match Surefire's patterns): started by Launcher.main. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchScreen {
    @Test fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // The cast to App is needed for getChannel; getVersion is then called on the smart-cast
        // value.
        println("=== ${app.javaClass.name} started (channel ${(app as App).getChannel()}, version ${app.getVersion()}) ===")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // With no launcher activity the run ends early and still counts as a success, so no
        // screenshot is written.
        if (launch == null) {
            println("no launcher activity in the manifest yet")
            return
        }
        val activityClass = Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java)
        // setup() takes the activity through create, start and resume before the screen is read.
        val activity = Robolectric.buildActivity(activityClass, Intent(launch)).setup().get()
        val end = System.currentTimeMillis() + 3_000
        // Idles the main looper repeatedly, sleeping 20 ms between rounds, for 3 000 ms of
        // wall-clock time, so results posted from other threads in that window are handled before
        // the dump.
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val root = activity.window.decorView
        println("=== screen of ${activity.javaClass.simpleName} ===")
        dump(root)
        // Only the latest dialog counts, and only while it is still showing.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        if (dialog != null) { println("=== dialog on top ==="); dump(dialog) }
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        root.draw(canvas)
        if (dialog != null) {
            // Draws a translucent black wash over the screen before the dialog is placed on top.
            canvas.drawColor(0x99000000.toInt())
            // Centers the dialog: a 1080×1920 screen and an 800×400 dialog give an offset of (140,
            // 760).
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            dialog.draw(canvas)
        }
        // parentFile is null for a bare file name, and mkdirs is then skipped.
        val out = File(System.getProperty("screenshot", "target/screenshots/launch.png")).apply { parentFile?.mkdirs() }
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot saved: ${out.absolutePath}")
    }

    private fun dump(v: View) {
        // Depth-first walk; only TextViews that are shown and hold text are printed.
        if (v is TextView && v.isShown && v.text.isNotEmpty()) println("  [${v.javaClass.simpleName}] ${v.text}")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i))
    }
}

object Launcher {
    @JvmStatic fun main(args: Array<String>) {
        // exitProcess turns the result into the process exit code, 1 if the launch test failed.
        val result = JUnitCore.runClasses(LaunchScreen::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
