/*
 * Renders the two choices of a true/false question for the analysis page and draws every choice
 * found in the correct-answer list with a green fill. The list is read when each row binds, so
 * setRightAnswer affects only rows bound after the call.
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
 * 解析页判断题的两个选项（"1" 正确、"0" 错误），标出正确答案
 */
public class JudgeOptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<String> rightAnswer = new ArrayList<>();

    public JudgeOptionAdapter(@Nullable List<String> data) {
        super(R.layout.item_question_judge_layout, data);
    }

    public void setRightAnswer(List<String> rightAnswer) {
        // Null becomes an empty list, which leaves both choices in the neutral gray outline.
        this.rightAnswer = rightAnswer == null ? new ArrayList<String>() : rightAnswer;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView judgeView = helper.getView(R.id.tv_judge);
        judgeView.setText("1".equals(item) ? R.string.text_judge_right : R.string.text_judge_wrong);
        // Matching is by exact string, so the answer list must hold "1" or "0" in the same form as
        // the option data for a choice to turn green.
        boolean right = rightAnswer.contains(item);
        judgeView.setBackgroundResource(right ? R.drawable.green_circle_shape : R.drawable.gray_stroke_circle_shape);
        judgeView.setTextColor(ContextCompat.getColor(mContext, right ? R.color.white : R.color.text_color_dark));
    }
}
