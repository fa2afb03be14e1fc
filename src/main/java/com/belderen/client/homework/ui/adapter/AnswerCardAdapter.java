/*
 * Shows each answer-card entry on the analysis page as a numbered cell. Answered cells are a
 * filled blue circle with white text; unanswered ones are a gray outlined circle with dark text.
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
 * 解析页答题卡：每道小题一格，显示题号，作答过的标为蓝色
 */
public class AnswerCardAdapter extends BaseQuickAdapter<AnswerCardEntity, BaseViewHolder> {

    public AnswerCardAdapter(@Nullable List<AnswerCardEntity> data) {
        super(R.layout.item_answer_card_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerCardEntity item) {
        TextView indexView = helper.getView(R.id.tv_index);
        indexView.setText(item.getQuestionNo());
        // An entry counts as answered when the typed answer or the photo value is non-null and
        // non-empty, so an empty answer with a photo still turns blue.
        boolean answered = (item.getStudentAnswer() != null && !item.getStudentAnswer().isEmpty())
                || (item.getAnswerPhoto() != null && !item.getAnswerPhoto().isEmpty());
        indexView.setBackgroundResource(answered ? R.drawable.blue_circle_shape : R.drawable.gray_stroke_circle_shape);
        indexView.setTextColor(ContextCompat.getColor(mContext, answered ? R.color.white : R.color.text_color_dark));
    }
}
