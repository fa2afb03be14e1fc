/*
 * Shows the answer card used while homework is being done, one numbered cell per sub-question.
 * Answered cells are a blue circle with white text; unanswered ones are a dashed square with dark
 * text.
 */
package com.belderen.client.homework.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.belderen.client.R;
import com.belderen.client.homework.model.entity.AnswerCardEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 做作业时的答题卡：每道小题一格，已作答（有答案或照片）的标为蓝色，没作答的留空
 */
public class AnswerCardAdapter2 extends BaseQuickAdapter<AnswerCardEntity, BaseViewHolder> {

    public AnswerCardAdapter2(@Nullable List<AnswerCardEntity> data) {
        super(R.layout.item_answer_card_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerCardEntity item) {
        TextView indexView = helper.getView(R.id.tv_index);
        indexView.setText(item.getQuestionNo());
        // Either a non-empty typed answer or a non-empty photo value is enough; if both are null
        // or empty, the cell stays unanswered.
        boolean answered = (item.getStudentAnswer() != null && !item.getStudentAnswer().isEmpty())
                || (item.getAnswerPhoto() != null && !item.getAnswerPhoto().isEmpty());
        // The background and the text colour are set on every bind because a recycled cell keeps
        // whatever the previous entry left on it.
        indexView.setBackgroundResource(answered ? R.drawable.blue_circle_shape : R.drawable.white_dash_stroke_rectangle_square_normal);
        indexView.setTextColor(ContextCompat.getColor(mContext, answered ? R.color.white : R.color.text_color_dark));
    }
}
