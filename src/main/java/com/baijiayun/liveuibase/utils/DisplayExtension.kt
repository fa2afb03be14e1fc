package com.baijiayun.liveuibase.utils

import android.content.Context

/** This many dp in pixels, at the screen's density. */
fun getDp(dp: Float): Float = dp.dp

fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
