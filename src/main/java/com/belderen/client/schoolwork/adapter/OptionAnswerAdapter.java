/*
 * Renders the options of one choice question and marks the ones the student picked. Callers set
 * the student answers, the excluded answers and both type codes before binding, because convert
 * reads all four for every row. The exercise type decides the grid layout, which hides option text
 * and grays excluded options. The question type only changes the outline shape of unpicked
 * options.
 */
package com.belderen.client.schoolwork.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belderen.client.R;
import com.belderen.client.schoolwork.model.entity.SchoolWorkExerciseEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择题选项：标出学生的选择；表格题型（301、302、322、323）只显示选项字母，
 * 并把同一习题里别的小题已选过的选项（排除项）置灰
 */
public class OptionAnswerAdapter extends BaseQuickAdapter<SchoolWorkExerciseEntity.ResultEntity.QuestionEntity.OptionEntity, BaseViewHolder> {

    private List<String> studentAnswers = new ArrayList<>();
    private List<String> excludeAnswers = new ArrayList<>();
    private int exerciseTypeCode;
    private int questionTypeCode;

    public OptionAnswerAdapter(@Nullable List<SchoolWorkExerciseEntity.ResultEntity.QuestionEntity.OptionEntity> data) {
        super(R.layout.item_question_option_layout, data);
    }

    public void setStudentAnswers(List<String> studentAnswers) {
        // A null list becomes an empty one, so convert can call contains without a null check.
        this.studentAnswers = studentAnswers == null ? new ArrayList<String>() : studentAnswers;
    }

    public void setExcludeAnswers(List<String> excludeAnswers) {
        this.excludeAnswers = excludeAnswers == null ? new ArrayList<String>() : excludeAnswers;
    }

    public void setExerciseTypeCode(int exerciseTypeCode) {
        this.exerciseTypeCode = exerciseTypeCode;
    }

    public void setQuestionTypeCode(int questionTypeCode) {
        this.questionTypeCode = questionTypeCode;
    }

    /**
     * True for exactly the four listed exercise type codes. Any other code, including the default
     * 0, gives the full layout.
     */
    private boolean isGridType() {
        return exerciseTypeCode == 301 || exerciseTypeCode == 302 || exerciseTypeCode == 322 || exerciseTypeCode == 323;
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolWorkExerciseEntity.ResultEntity.QuestionEntity.OptionEntity item) {
        String option = item.getOption();
        TextView nameView = helper.getView(R.id.tv_option_name);
        TextView contentView = helper.getView(R.id.tv_option_content);
        nameView.setText(option);
        // Option text is hidden in grid layout and whenever the content is null or empty.
        // Otherwise it is parsed as HTML.
        if (isGridType() || TextUtils.isEmpty(item.getContent())) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(Html.fromHtml(item.getContent()));
        }
        int background;
        int textColor;
        // A picked option is blue even if it is also excluded, because this check comes first.
        // Exclusion only grays an unpicked option, and only in grid layout. For example, with
        // studentAnswers [A] and excludeAnswers [A, B] in grid layout, A is blue, B is gray and C
        // gets the outline.
        if (studentAnswers.contains(option)) {
            background = R.drawable.blue_circle_shape;
            textColor = R.color.white;
        } else if (isGridType() && excludeAnswers.contains(option)) {
            background = R.drawable.gray_circle_shape;
            textColor = R.color.white;
        } else {
            // 多选题（题型2）用方框，其余用圆圈
            background = questionTypeCode == 2 ? R.drawable.gray_stroke_square_shape : R.drawable.gray_stroke_circle_shape;
            textColor = R.color.text_color_dark;
        }
        // Both values are set on every bind because views are reused between rows and would
        // otherwise keep the previous styling.
        nameView.setBackgroundResource(background);
        nameView.setTextColor(ContextCompat.getColor(mContext, textColor));
    }
}
