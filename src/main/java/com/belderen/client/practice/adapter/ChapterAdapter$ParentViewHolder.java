/*
 * View holder for a chapter group row of ChapterAdapter, holding its title, expand icon, start
 * button and vertical divider. It is stored in the row's tag so recycled rows reuse the bound
 * views.
 */
package com.belderen.client.practice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderen.client.R;

import butterknife.BindView;
import butterknife.ButterKnife;

class ChapterAdapter$ParentViewHolder {
    @BindView(R.id.tv_content)
    TextView tvContent;          //组标题

    @BindView(R.id.iv_expand)
    ImageView ivExpand;          //展开收起图标

    @BindView(R.id.btn_start)
    ImageView btnStart;          //开始练习按钮

    @BindView(R.id.divider_line)
    View dividerLine;            //分割线（垂直）

    ChapterAdapter$ParentViewHolder(View parentView) {
        ButterKnife.bind(this, parentView);
    }
}
