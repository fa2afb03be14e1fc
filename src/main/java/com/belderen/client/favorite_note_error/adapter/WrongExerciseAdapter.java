/*
 * Binds the wrong-exercise list by sections: header items show their header text, and exercise
 * items show the subject, plain-text content and time.
 */
package com.belderen.client.favorite_note_error.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.belderen.client.R;
import com.belderen.client.favorite_note_error.model.entity.WrongExerciseSection;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 错题列表：分组头为做错的日期，每项显示学科、题目内容和练习时间
 */
public class WrongExerciseAdapter extends BaseSectionQuickAdapter<WrongExerciseSection, BaseViewHolder> {

    public WrongExerciseAdapter(int layoutResId, int sectionHeadResId, List<WrongExerciseSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, WrongExerciseSection item) {
        helper.setText(R.id.section_text, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, WrongExerciseSection item) {
        // The exercise HTML is turned into trimmed plain text; null or empty content is shown as
        // "" and is not parsed.
        String content = item.t.getExerciseContent();
        helper.setText(R.id.tv_subject_name, item.t.getSubjectName())
                .setText(R.id.tv_exercise_content, TextUtils.isEmpty(content) ? "" : Html.fromHtml(content).toString().trim())
                .setText(R.id.tv_task_time, item.t.getTaskTime());
    }
}
