/*
 * Click handler tied to one chapter row. It forwards the tap to the adapter's
 * groupListener.onChapterClick, passing the row's start button together with the group position
 * fixed at construction.
 */
package com.belderen.client.practice.adapter;

import android.view.View;

/**
 * 章节的“开始练习”按钮
 */
class GroupStartClickListener implements View.OnClickListener {

    private final ChapterAdapter adapter;
    private final ChapterAdapter$ParentViewHolder holder;
    private final int groupPosition;

    GroupStartClickListener(ChapterAdapter adapter, ChapterAdapter$ParentViewHolder holder, int groupPosition) {
        this.adapter = adapter;
        this.holder = holder;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v) {
        // groupListener is read at tap time, so it has to be set on the adapter before any row is
        // tapped.
        adapter.groupListener.onChapterClick(holder.btnStart, groupPosition);
    }
}
