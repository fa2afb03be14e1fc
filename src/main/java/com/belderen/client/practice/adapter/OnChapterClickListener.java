/*
 * Callbacks for the start tap and the expand tap on a chapter row.
 */
package com.belderen.client.practice.adapter;

import android.view.View;

/**
 * 章节（组）的点击：开始练习该章节，或展开/收起它的小节
 */
public interface OnChapterClickListener {

    void onChapterClick(View view, int groupPosition);

    void onGroupClick(View view, int groupPosition);
}
