/*
 * Binds the recent favourites list by sections: header items show their header text, and exercise
 * items show the subject, plain-text content and time.
 */
package com.belderen.client.favorite_note_error.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.belderen.client.R;
import com.belderen.client.favorite_note_error.model.entity.FavoriteExerciseSection;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 最近收藏的习题列表：分组头为练习日期，每项显示学科、题目内容和练习时间
 */
public class RecentlyAdapter extends BaseSectionQuickAdapter<FavoriteExerciseSection, BaseViewHolder> {

    public RecentlyAdapter(int layoutResId, int sectionHeadResId, List<FavoriteExerciseSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, FavoriteExerciseSection item) {
        helper.setText(R.id.section_text, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoriteExerciseSection item) {
        // HTML content is reduced to plain text and trimmed; null or empty content shows as an
        // empty string, so the parser never gets null.
        String content = item.t.getExerciseContent();
        helper.setText(R.id.tv_subject_name, item.t.getSubjectName())
                .setText(R.id.tv_exercise_content, TextUtils.isEmpty(content) ? "" : Html.fromHtml(content).toString().trim())
                .setText(R.id.tv_task_time, item.t.getTaskTime());
    }
}
