/*
 * Hosts a study report web page with an optional toolbar. init binds the layout, registers a
 * script bridge under a window name, enables caching, sets a client and loads the report URL with
 * app query fields appended. When the page sends JSON whose preview_blackboard_img is 1, the
 * listener is asked to fetch the blackboard image for the current report number. updateReportUrl
 * swaps the report in place and clears history both before loading and after the new page
 * finishes. canGoBack and goBack let the host route back presses through the web history.
 */
package com.baijiayun.liveuibase.widgets

import android.view.Gravity
import android.view.View
import com.baijiayun.livecore.utils.LPJsonUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.FragmentLayoutWhiteStudyReportDetailBinding
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class StudyReportDetailFragment(private var reportUrl: String?, private var reportNumber: String?,
                                private val isShowToolBar: Boolean, private val showBlackboardImageListener: ShowBlackboardImageListener) : BasePadFragment() {
    /**
     * Null until init binds the view, so every binding?.run block does nothing before then.
     */
    private var binding: FragmentLayoutWhiteStudyReportDetailBinding? = null
    private var isPad = false
    /**
     * Name under which the JSObj bridge is exposed to page scripts.
     */
    private val WINDOW_NAME = "bjlapp"
    /**
     * Set by updateReportUrl and consumed once by the next onPageFinished.
     */
    private var clearHistoryOnPageFinished = false
    override fun getLayoutId(): Int {
        return R.layout.fragment_layout_white_study_report_detail
    }

    /**
     * 学习报告H5页面加载时需要拼接的参数
     * is_webview:标识是否是webview的加载
     * argType：客户端这边为1
     */
    private val appendAppFieldUrl: String?
        get() = if (reportUrl == null) { //如果url为空，直接返回null
            // Otherwise the two fields are always added with "&", e.g. "r?id=5" becomes
            // "r?id=5&is_webview=1&argType=1".
            null
        } else StringBuilder(reportUrl!!)
                .append("&").append("is_webview=1")
                .append("&").append("argType=1")
                .toString() //在url后面拼接参数

    /**
     * isPad is only read in init, so it must be set before the view is created to change the title
     * gravity.
     */
    fun setIsPad(isPad: Boolean) {
        this.isPad = isPad
    }

    fun canGoBack(): Boolean {
        // Falls through to false when the binding or web view is null.
        binding?.run {
            detailWebView?.run {
                return canGoBack()
            }
        }
        return false
    }

    override fun init(view: View) {
        binding = FragmentLayoutWhiteStudyReportDetailBinding.bind(view)
        binding?.run {
            if (isShowToolBar) {
                toolbarBackIv.setVisibility(View.VISIBLE)
                // Finishes the whole host activity, not just this fragment.
                toolbarBackIv.setOnClickListener(View.OnClickListener { v: View? -> activity?.finish() })
                toolbarTitleTv.setVisibility(View.VISIBLE)
                // On pad the title is centred only vertically; otherwise it is centred both ways.
                toolbarTitleTv.setGravity(if (isPad) Gravity.CENTER_VERTICAL else Gravity.CENTER)
            } else {
                toolbarBackIv.setVisibility(View.GONE)
                toolbarTitleTv.setVisibility(View.GONE)
            }
        }
        //加载数据
        binding?.run {
            detailWebView?.run {
                enableJavaScript(JSObj { js: String? ->
                    js?.run {
                        //处理js回调，preview_blackboard_img为1时请求并显示板书图片
                        val jsonObject = LPJsonUtils.toJsonObject(this)
                        val showBlackboardImage = jsonObject.get("preview_blackboard_img")
                        if (showBlackboardImage != null && showBlackboardImage.asInt == 1) {
                            // reportNumber is read when the callback fires, so it reflects the
                            // latest updateReportUrl.
                            showBlackboardImageListener.requestImageAndShow(reportNumber)
                        }
                    }
                }, WINDOW_NAME)
                enableCache()
                settings.setMixedContentMode(0)
                // This client keeps link navigation inside this web view.
                setWebViewClient(object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        // clearHistory before loadUrl runs while the old page is still current, so
                        // history is cleared again once the new page finishes, leaving the new
                        // report as the only entry.
                        if (clearHistoryOnPageFinished) {
                            clearHistoryOnPageFinished = false
                            view?.clearHistory()
                        }
                    }
                })
                loadUrl(appendAppFieldUrl)
            }
        }
    }

    override fun onDestroy() {
        binding?.run {
            // Destroyed before super.onDestroy so the web view is released while the fragment
            // still holds it.
            detailWebView?.destroy()
        }
        super.onDestroy()
    }

    fun updateReportUrl(url: String, reportNumber: String) {
        reportUrl = url
        this.reportNumber = reportNumber
        binding?.run {
            detailWebView?.run {
                clearHistory()
                // Set before loadUrl so the flag is already on when that load's onPageFinished
                // fires.
                clearHistoryOnPageFinished = true
                loadUrl(appendAppFieldUrl)
            }
        }
    }

    fun goBack() {
        binding?.run {
            // Does nothing before init or when there is no web view.
            detailWebView?.goBack()
        }
    }

    /**
     * 学习报告js请求显示板书图片的回调
     */
    interface ShowBlackboardImageListener {
        /**
         * 请求并显示板书图片
         *
         * @param reportNumbr 报告编号
         */
        fun requestImageAndShow(reportNumbr: String?)
    }
}
