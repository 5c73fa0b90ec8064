package unnamed

/*
 * SpanStyleBuilder's append calls in the top-level form some callers import; each calls the member
 * of the same name (a member wins over an extension, so there is no recursion).
 */

fun SpanStyleBuilder.appendText(value: String) = this.appendText(value)

/**
 * The explicit this changes nothing: a member wins either way, so the body never calls itself.
 */
fun SpanStyleBuilder.appendStyledText(value: String, style: SpanStyleBuilder.() -> Unit) = this.appendStyledText(value, style)

fun SpanStyleBuilder.appendStyled(value: String, style: SpanStyleBuilder.() -> Unit) = this.appendStyled(value, style)
