/*
 * Binds the two options of a true/false question's analysis. It follows the same marking order as
 * the choice adapter: green for a correct answer, red for a wrong student choice, gray otherwise.
 */
package com.belderen.client.analysis.adapter;

import android.support.v4.content.ContextCompat;

import com.belderen.client.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 判断题解析的两个选项："1" 为对，"0" 为错；正确答案标绿，选错的标红
 */
public class TrueFalseOptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<String> studentAnswer;
    private List<String> rightAnswer;
    private boolean nativeExercise;

    public TrueFalseOptionAdapter(List<String> data) {
        super(R.layout.item_analysis_true_false_option, data);
    }

    public void setStudentAnswer(List<String> studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public void setRightAnswer(List<String> rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public void setNativeExercise(boolean nativeExercise) {
        this.nativeExercise = nativeExercise;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Only "1" gets the right label; any other item, such as "0" or "", gets the wrong label.
        helper.setText(R.id.tv_option, "1".equals(item) ? R.string.analysis_answer_right : R.string.analysis_answer_wrong);
        // Matching uses the raw item strings, so the answer lists must use the same "1"/"0" codes.
        boolean right = rightAnswer != null && rightAnswer.contains(item);
        // For a native exercise, chosen is always false, so only the correct option is marked.
        boolean chosen = !nativeExercise && studentAnswer != null && studentAnswer.contains(item);
        // Correct takes precedence: the correct option is green even when the student chose it.
        if (right) {
            helper.getView(R.id.tv_option).setBackgroundResource(R.drawable.green_radius_cycle);
            helper.setTextColor(R.id.tv_option, ContextCompat.getColor(mContext, R.color.white));
        } else if (chosen) {
            helper.getView(R.id.tv_option).setBackgroundResource(R.drawable.red_radius_cycle);
            helper.setTextColor(R.id.tv_option, ContextCompat.getColor(mContext, R.color.white));
        } else {
            // The gray branch resets recycled rows that were green or red before.
            helper.getView(R.id.tv_option).setBackgroundResource(R.drawable.gray_stroke_radius_cycle_normal);
            helper.setTextColor(R.id.tv_option, ContextCompat.getColor(mContext, R.color.text_color_3));
        }
    }
}
