/*
 * Reports a tap on a section row by its group and child positions.
 */
package com.belderen.client.practice.adapter;

import android.view.View;

/**
 * 小节的“开始练习”点击
 */
public interface OnChildClickListener {

    void onChildClick(View view, int groupPosition, int childPosition);
}
