/*
 * Drives a grid RecyclerView that shows a practice report as one flat list. The list has a
 * full-width header summarising the practice, one grid cell per question, and, when knowledge
 * points exist, a full-width section heading followed by one full-width row per point. Questions
 * come from the base adapter's items list and everything else comes from reportData, so positions
 * map by offset: question i sits at i + 1 and knowledge point k at items.size() + 2 + k.
 * getItemViewType, the span lookup, onBindViewHolder and the click handlers all rely on this same
 * layout.
 */
package com.belderen.client.practice.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;
import com.belderen.client.practice.model.entity.PracticeReportEntity;
import com.belderen.client.toolbox.view.ArcProgress;

/**
 * 练习报告adapter
 * 分四部分：1.头部 2.答题卡 3.分割栏 4.推荐练习
 */
public class PracticeReportAdapter extends BaseRecyclerViewAdapter<PracticeReportEntity.DataEntity.QuestionEntity> {
    /************ 常量 ************/
    private static final int ITEM_TYPE_HEADER = 1;
    private static final int ITEM_TYPE_ANSWER = 2;
    private static final int ITEM_TYPE_SECTION = 3;
    private static final int ITEM_TYPE_PRACTICE = 4;

    /**
     * Only these three values of a question's getRightOrWrong get a cell style in
     * onBindViewHolder.
     */
    private static final int ANSWER_RIGHT = 0;
    private static final int ANSWER_WRONG = 2;
    private static final int ANSWER_UNDO = 3;

