/*
 * Click handler tied to one chapter row. It forwards the tap to the adapter's
 * groupListener.onGroupClick, passing the row's expand icon rather than the clicked view, together
 * with the group position fixed when it was created.
 */
package com.belderen.client.practice.adapter;

import android.view.View;

/**
 * 章节的展开图标：交给章节监听展开或收起
 */
class GroupExpandClickListener implements View.OnClickListener {

    private final ChapterAdapter adapter;
    private final ChapterAdapter$ParentViewHolder holder;
    private final int groupPosition;

    GroupExpandClickListener(ChapterAdapter adapter, ChapterAdapter$ParentViewHolder holder, int groupPosition) {
        this.adapter = adapter;
        this.holder = holder;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v) {
        // groupListener is read on every tap, so the adapter must have it set before rows are
        // clickable.
        adapter.groupListener.onGroupClick(holder.ivExpand, groupPosition);
    }
}
