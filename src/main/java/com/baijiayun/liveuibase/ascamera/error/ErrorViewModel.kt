/*
 * Holds the text and handling type for the error panel; init always overwrites handlerWay and
 * content, but keeps the default button labels when blank ones are passed.
 */
package com.baijiayun.liveuibase.ascamera.error

import androidx.lifecycle.ViewModel

class ErrorViewModel : ViewModel() {


    /**
     * Reading this before init throws, since it has no default.
     */
    lateinit var content: String
    var positiveText: String = "继续连接"
    var negativeText: String = "退出"
    var handlerWay: ErrorFragment.ErrorType =
        ErrorFragment.ErrorType.ERROR_HANDLE_CONFILICT


    fun init(
        handlerWay: ErrorFragment.ErrorType,
        content: String = "",
        positiveText: String = "",
        negativeText: String = ""
    ) {
        this.handlerWay = handlerWay
        this.content = content
        if (positiveText.isNotEmpty()) {
            this.positiveText = positiveText
        }
        if (negativeText.isNotEmpty()) {
            this.negativeText = negativeText
        }
    }

}
