/*
 * Appends two fixed text segments to a span builder, a name and then a permission notice, in the
 * order the calls are made.
 */
package unnamed

internal object PermissionIntroTextStyler : Function1<SpanStyleBuilder, Unit> {
    override fun invoke(span: SpanStyleBuilder) {
        span.addText("铃声宝盒")
        span.addText(
                "稍后会向您申请获取相关权限，在此，我们会对一些重要权限做说明，请您仔细审阅并理解。"
        )
    }
}
