/*
 * Forwards a tap on a section's start button to the chapter adapter's child listener. It passes
 * the group and child positions captured when the listener was made.
 */
package com.belderen.client.practice.adapter;

import android.view.View;

/**
 * 小节的“开始练习”按钮
 */
class ChildStartClickListener implements View.OnClickListener {

    private final ChapterAdapter adapter;
    private final ChapterAdapter$ChildViewHolder holder;
    private final int groupPosition;
    private final int childPosition;

    /**
     * The positions are fixed when this listener is created, so it must be created again whenever
     * the row is rebound.
     */
    ChildStartClickListener(ChapterAdapter adapter, ChapterAdapter$ChildViewHolder holder, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.holder = holder;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        // The holder's start button is passed on, not the clicked view v, and
        // adapter.childListener must be set before any tap.
        adapter.childListener.onChildClick(holder.btnStart, groupPosition, childPosition);
    }
}
