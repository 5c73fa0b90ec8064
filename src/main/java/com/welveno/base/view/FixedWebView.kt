/*
 * A WebView subclass whose four constructors all pass the incoming Context through one companion
 * helper before handing it to WebView. The helper returns the context unchanged, so each
 * constructor behaves like the matching WebView constructor.
 */
package com.welveno.base.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class FixedWebView : WebView {

    companion object {
        // 直接使用传入的 context，不做转换
        private fun fixedContextForWebView(context: Context): Context {

            return context
        }
    }

    constructor(context: Context) : super(fixedContextForWebView(context)) {

    }

    constructor(context: Context, attrs: AttributeSet) : super(fixedContextForWebView(context), attrs) {

    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(fixedContextForWebView(context), attrs, defStyleAttr) {

    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(fixedContextForWebView(context), attrs, defStyleAttr, defStyleRes) {

    }
}
