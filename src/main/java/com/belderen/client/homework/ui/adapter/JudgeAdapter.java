/*
 * Renders the two choices of a true/false question and fills in every choice found in the
 * student's answer list. The list is read only when a row is bound, so setUserAnswer takes effect
 * on rows bound after the call.
 */
package com.belderen.client.homework.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.belderen.client.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 判断题的两个选项（"1" 正确、"0" 错误），标出学生的选择
 */
public class JudgeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<String> userAnswer = new ArrayList<>();

    public JudgeAdapter(@Nullable List<String> data) {
        super(R.layout.item_question_judge_layout, data);
    }

    public void setUserAnswer(List<String> userAnswer) {
        // Null is stored as an empty list, so convert can call contains without a null check, and
        // then no choice is marked.
        this.userAnswer = userAnswer == null ? new ArrayList<String>() : userAnswer;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView judgeView = helper.getView(R.id.tv_judge);
        // Only the exact string "1" gets the "right" label; every other value, "0" included, gets
        // the "wrong" label.
        judgeView.setText("1".equals(item) ? R.string.text_judge_right : R.string.text_judge_wrong);
        boolean chosen = userAnswer.contains(item);
        // Background and text colour are set for both states, so a recycled view never keeps the
        // chosen style of the row it showed before.
        judgeView.setBackgroundResource(chosen ? R.drawable.blue_circle_shape : R.drawable.gray_stroke_circle_shape);
        judgeView.setTextColor(ContextCompat.getColor(mContext, chosen ? R.color.white : R.color.text_color_dark));
    }
}
