/*
 * Draws the answer card as a sectioned grid. Header rows show the section's header text. Each item
 * row shows one sub-question's task question index: a filled blue circle with white text once it
 * counts as answered, otherwise a gray outlined circle with dark text. BaseSectionQuickAdapter
 * decides from each section object whether its row is a header or an item.
 */
package com.belderen.client.schoolwork.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.belderen.client.R;
import com.belderen.client.schoolwork.model.entity.SchoolWorkAnswerCardEntity;
import com.belderen.client.schoolwork.model.entity.SchoolWorkAnswerCardSection;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 答题卡：按题型分组，每道小题一格，作答过（有答案或照片）的标为蓝色
 */
public class SchoolWorkAnswerCardAdapter extends BaseSectionQuickAdapter<SchoolWorkAnswerCardSection, BaseViewHolder> {

    /**
     * The caller chooses both layouts, and they must contain the ids read below: section_text in
     * the header layout and tv_index in the item layout.
     */
    public SchoolWorkAnswerCardAdapter(int layoutResId, int sectionHeadResId, List<SchoolWorkAnswerCardSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SchoolWorkAnswerCardSection item) {
        helper.setText(R.id.section_text, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolWorkAnswerCardSection item) {
        SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity answer = item.t;
        TextView indexView = helper.getView(R.id.tv_index);
        indexView.setText(String.valueOf(answer.getTaskQuestionIndex()));
        // Any one of three signs counts as answered: a non-empty typed answer, a non-empty photo
        // list or a positive photo count. For example, an entry with no typed answer and an empty
        // photo list but a photo count of 2 is still drawn blue.
        boolean answered = (answer.getStudentAnswer() != null && !answer.getStudentAnswer().isEmpty())
                || (answer.getAnswerPhoto() != null && !answer.getAnswerPhoto().isEmpty())
                || answer.getAnswerPhotoCount() > 0;
        indexView.setBackgroundResource(answered ? R.drawable.blue_circle_shape : R.drawable.gray_stroke_circle_shape);
        indexView.setTextColor(ContextCompat.getColor(mContext, answered ? R.color.white : R.color.text_color_dark));
    }
}
