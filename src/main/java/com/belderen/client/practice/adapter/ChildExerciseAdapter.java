/*
 * Lists one exercise question in a RecyclerView. Position 0 is a header with the title, question
 * index, total count and HTML stem. Positions 1 to n are the question's options, each bound to
 * options[position - 1]. setQuestion supplies the question, options and counts that getItemCount
 * and binding read, and setAnswerResult supplies the student's chosen answers, which highlight
 * matching option letters. Neither setter notifies the adapter, so the caller must refresh it
 * after changing data. Option rows report clicks with the option index, which is the layout
 * position minus one.
 */
package com.belderen.client.practice.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.practice.model.entity.AnswersCardEntity;
import com.belderen.client.practice.model.entity.ExerciseEntity;
import com.belderen.client.toolbox.view.html.DrawableImageSpan;
import com.belderen.client.toolbox.view.html.HtmlImageGetter;
import com.belderen.client.toolbox.view.htmltextview.HtmlTagHandler;

import java.util.ArrayList;
import java.util.List;

public class ChildExerciseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType gives TYPE_QUESTION to position 0 and TYPE_OPTION to every other position.
     */
    public static final int TYPE_QUESTION = 1;
    public static final int TYPE_OPTION = 2;
    private final Context context;
    private final LayoutInflater inflater;
    private ExerciseEntity.DataEntity.ResultEntity.QuestionEntity question;
    private List<ExerciseEntity.DataEntity.ResultEntity.QuestionEntity.OptionEntity> options;
    private AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity answerResult;
    //  选项个数
    private int optionCount;
    //  标题
    private String title;
    //  总题数
    private int totalCount;
    private OnItemClickListener listener;

    public ChildExerciseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.options = new ArrayList<>();
        // Created empty so answerResult is non-null from the start; option binding calls
        // getStudentAnswer on it without a null check.
        this.answerResult = new AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null question clears the options and sets optionCount to 0, leaving only the header row; a
     * question with 4 options gives 5 items.
     */
    public void setQuestion(ExerciseEntity.DataEntity.ResultEntity.QuestionEntity question, String title, int count) {
        this.question = question;
        if (this.question == null) {
            this.options = null;
        } else {
            this.options = this.question.getOption();
        }
        optionCount = options != null ? options.size() : 0;
        this.title = title;
        this.totalCount = count;
    }

    public void setAnswerResult(AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity answerResult) {
        this.answerResult = answerResult;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_QUESTION) {
            holder = new QuestionViewHolder(inflater.inflate(R.layout.item_exercise_header_layout, parent, false));
        } else {
            holder = new OptionsViewHolder(inflater.inflate(R.layout.item_exercise_layout, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class, not the position, picks the branch; it matches the view type given by
        // getItemViewType.
        if (holder instanceof QuestionViewHolder) {
            ((QuestionViewHolder) holder).mTvTitle.setText(title);
            ((QuestionViewHolder) holder).mTvTitle.setPadding(
                    (int) context.getResources().getDimension(R.dimen.spacing_larger), 0, 0, 0);
            ((QuestionViewHolder) holder).mTvPosition.setText(question == null ? "" : String.valueOf(question.getTaskQuestionIndex()));
            ((QuestionViewHolder) holder).mTvTotal.setText(context.getResources().getString(R.string.position_location, totalCount));
            // The tips block is shown only when the question has no options, for example after
            // setQuestion(null).
            if (optionCount == 0) {
                ((QuestionViewHolder) holder).mLlTips.setVisibility(View.VISIBLE);
            } else {
                ((QuestionViewHolder) holder).mLlTips.setVisibility(View.GONE);
            }
            //  题干
            String content = question == null ? null : question.getContent();
            // When the stem is empty or null, mTvContent is left untouched and keeps any text from
            // an earlier bind.
            if (!TextUtils.isEmpty(content)) {
                Spanned spanned = Html.fromHtml(content,
                        new HtmlImageGetter(this.context, ((QuestionViewHolder) holder).mTvContent),
                        new HtmlTagHandler(this.context));
                // Each ImageSpan from Html.fromHtml is swapped for a DrawableImageSpan over the
                // same range with the same drawable; the instanceof check guards the casts that
                // setSpan and removeSpan need.
                if (spanned instanceof SpannableStringBuilder) {
                    // getSpans returns a new array, so removing spans inside the loop does not
                    // disturb the iteration.
                    ImageSpan[] spans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
                    for (ImageSpan span : spans) {
                        int spanStart = spanned.getSpanStart(span);
                        int spanEnd = spanned.getSpanEnd(span);
                        Drawable drawable = span.getDrawable();
                        DrawableImageSpan imageSpan = new DrawableImageSpan(drawable);
                        ((SpannableStringBuilder) spanned).setSpan(imageSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        ((SpannableStringBuilder) spanned).removeSpan(span);
                    }
                }
                ((QuestionViewHolder) holder).mTvContent.setText(spanned);
                ((QuestionViewHolder) holder).mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else if (holder instanceof OptionsViewHolder) {
            // An answerNum above 1 selects square multi-choice styling, while 1 or less selects
            // round single-choice styling; answerNum 2, for example, gives squares.
            int answerNum = question.getAnswerNum();
            ExerciseEntity.DataEntity.ResultEntity.QuestionEntity.OptionEntity entity
                    = options.get(position - 1);
            String o = entity.getOption();
            //  判断多选题还是单选题
            if (answerNum > 1) {
                //  多选题
                ((OptionsViewHolder) holder).mTvAnswer.setBackgroundResource(R.drawable.blue_green_stroke_rectangle_square_selector);
                ((OptionsViewHolder) holder).mTvAnswer.setTextColor(ContextCompat.getColorStateList(context, R.color.primary_text_selector));
                List<String> studentAnswer = answerResult.getStudentAnswer();
                int size = studentAnswer == null ? 0 : studentAnswer.size();
                for (int i = 0; i < size; i++) {
                    // An empty option letter never matches, and duplicate answers just reapply the
                    // same style.
                    if (!TextUtils.isEmpty(o) && o.equals(studentAnswer.get(i))) {
                        //  选中当前
                        ((OptionsViewHolder) holder).mTvAnswer.setBackgroundResource(R.drawable.blue_green_rectangle_square_normal);
                        ((OptionsViewHolder) holder).mTvAnswer.setTextColor(ContextCompat.getColor(context, R.color.white));
                    }
                }
            } else {
                //  单选题
                ((OptionsViewHolder) holder).mTvAnswer.setBackgroundResource(R.drawable.primary_stroke_radius_selector);
                ((OptionsViewHolder) holder).mTvAnswer.setTextColor(ContextCompat.getColorStateList(context, R.color.primary_text_selector));
                List<String> studentAnswer = answerResult.getStudentAnswer();
                int size = studentAnswer == null ? 0 : studentAnswer.size();
                for (int i = 0; i < size; i++) {
                    // Same matching as the multi-choice branch, but with the round selected
                    // background.
                    if (!TextUtils.isEmpty(o) && o.equals(studentAnswer.get(i))) {
                        //  选中当前
                        ((OptionsViewHolder) holder).mTvAnswer.setBackgroundResource(R.drawable.primary_radius_cycle);
                        ((OptionsViewHolder) holder).mTvAnswer.setTextColor(ContextCompat.getColor(context, R.color.white));
                    }
                }
            }

            //  答案
            ((OptionsViewHolder) holder).mTvAnswer.setText(entity.getOption());
            //  选项内容
            Spanned spanned = Html.fromHtml(entity.getContent(),
                    new HtmlImageGetter(this.context, ((OptionsViewHolder) holder).mTvOption),
                    new HtmlTagHandler(this.context));
            if (spanned instanceof SpannableStringBuilder) {
                ImageSpan[] spans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
                for (ImageSpan span : spans) {
                    int spanStart = spanned.getSpanStart(span);
                    int spanEnd = spanned.getSpanEnd(span);
                    Drawable drawable = span.getDrawable();
                    DrawableImageSpan imageSpan = new DrawableImageSpan(drawable);
                    ((SpannableStringBuilder) spanned).setSpan(imageSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ((SpannableStringBuilder) spanned).removeSpan(span);
                }
            }
            ((OptionsViewHolder) holder).mTvOption.setText(spanned);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header; all later positions are option rows.
        return position == 0 ? TYPE_QUESTION : TYPE_OPTION;
    }

    @Override
    public int getItemCount() {
        // One header row plus one row per option, even when there are no options.
        return 1 + optionCount;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_position)
        TextView mTvPosition;
        @BindView(R.id.tv_total)
        TextView mTvTotal;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.ll_tips)
        LinearLayout mLlTips;

        QuestionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class OptionsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_answer)
        TextView mTvAnswer;
        @BindView(R.id.tv_option)
        TextView mTvOption;


        OptionsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.ll_item})
        public void onClick(View view) {
            if (listener != null) {
                // Converts the layout position to an option index, so the row at position 2
                // reports 1; clicks are ignored while no listener is set.
                listener.onItemClick(view, getLayoutPosition() - 1);
            }
        }
    }
}
