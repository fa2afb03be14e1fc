/*
 * Binds the options of a choice question's analysis. The setters only store the answer lists and
 * type codes and do not refresh the list, so they must be called before binding or be followed by
 * a notify. convert compares each option's letter with both answer lists by exact string match,
 * and it colours and fills every row on each bind because rows are recycled.
 */
package com.belderen.client.analysis.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.analysis.model.entity.AnalysisExerciseEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daquexian.flexiblerichtextview.FlexibleRichTextView;

import java.util.List;

/**
 * 选择题解析的选项：正确答案标绿，选错的标红。网格排列的题型（323、301、302、322）只显示选项字母。
 */
public class ChoiceOptionAdapter extends BaseQuickAdapter<AnalysisExerciseEntity.ResultEntity.QuestionEntity.OptionEntity, BaseViewHolder> {

    private List<String> studentAnswer;
    private List<String> rightAnswer;
    private boolean nativeExercise;
    private int exerciseTypeCode;
    private int questionTypeCode;

    public ChoiceOptionAdapter(List<AnalysisExerciseEntity.ResultEntity.QuestionEntity.OptionEntity> data) {
        super(R.layout.item_analysis_choice_option, data);
    }

    public void setStudentAnswer(List<String> studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public void setRightAnswer(List<String> rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    /**
     * 本地练习没有学生作答，只标出正确答案
     */
    public void setNativeExercise(boolean nativeExercise) {
        this.nativeExercise = nativeExercise;
    }

    public void setExerciseTypeCode(int exerciseTypeCode) {
        this.exerciseTypeCode = exerciseTypeCode;
    }

    public void setQuestionTypeCode(int questionTypeCode) {
        this.questionTypeCode = questionTypeCode;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnalysisExerciseEntity.ResultEntity.QuestionEntity.OptionEntity item) {
        String option = item.getOption();
        helper.setText(R.id.tv_option, option);
        // The correct-answer check comes first, so an option that is both correct and chosen shows
        // green. Example: with right ["A"] and student ["A","C"], A is green, C red and B gray.
        boolean right = rightAnswer != null && rightAnswer.contains(option);
        // For a native exercise, chosen is always false, so no red marks appear.
        boolean chosen = !nativeExercise && studentAnswer != null && studentAnswer.contains(option);
        if (right) {
            helper.getView(R.id.tv_option).setBackgroundResource(R.drawable.green_radius_cycle);
            helper.setTextColor(R.id.tv_option, ContextCompat.getColor(mContext, R.color.white));
        } else if (chosen) {
            helper.getView(R.id.tv_option).setBackgroundResource(R.drawable.red_radius_cycle);
            helper.setTextColor(R.id.tv_option, ContextCompat.getColor(mContext, R.color.white));
        } else {
            helper.getView(R.id.tv_option).setBackgroundResource(R.drawable.gray_stroke_radius_cycle_normal);
            helper.setTextColor(R.id.tv_option, ContextCompat.getColor(mContext, R.color.text_color_3));
        }
        FlexibleRichTextView content = helper.getView(R.id.tv_option_content);
        // Grid types show only the letter. Content is set only when visible, so a hidden row may
        // still hold old text.
        if (isGrid()) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(item.getContent());
        }
    }

    private boolean isGrid() {
        // The exercise type codes laid out as a grid; questionTypeCode plays no part here.
        return exerciseTypeCode == 323 || exerciseTypeCode == 301 || exerciseTypeCode == 302 || exerciseTypeCode == 322;
    }
}
