/*
 * Draws choice options, each as a letter badge with optional HTML content below it. Four setters
 * supply a student-answer list, a correct-answer list and two type codes, which convert reads on
 * every bind. The exercise type decides whether content is shown, and the two lists decide the
 * badge colour. The question type only decides the shape of a badge that is neither correct nor
 * chosen.
 */
package com.belderen.client.homework.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.belderen.client.R;
import com.belderen.client.homework.model.entity.QuestionEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择题选项：做题时标出所选项，解析时标出正确答案。
 * 表格题型（301、302、322、323）只显示选项字母。
 */
public class OptionAdapter extends BaseQuickAdapter<QuestionEntity.OptionEntity, BaseViewHolder> {

    private List<String> userAnswer = new ArrayList<>();
    private List<String> rightAnswer = new ArrayList<>();
    /**
     * Both codes default to 0, which matches no grid type and is not 2, so until they are set
     * content is shown and neutral badges are round.
     */
    private int exerciseTypeCode;
    private int questionTypeCode;

    public OptionAdapter(@Nullable List<QuestionEntity.OptionEntity> data) {
        super(R.layout.item_question_option_layout, data);
    }

    public void setUserAnswer(List<String> userAnswer) {
        this.userAnswer = userAnswer == null ? new ArrayList<String>() : userAnswer;
    }

    public void setRightAnswer(List<String> rightAnswer) {
        this.rightAnswer = rightAnswer == null ? new ArrayList<String>() : rightAnswer;
    }

    public void setExerciseTypeCode(int exerciseTypeCode) {
        this.exerciseTypeCode = exerciseTypeCode;
    }

    public void setQuestionTypeCode(int questionTypeCode) {
        this.questionTypeCode = questionTypeCode;
    }

    /**
     * Evaluated on each bind, so changing the exercise type only alters rows bound afterwards.
     */
    private boolean isGridType() {
        return exerciseTypeCode == 301 || exerciseTypeCode == 302 || exerciseTypeCode == 322 || exerciseTypeCode == 323;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionEntity.OptionEntity item) {
        String name = item.getOptionName();
        TextView nameView = helper.getView(R.id.tv_option_name);
        TextView contentView = helper.getView(R.id.tv_option_content);
        nameView.setText(name);
        // Visibility is set in both branches because holders are recycled. A row hidden for a grid
        // type or for empty content would otherwise stay hidden when it is reused for an option
        // that has text.
        if (isGridType() || TextUtils.isEmpty(item.getOptionContent())) {
            contentView.setVisibility(android.view.View.GONE);
        } else {
            contentView.setVisibility(android.view.View.VISIBLE);
            // Option content is parsed as HTML, so its tags are rendered as formatting instead of
            // appearing as text.
            contentView.setText(Html.fromHtml(item.getOptionContent()));
        }
        boolean right = rightAnswer.contains(name);
        boolean chosen = userAnswer.contains(name);
        int background;
        int textColor;
        // The correct-answer check runs first. With user ["B"] and right ["B"], option B is drawn
        // green, not blue. With user ["C"] and right ["B"], B is green, C is blue, and the rest
        // are gray outlines.
        if (right) {
            background = R.drawable.green_circle_shape;
            textColor = R.color.white;
        } else if (chosen) {
            background = R.drawable.blue_circle_shape;
            textColor = R.color.white;
        } else {
            // 多选题（题型2）用方框，其余用圆圈
            background = questionTypeCode == 2 ? R.drawable.gray_stroke_square_shape : R.drawable.gray_stroke_circle_shape;
            textColor = R.color.text_color_dark;
        }
        nameView.setBackgroundResource(background);
        nameView.setTextColor(ContextCompat.getColor(mContext, textColor));
    }
}
