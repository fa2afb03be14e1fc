package com.baijiayun.liveuibase.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

/** The web view of a study report page (Tencent X5). */
class StudyReportWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    /** Runs the page's scripts and lets them call obj under name. */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun enableJavaScript(obj: Any, name: String) {
        settings.javaScriptEnabled = true
        addJavascriptInterface(obj, name)
    }

    /** Keeps the page's resources and storage between visits. */
    fun enableCache() {
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.domStorageEnabled = true
    }
}
