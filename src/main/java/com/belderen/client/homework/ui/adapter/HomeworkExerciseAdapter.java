/*
 * Shows one choice question as a RecyclerView list: a header item with the title, position, total
 * and HTML content, then one row per option. setDataEntity stores the options and fixes the item
 * count at options plus one. setAnswers supplies the option labels the student chose, and
 * onBindViewHolder compares them with each option to pick the selected or unselected style. A
 * click on an option row goes to the ItemClickListener with the adapter position, header included.
 */
package com.belderen.client.homework.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.homework.mvp.model.HomeworkExerciseEntity;
import com.belderen.client.toolbox.view.htmltextview.HtmlTagHandler;
import com.belderen.client.toolbox.view.htmltextview.URLImageParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Position 0 is the header; each position p from 1 shows mOptionsEntities[p - 1].
 */
public class HomeworkExerciseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<HomeworkExerciseEntity.DataEntity.ResultEntity.QuestionEntity.OptionEntity> mOptionsEntities;
    /**
     * Option labels the student picked; an option is drawn as selected when its label equals any
     * entry.
     */
    private List<String> mAnswers;//学生答案
    private String mExerciseContent;
    private String mTitle;
    /**
     * Set only in setDataEntity, so the count stays fixed until the next call even if the options
     * list changes size.
     */
    private int mItemCount;
    private int mCurrentPosition;
    private int mTotal;

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public enum ITEM_TYPE {
        ITEM_TYPE_QUESTION, ITEM_TYPE_OPTION;
    }

    private ItemClickListener mItemClickListener;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(ItemClickListener clickListener) {
        this.mItemClickListener = clickListener;
    }

    public HomeworkExerciseAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mOptionsEntities = new ArrayList<>();
        this.mAnswers = new ArrayList<>();
    }

    /**
     * 配置数据
     *
     * @param currentPosition 当前位置
     * @param total           总数
     * @param content         试题内容
     */
    public void setDataEntity(List<HomeworkExerciseEntity.DataEntity.ResultEntity.QuestionEntity.OptionEntity> optionEntities, String title, int currentPosition, int total, String content) {
        // Null options give a header-only list of 1 item and keep any earlier options list;
        // otherwise 4 options give 5 items.
        if (optionEntities == null) {
            mItemCount = 1;
        } else {
            this.mOptionsEntities = optionEntities;
            mItemCount = mOptionsEntities.size() + 1;
        }
        this.mTitle = title;
        this.mCurrentPosition = currentPosition;
        this.mTotal = total;
        this.mExerciseContent = content;
    }

    public void setAnswers(List<String> answers) {
        // Kept by reference; must not be null, because binding each option row calls size() on it.
        this.mAnswers = answers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE.ITEM_TYPE_QUESTION.ordinal()) {
            return new QuestionViewHolder(mLayoutInflater.inflate(R.layout.item_homework_exercise_header_layout, parent, false));
        } else {
            return new OptionsViewHolder(mLayoutInflater.inflate(R.layout.item_homework_exerisse_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on holder class; which holder exists follows from getItemViewType through
        // onCreateViewHolder.
        if (holder instanceof QuestionViewHolder) {
            // A total of zero hides the whole title row and leaves title, position and total
            // unset.
            if (mTotal == 0) {
                ((QuestionViewHolder) holder).mRlTitle.setVisibility(View.GONE);
            } else {
                ((QuestionViewHolder) holder).mRlTitle.setVisibility(View.VISIBLE);
                ((QuestionViewHolder) holder).mTvTitle.setText(mTitle);
                ((QuestionViewHolder) holder).mTvTitle.setPadding(0, 0, 0, 0);
                ((QuestionViewHolder) holder).mTvPosition.setText(String.valueOf(mCurrentPosition));
                ((QuestionViewHolder) holder).mTvTotal.setText(mContext.getResources().getString(R.string.position_location, mTotal));
            }

            String content = mExerciseContent;
            // Empty content leaves the view's current text untouched; otherwise the HTML is
            // rendered with images loaded into mTvContent and links made clickable.
            if (!TextUtils.isEmpty(content)) {
                Spanned spanned =
                        Html.fromHtml(content, new URLImageParser(mContext, ((QuestionViewHolder) holder).mTvContent),
                                new HtmlTagHandler(mContext));
                ((QuestionViewHolder) holder).mTvContent.setText(spanned);
                ((QuestionViewHolder) holder).mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            }

        } else if (holder instanceof OptionsViewHolder) {
            // Shifted by one for the header, so position 1 shows the first option.
            HomeworkExerciseEntity.DataEntity.ResultEntity.QuestionEntity.OptionEntity optionsEntity = mOptionsEntities.get(position - 1);
            // The unselected style is applied first on every bind, since holders are reused and a
            // recycled row may still carry the selected style.
            String answer = optionsEntity.getOption();
            ((OptionsViewHolder) holder).mTvAnswer.setBackgroundResource(R.drawable.blue_stroke_radius_selector);
            ((OptionsViewHolder) holder).mTvAnswer.setTextColor(mContext.getResources().getColorStateList(R.color.blue_text_selector));
            int studentAnswerSize = mAnswers.size();
            // Any matching answer switches the row to the selected style, and an empty option
            // label never matches; with answers A and C, option C is drawn with the filled
            // background and white text.
            for (int i = 0; i < studentAnswerSize; i++) {
                if (!TextUtils.isEmpty(answer) && answer.equals(mAnswers.get(i))) {
                    ((OptionsViewHolder) holder).mTvAnswer.setBackgroundResource(R.drawable.blue_radius_cycle_normal);
                    ((OptionsViewHolder) holder).mTvAnswer.setTextColor(mContext.getResources().getColor(R.color.white));
                }
            }
            ((OptionsViewHolder) holder).mTvAnswer.setText(optionsEntity.getOption());
            String option_content = optionsEntity.getContent();
            // Option content is rendered as HTML with images loaded into mTvOption, but no
            // movement method is set, so its links stay inert.
            Spanned spanned = Html.fromHtml(option_content, new URLImageParser(mContext, ((OptionsViewHolder) holder).mTvOption), new HtmlTagHandler(mContext));
            ((OptionsViewHolder) holder).mTvOption.setText(spanned);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is an option row.
        if (position == 0) {
            return ITEM_TYPE.ITEM_TYPE_QUESTION.ordinal();
        } else {
            return ITEM_TYPE.ITEM_TYPE_OPTION.ordinal();
        }
    }

    @Override
    public int getItemCount() {
        // Zero until setDataEntity is first called, so the list stays empty until then.
        return mItemCount;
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
        @BindView(R.id.rl_title)
        View mRlTitle;

        QuestionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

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
                // The position passed includes the header, so the first option reports 1; a
                // listener indexing the options list must subtract one.
                mItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }
}
