/*
 * Shows whether teenage mode is on and toggles it once TeenageModeController accepts the typed
 * password. After each toggle the field is cleared and the labels are redrawn.
 */
package com.welveno.ringelves.teenage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.welveno.ringbox.R

/**
 * Turns teenage mode on or off behind the guardian password.
 */
class TeenageActivity : AppCompatActivity() {
    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, TeenageActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teenage)
        val state = findViewById<TextView>(R.id.tv_state)!!
        val password = findViewById<EditText>(R.id.et_password)!!
        val confirm = findViewById<TextView>(R.id.tv_confirm)!!
        // Asks the controller for the mode on each call, so both labels match what it reports
        // after a toggle.
        fun show() {
            val on = TeenageModeController.isTeenageMode()
            state.setText(if (on) R.string.teenage_on else R.string.teenage_off)
            confirm.setText(if (on) R.string.teenage_exit else R.string.teenage_enter)
        }
        show()
        confirm.setOnClickListener {
            // A rejected password leaves the mode untouched and only shows a toast.
            if (!TeenageModeController.verifyPassword(password.text.toString())) {
                Toast.makeText(this, R.string.teenage_wrong_password, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The one button flips whichever mode is current, so it serves both entering and
            // exiting.
            if (TeenageModeController.isTeenageMode()) TeenageModeController.exitTeenageMode()
            else TeenageModeController.enterTeenageMode()
            // Clearing the field means the next toggle needs the password typed again.
            password.text.clear()
            show()
        }
    }
}
