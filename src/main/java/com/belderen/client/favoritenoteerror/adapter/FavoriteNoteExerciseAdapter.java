/*
 * Binds favourite and note exercise sections through BaseSectionQuickAdapter: header items show
 * their header text, and content items show subject name, exercise text and task time from the
 * wrapped item.
 */
package com.belderen.client.favoritenoteerror.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.belderen.client.R;
import com.belderen.client.favoritenoteerror.model.entity.FavoriteNoteExerciseSection;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 收藏本、笔记本的习题列表：分组头为收藏时间段，每项显示学科、题目内容和练习时间
 */
public class FavoriteNoteExerciseAdapter extends BaseSectionQuickAdapter<FavoriteNoteExerciseSection, BaseViewHolder> {

    public FavoriteNoteExerciseAdapter(int layoutResId, int sectionHeadResId, List<FavoriteNoteExerciseSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, FavoriteNoteExerciseSection item) {
        helper.setText(R.id.section_text, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoriteNoteExerciseSection item) {
        String content = item.t.getExerciseContent();
        // The exercise content is HTML: Html.fromHtml drops the markup and trim() removes
        // surrounding whitespace such as the line breaks block tags leave behind; null or empty
        // content is shown as an empty string.
        helper.setText(R.id.tv_subject_name, item.t.getSubjectName())
                .setText(R.id.tv_exercise_content, TextUtils.isEmpty(content) ? "" : Html.fromHtml(content).toString().trim())
                .setText(R.id.tv_task_time, item.t.getTaskTime());
    }
}
