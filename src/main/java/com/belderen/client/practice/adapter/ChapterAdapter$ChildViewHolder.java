/*
 * View holder for one child row of ChapterAdapter. It is kept in the row's tag so a recycled view
 * skips the ButterKnife lookup.
 */
package com.belderen.client.practice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderen.client.R;

import butterknife.BindView;
import butterknife.ButterKnife;

class ChapterAdapter$ChildViewHolder {
    @BindView(R.id.tv_content)
    TextView tvContent;       //标题
    @BindView(R.id.btn_start)
    ImageView btnStart;       //开始练习

    ChapterAdapter$ChildViewHolder(View itemView) {
        ButterKnife.bind(this,itemView);
    }

}
