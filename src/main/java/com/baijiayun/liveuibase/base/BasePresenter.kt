package com.baijiayun.liveuibase.base

/** A presenter a dialog starts with its view and ends with it. */
interface BasePresenter {
    fun subscribe()

    fun destroy()
}
