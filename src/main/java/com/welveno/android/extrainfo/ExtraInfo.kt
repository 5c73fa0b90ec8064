package com.welveno.android.extrainfo

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** One extra-info row: its text, and the page it opens when its value is a web address. */
data class ExtraInfo(val text: String, val link: String?)

/** The row an [ExtraInfoLoader] fills. */
class ExtraInfoLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)

/** Shows "key：value" in [layout]; a tap hands the row to the callback. */
class ExtraInfoLoader(private val layout: ExtraInfoLayout) {
    fun load(scope: CoroutineScope, key: String, value: String, onClick: (ExtraInfo) -> Unit) {
        // The text is set inside the launch, so [scope] must run on the main thread.
        scope.launch {
            // Only an http or https value gives a link; any other value gives null. The colon is
            // full-width.
            val info = ExtraInfo("$key：$value", value.takeIf { it.startsWith("http://") || it.startsWith("https://") })
            layout.text = info.text
            layout.setOnClickListener { onClick(info) }
        }
    }
}