    /************ 变量 ************/
    private PracticeReportEntity.DataEntity reportData;
    private RecyclerView recyclerView;
    /**
     * Receives practice-row clicks with the knowledge index, not the adapter position.
     */
    private OnItemClickListener itemClickListener;
    /************ 点击事件监听 ************/
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /************ 构造方法 ************/
    public PracticeReportAdapter(Context context, RecyclerView recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
        inflater = LayoutInflater.from(this.context);
        // The RecyclerView must already have a GridLayoutManager when the adapter is built, or
        // this cast and the call after it throw.
        final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // The header and every row after the last question span the full width, while each
                // question takes one cell. For example, with a span count of 5 the answer cells
                // wrap five per line.
                if (position == 0) {
                    return layoutManager.getSpanCount();
                } else if (position <= items.size()) {
                    return 1;
                } else {
                    return layoutManager.getSpanCount();
                }
            }
        });
    }

    /************ setter ************/
    public void setReportData(PracticeReportEntity.DataEntity reportData) {
        // Must be set before items becomes non-empty, since getItemCount and onBindViewHolder read
        // it without a null check.
        this.reportData = reportData;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE_HEADER;
        } else if (position > 0 && position <= items.size()) {
            return ITEM_TYPE_ANSWER;
        } else if (position == items.size() + 1) {
            return ITEM_TYPE_SECTION;
        } else {
            return ITEM_TYPE_PRACTICE;
        }
    }

    @Override
    public int getItemCount() {
        // With no questions the list is empty, header included.
        if (items.size() == 0) {
            return 0;
        } else {
            // Without knowledge points the section heading is dropped too, leaving the header plus
            // the answers.
            if (reportData.getKnowledge().size() == 0) {
                return items.size() + 1;
            }
            // Counts header, questions, section and knowledge rows: 5 questions and 3 points give
            // 1 + 5 + 1 + 3 = 10 items.
            return items.size() + 2 + reportData.getKnowledge().size();
        }

    }

    /************ item的创建 ************/
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_HEADER) {
            View view = inflater.inflate(R.layout.practice_report_header, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == ITEM_TYPE_ANSWER) {
            View view = inflater.inflate(R.layout.item_report_answer_layout, parent, false);
            return new AnswerViewHolder(view);
        } else if (viewType == ITEM_TYPE_SECTION) {
            View view = inflater.inflate(R.layout.practice_report_section, parent, false);
            return new SectionViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_report_practice_layout, parent, false);
            return new PracticeViewHolder(view);
        }
    }

    /************ item的显示布局 ************/
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch recomputes the view type. The casts hold because onCreateViewHolder built
        // the holder from the same type.
        if (getItemViewType(position) == ITEM_TYPE_HEADER) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.mTvTitle.setText(context.getString(R.string.text_practice_type, reportData.getTitle()));
            headerViewHolder.mRbDegree.setRating(reportData.getAvgDifficultyDegree());
            headerViewHolder.mTvRightNum.setText(context.getString(R.string.text_right_num, reportData.getRightCount()));
            headerViewHolder.mTvWrongNum.setText(context.getString(R.string.text_wrong_num, reportData.getErrorCount()));
            //正确率Ratio
            String mRightRatio = reportData.getRightRatio();
            // The ratio text is parsed after its last character is cut off, so "80%" gives 80.0
            // for the arc while the full string is shown as the top text. Text that is not a
            // number followed by one trailing character throws NumberFormatException.
            float progress = Float.parseFloat(mRightRatio.substring(0, mRightRatio.length() - 1));
            headerViewHolder.mArcProgress.setTopText(mRightRatio);
            headerViewHolder.mArcProgress.setBottomText(context.getString(R.string.text_used_time, reportData.getUsedTime()));
            headerViewHolder.mArcProgress.setProgress(progress);

        } else if (getItemViewType(position) == ITEM_TYPE_ANSWER) {
            AnswerViewHolder answerViewHolder = (AnswerViewHolder) holder;
            // Shifts past the header, so position 1 reads the first question.
            PracticeReportEntity.DataEntity.QuestionEntity questionEntity = items.get(position - 1);
            answerViewHolder.mTvExerciseOption.setText(String.valueOf(questionEntity.getTaskQuestionIndex()));
            // Any value other than the three constants leaves the cell's background and text
            // colour unchanged.
            switch (questionEntity.getRightOrWrong()) {
                case ANSWER_RIGHT:
                    answerViewHolder.mTvExerciseOption.setBackgroundResource(R.drawable.bg_ic_green_circle_13dp);
                    answerViewHolder.mTvExerciseOption.setTextColor(ContextCompat.getColor(context, R.color.white));
                    break;
                case ANSWER_WRONG:
                    answerViewHolder.mTvExerciseOption.setBackgroundResource(R.drawable.red_radius_cycle_selector);
                    answerViewHolder.mTvExerciseOption.setTextColor(ContextCompat.getColor(context, R.color.white));
                    break;
                case ANSWER_UNDO:
                    answerViewHolder.mTvExerciseOption.setBackgroundResource(R.drawable.bg_ic_gray_dash_circle_13dp);
                    answerViewHolder.mTvExerciseOption.setTextColor(ContextCompat.getColor(context, R.color.gray));
                    break;
            }
        } else if (getItemViewType(position) == ITEM_TYPE_SECTION) {
            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            sectionViewHolder.mTvSectionText.setText(R.string.text_recommend_practice);
        } else{
            PracticeViewHolder practiceViewHolder = (PracticeViewHolder) holder;
            // Subtracts the header, all questions and the section heading: with 5 questions,
            // position 7 reads knowledge point 0.
            PracticeReportEntity.DataEntity.KnowledgeEntity knowledgeEntity = reportData.getKnowledge().get(position - items.size() - 2);
            practiceViewHolder.mTvKnowledgePoint.setText(knowledgeEntity.getKnowledgeName());
            practiceViewHolder.mTvRate.setText(context.getString(R.string.text_right_ratio, knowledgeEntity.getRightRatio()));
            practiceViewHolder.mTvDifficult.setText(context.getString(R.string.text_degree, knowledgeEntity.getAvgDifficulty()));
        }
    }

    /**
     * 推荐练习，item的Holder
     */
    class PracticeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_knowledge_point)
        TextView mTvKnowledgePoint;
        @BindView(R.id.tv_rate)
        TextView mTvRate;
        @BindView(R.id.tv_difficult)
        TextView mTvDifficult;

        public PracticeViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the fields and hooks the tv_practice click to onClick; the
            // holder keeps no Unbinder.
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.tv_practice)
        public void onClick(View view) {
            // Reports the same knowledge index that onBindViewHolder used for this row, derived
            // from the current layout position.
            if (itemClickListener != null)
                itemClickListener.onItemClick(view, getLayoutPosition() - items.size() - 2);
        }
    }

    /**
     * 练习分割线，item的Holder
     */
    class SectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.section_text)
        TextView mTvSectionText;

        public SectionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 练习答题卡，item的Holder
     */
    class AnswerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_exercise_right_or_wrong)
        TextView mTvExerciseOption;

        public AnswerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.tv_exercise_right_or_wrong)
        public void onClick(View view) {
            // Forwards the question index (layout position minus the header) to
            // onItemClickListener's onAnalysisItemClick, not to itemClickListener.
            if (onItemClickListener != null)
                onItemClickListener.onAnalysisItemClick(view, getLayoutPosition() - 1);
        }
    }

    /**
     * 正确率Header，item的Holder
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.arc_progress)
        ArcProgress mArcProgress;
        @BindView(R.id.rb_whole_degree)
        RatingBar mRbDegree;
        @BindView(R.id.tv_right_num)
        TextView mTvRightNum;
        @BindView(R.id.tv_wrong_num)
        TextView mTvWrongNum;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
