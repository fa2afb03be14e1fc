/*
 * Callback that receives the tapped row view and its adapter position.
 */
package com.belderen.client.discover.adapter;

import android.view.View;

/**
 * 试题列表条目的点击
 */
public interface ExerciseItemClickListener {
    void onItemClick(View itemView, int position);
}
