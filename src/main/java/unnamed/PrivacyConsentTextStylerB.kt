/*
 * Adds the same fixed privacy-consent paragraph as PrivacyConsentTextStyler to a span builder, as
 * plain uncoloured text.
 */
package unnamed

internal object PrivacyConsentTextStylerB : Function1<SpanStyleBuilder, Unit> {
    override fun invoke(span: SpanStyleBuilder) {
        span.addText(
                "感谢您信任并使用铃声宝盒客户端产品和服务。为了更好地维护用户的利益，请仔细阅读并充分理解相关条款，特别是“隐私政策”条款。您点击“同意”，即表示您已阅读并同意更新后的隐私政策，铃声宝盒将尽全力保障您的合法权益"
        )
    }
}
