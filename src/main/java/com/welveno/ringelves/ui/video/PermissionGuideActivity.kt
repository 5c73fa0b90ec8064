package com.welveno.ringelves.ui.video

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.welveno.ringbox.R

/** Shown over a settings screen: tells which switch to turn on (the "tip" extra); a tap closes it. */
class PermissionGuideActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission_guide)
        // A missing "tip" extra leaves the text empty.
        findViewById<TextView>(R.id.tv_tip)!!.text = intent.getStringExtra("tip")
        // A tap anywhere on the guide closes it and returns to the settings screen below.
        findViewById<View>(R.id.ll_guide)!!.setOnClickListener { finish() }
    }
}
