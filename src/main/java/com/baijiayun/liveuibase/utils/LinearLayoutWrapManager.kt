package com.baijiayun.liveuibase.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list layout for lists whose data a presenter replaces while the list lays out: the
 * inconsistency RecyclerView reports then is dropped and the next layout pass catches up.
 */
class LinearLayoutWrapManager(context: Context?) : LinearLayoutManager(context) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // the data changed under the layout; the change notification lays it out again
        }
    }
}
