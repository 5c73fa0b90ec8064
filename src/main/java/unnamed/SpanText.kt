package unnamed

/**
 * The form of [SpanStyleBuilder] some screens use: span { text(..); span(..) { color = .. } }.build().
 */
class SpanText internal constructor(private val block: SpanStyleBuilder.() -> Unit) {
    /**
     * The block runs again on each build, giving a new text each time.
     */
    fun build(): CharSequence = SpanStyleBuilder.build(block)
}

/**
 * Only stores the block; nothing is built until build().
 */
fun span(block: SpanStyleBuilder.() -> Unit) = SpanText(block)

fun SpanStyleBuilder.text(value: String) = appendText(value)

fun SpanStyleBuilder.span(value: String, style: SpanStyleBuilder.() -> Unit) = appendStyledText(value, style)
