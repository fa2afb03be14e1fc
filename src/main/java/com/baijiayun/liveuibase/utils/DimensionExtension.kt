package com.baijiayun.liveuibase.utils

import android.content.res.Resources

/** This many dp in pixels, at the screen's density. */
val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

val Int.dp: Float
    get() = toFloat().dp
