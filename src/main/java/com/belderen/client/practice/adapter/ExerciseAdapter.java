/*
 * Backs a RecyclerView that shows one question: row 0 is a header with the title, the question
 * number, the total and the HTML content, and each later row is one answer option. The owner calls
 * setDataEntity to load a question and setAnswer to mark the chosen option; neither notifies the
 * RecyclerView, so the caller must trigger a refresh. Option taps are passed out through
 * ItemClickListener with the adapter position, which includes the header row.
 */
package com.belderen.client.practice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.practice.model.ExerciseEntity;
import com.belderen.client.toolbox.view.htmltextview.URLImageParser;

import java.util.ArrayList;
import java.util.List;

public class ExerciseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private String mTitle;
    private int mSize;

    /**
     * Held per adapter; OptionsViewHolder is an inner class and reads its own adapter's listener.
     */
    private ItemClickListener mItemClickListener;
    private List<ExerciseEntity.DataEntity.ResultEntity.QuestionsEntity.OptionsEntity> mOptionsEntities;//选项实体列表
    private ExerciseEntity.DataEntity.ResultEntity.QuestionsEntity mQuestionsEntity;
    private String mAnswer;
    private int mCurrentPosition;//题目序号
    private int mTotal;//总题数

    public ExerciseAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mOptionsEntities = new ArrayList<>();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }


    /**
     * 存放题库信息
     */
    public void setDataEntity(ExerciseEntity.DataEntity.ResultEntity.QuestionsEntity questionsEntity, String title, int position, int total) {
        mQuestionsEntity = questionsEntity;
        mOptionsEntities = mQuestionsEntity.getOptions();
        // One header row plus one row per option; before setDataEntity is called mSize is 0 and
        // the list is empty. Three options give four rows.
        mSize = 1 + mOptionsEntities.size();
        mTitle = title;
        mCurrentPosition = position;
        mTotal = total;
    }

    /**
     * Compared by exact string equality with each option's name at bind time; null or a value
     * matching no option leaves every option unselected.
     */
    public void setAnswer(String answer) {
        mAnswer = answer;
    }

    public enum ITEM_TYPE {
        ITEM_TYPE_QUESTION,
        ITEM_TYPE_OPTION
    }

    @Override
    public int getItemViewType(int position) {

        // Only position 0 is the header; every other position is an option, so getItemCount must
        // stay in step with the options list.
        return (position == 0) ? ITEM_TYPE.ITEM_TYPE_QUESTION.ordinal() : ITEM_TYPE.ITEM_TYPE_OPTION.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are the enum ordinals, so reordering ITEM_TYPE changes the values but keeps
        // both methods consistent.
        return (viewType == ITEM_TYPE.ITEM_TYPE_QUESTION.ordinal()) ?
                new QuestionViewHolder(mLayoutInflater.inflate(R.layout.item_exercise_header_layout, parent, false)) :
                new OptionsViewHolder(mLayoutInflater.inflate(R.layout.item_exerisse_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof QuestionViewHolder) {
            ((QuestionViewHolder) holder).mTvTitle.setText(mTitle);
            ((QuestionViewHolder) holder).mTvPosition.setText(String.valueOf(mCurrentPosition + 1));
            ((QuestionViewHolder) holder).mTvTotal.setText(mContext.getResources().getString(R.string.position_location, mTotal));
            Spanned spanned;
            String content = mQuestionsEntity.getContent();
            // When content is empty, the header's content view is cleared.
            if (!TextUtils.isEmpty(content)) {
                // The image parser is tied to this holder's content view so images loaded from the
                // HTML are drawn into it.
                spanned = Html.fromHtml(content, new URLImageParser(mContext, ((QuestionViewHolder) holder).mTvContent), null);
                ((QuestionViewHolder) holder).mTvContent.setText(spanned);
            } else {
                ((QuestionViewHolder) holder).mTvContent.setText(null);
            }

        } else if (holder instanceof OptionsViewHolder) {
            // Shifts past the header row: adapter position 1 maps to option 0.
            position -= 1;
            ExerciseEntity.DataEntity.ResultEntity.QuestionsEntity.OptionsEntity optionsEntity = mOptionsEntities.get(position);
            String answer = optionsEntity.getName();
            // Both branches set background and text color, so a recycled holder never keeps the
            // selected look of a previous option.
            if (!TextUtils.isEmpty(answer) && answer.equals(mAnswer)) {
                ((OptionsViewHolder) holder).mTvAnswer.setBackgroundResource(R.drawable.blue_radius_cycle_normal);
                ((OptionsViewHolder) holder).mTvAnswer.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                ((OptionsViewHolder) holder).mTvAnswer.setBackgroundResource(R.drawable.blue_stroke_radius_selector);
                ((OptionsViewHolder) holder).mTvAnswer.setTextColor(mContext.getResources().getColorStateList(R.color.blue_text_selector));
            }
            ((OptionsViewHolder) holder).mTvAnswer.setText(optionsEntity.getName());
            Spanned spanned;
            String option_content = optionsEntity.getContent();
            // Unlike the question content, the option content is parsed without an empty check.
            spanned = Html.fromHtml(option_content, new URLImageParser(mContext, ((OptionsViewHolder) holder).mTvOption), null);
            ((OptionsViewHolder) holder).mTvOption.setText(spanned);
        }
    }

    @Override
    public int getItemCount() {
        // The value computed in setDataEntity; it is not recomputed if the options list changes
        // afterwards.
        return mSize;
    }

    public class OptionsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_answer)
        TextView mTvAnswer;
        @BindView(R.id.tv_option)
        TextView mTvOption;

        OptionsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.ll_item)
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // The listener receives the adapter position, header included, so the first option
                // is reported as 1 and the caller must subtract one to index the options.
                mItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    public static class QuestionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_position)
        TextView mTvPosition;
        @BindView(R.id.tv_total)
        TextView mTvTotal;
        @BindView(R.id.tv_content)
        TextView mTvContent;

        QuestionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Implemented by the owner to react to option taps; it is not called for the header row, whose
     * holder has no click binding.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
