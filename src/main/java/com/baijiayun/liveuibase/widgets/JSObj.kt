package com.baijiayun.liveuibase.widgets

import android.webkit.JavascriptInterface

/** The object a web page calls back through: each message the page posts goes to onMessage. */
class JSObj(private val onMessage: (String?) -> Unit) {
    @JavascriptInterface
    fun postMessage(json: String?) {
        onMessage(json)
    }
}
