package com.belderen.client.schoolwork.adapter;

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
public class JudgeAnswerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<String> studentAnswers = new ArrayList<>();

    public JudgeAnswerAdapter(@Nullable List<String> data) {
        super(R.layout.item_question_judge_layout, data);
    }

    public void setStudentAnswers(List<String> studentAnswers) {
        this.studentAnswers = studentAnswers == null ? new ArrayList<String>() : studentAnswers;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView judgeView = helper.getView(R.id.tv_judge);
        judgeView.setText("1".equals(item) ? R.string.text_judge_right : R.string.text_judge_wrong);
        boolean chosen = studentAnswers.contains(item);
        judgeView.setBackgroundResource(chosen ? R.drawable.blue_circle_shape : R.drawable.gray_stroke_circle_shape);
        judgeView.setTextColor(ContextCompat.getColor(mContext, chosen ? R.color.white : R.color.text_color_dark));
    }
}
