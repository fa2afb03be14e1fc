package com.baijiayun.live.ui

import android.view.View
import android.view.ViewGroup

/** Detaches the view from its parent, if it has one, so it can be added elsewhere. */
fun View.removeViewFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}
