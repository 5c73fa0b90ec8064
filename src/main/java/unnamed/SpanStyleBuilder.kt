package unnamed

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View

/**
 * Builds a styled text piece by piece. A piece added with a style block gets the colour,
 * background, decoration, size, typeface and click that the block sets, and nothing else does; the
 * callers name each setter in more than one form. A clickable text needs a LinkMovementMethod.
 */
class SpanStyleBuilder private constructor(private val text: SpannableStringBuilder) {
    /**
     * Public so a style block may write color = .. as well as call color(..).
     */
    var color: Int? = null
    private var background: Int? = null
    private var decoration: String? = null
    private var size: Int? = null
    private var typeface: Typeface? = null
    private var click: (() -> Unit)? = null

    fun appendText(value: String) {
        text.append(value)
    }

    fun addText(value: String) = appendText(value)

    /**
     * The style block gets a fresh builder on the same text, so the outer builder's settings do
     * not carry into it.
     */
    fun appendStyledText(value: String, style: SpanStyleBuilder.() -> Unit) {
        // Captured before the append, so the span covers just the new piece.
        val start = text.length
        text.append(value)
        // Text that the style block appends lands before applyTo, so the style covers it too.
        SpanStyleBuilder(text).apply(style).applyTo(start, text.length)
    }

    fun appendStyled(value: String, style: SpanStyleBuilder.() -> Unit) = appendStyledText(value, style)

    fun color(value: Int) {
        color = value
    }

    fun setColor(value: Int) = color(value)

    fun backgroundColor(value: Int) {
        background = value
    }

    /** "underline" or "line-through". */
    fun textDecoration(value: String) {
        decoration = value
    }

    fun decoration(value: String) = textDecoration(value)

    /** The size in pixels. */
    fun fontSize(px: Int) {
        size = px
    }

    fun size(px: Int) = fontSize(px)

    fun typeface(value: Typeface) {
        typeface = value
    }

    fun onClick(action: () -> Unit) {
        click = action
    }

    fun setOnClick(action: () -> Unit) = onClick(action)

    private fun applyTo(start: Int, end: Int) {
        // EXCLUSIVE_EXCLUSIVE keeps text appended later outside the span.
        fun span(what: Any) = text.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        color?.let { span(ForegroundColorSpan(it)) }
        background?.let { span(BackgroundColorSpan(it)) }
        // Any other decoration string adds nothing.
        when (decoration) {
            "underline" -> span(UnderlineSpan())
            "line-through" -> span(StrikethroughSpan())
        }
        // AbsoluteSizeSpan without its dip flag reads the size as pixels.
        size?.let { span(AbsoluteSizeSpan(it)) }
        // Only the typeface's style, bold or italic, is applied; its family is not.
        typeface?.let { span(StyleSpan(it.style)) }
        click?.let { action ->
            // The look stays with the spans above: no link colour or underline of its own.
            span(object : ClickableSpan() {
                override fun onClick(widget: View) = action()
                override fun updateDrawState(ds: TextPaint) {}
            })
        }
    }

    companion object {
        /**
         * The returned text is the builder's SpannableStringBuilder itself.
         */
        fun build(block: SpanStyleBuilder.() -> Unit): CharSequence =
            SpanStyleBuilder(SpannableStringBuilder()).apply(block).text
    }
}
