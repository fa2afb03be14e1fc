/*
 * Builds a grid report: a full-width summary header at adapter position 0, then answer-result
 * cells grouped under full-width section titles. setSections turns each section's list index
 * (firstPosition) into a sectionedPosition that also counts earlier titles. It stores the sections
 * in a SparseArray keyed by that value, and because the header holds position 0, lookups subtract
 * one from the adapter position first. positionToSectionedPosition and sectionedPositionToPosition
 * convert between result indexes and adapter positions, and both binding and click handling rely
 * on that mapping. setReportInfo and setExerciseResultList only store data; setSections is the
 * call that refreshes the view.
 */
package com.belderen.client.practice.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belderen.client.R;
import com.belderen.client.practice.model.FetchTaskReportEntity;
import com.belderen.client.toolbox.view.ArcProgress;
import com.belderen.client.toolbox.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_SECTION = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_CONTENT = 2;
    private final Context mContext;
    private OnItemClickListener mItemClickListener;

    /**
     * A title placed before the result at list index firstPosition; setSections fills in
     * sectionedPosition, which is the title's place among results and titles, not counting the
     * header.
     */
    public static class Section {
        int firstPosition;
        int sectionedPosition;
        CharSequence title;


        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }

        public CharSequence getTitle() {
            return title;
        }
    }

    private int mType;
    private RecyclerView mRecyclerView;
    private LayoutInflater mInflater;
    /**
     * Keyed by sectionedPosition, so key k is the title shown at adapter position k + 1.
     */
    private SparseArray<Section> mSections = new SparseArray<Section>();
    private List<FetchTaskReportEntity.DataEntity.ExerciseEntity.ExerciseAnswerResultEntity>
            mResultList = new ArrayList<>();
    /**
     * Read without a null check when position 0 is bound, and getItemCount is never below 1, so
     * this must be set before the header binds.
     */
    private FetchTaskReportEntity.DataEntity mReportInfo;

    /**
     * The RecyclerView must already have a GridLayoutManager, or the cast throws.
     */
    public ReportAdapter(Context context, RecyclerView recyclerView) {
        this.mContext = context;
        mRecyclerView = recyclerView;
        mInflater = LayoutInflater.from(mContext);
        final GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView
                .getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header and section titles span the full row; each result takes one cell.
                return position == 0 ? layoutManager.getSpanCount() : isSectionHeaderPosition
                        (position) ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    public void setType(int type) {
        mType = type;
    }

    public void setReportInfo(FetchTaskReportEntity.DataEntity reportEntity) {
        mReportInfo = reportEntity;
    }

    /**
     * Replaces the reference without notifying; call setSections afterwards, or notify directly,
     * so the grid is rebuilt.
     */
    public void setExerciseResultList(List<FetchTaskReportEntity.DataEntity.ExerciseEntity.ExerciseAnswerResultEntity> list) {
        mResultList = list;
    }

    /**
     * Sorts the caller's array in place by firstPosition so that offsets accumulate in order.
     */
    public void setSections(Section[] sections) {
        mSections.clear();
        Arrays.sort(sections, new Comparator<Section>() {
            @Override
            public int compare(Section o, Section o1) {
                return (o.firstPosition == o1.firstPosition) ? 0 : ((o.firstPosition < o1
                        .firstPosition) ? -1 : 1);
            }
        });
        // offset counts the titles already placed. For firstPositions 0 and 3 the
        // sectionedPositions are 0 and 4, so adapter positions become: 0 header, 1 title, 2 to 4
        // results 0 to 2, 5 title, 6 onward results 3 onward.
        int offset = 0;
        for (Section section : sections) {
            section.sectionedPosition = section.firstPosition + offset;
            // Keys arrive in ascending order after the sort, and two sections with the same
            // firstPosition still get distinct consecutive keys.
            mSections.append(section.sectionedPosition, section);
            ++offset;
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return isSectionHeaderPosition(position) ? TYPE_SECTION : TYPE_CONTENT;
        }
    }

    /**
     * Maps a result index to its adapter position by counting titles whose firstPosition is at or
     * before it, plus one for the header. With the sections above, index 3 counts both titles: 3 +
     * 2 + 1 = 6.
     */
    public int positionToSectionedPosition(int position) {
        int offset = 0;
        for (int i = 0; i < mSections.size(); i++) {
            if (mSections.valueAt(i).firstPosition > position) {
                break;
            }
            ++offset;
        }
        return position + offset + 1;
    }

    /**
     * Inverse of positionToSectionedPosition; a title position returns -1. Adapter position 6
     * becomes sectioned position 5, both titles (keys 0 and 4) are at or before it, so offset is
     * -2 and the result index is 3.
     */
    public int sectionedPositionToPosition(int sectionedPosition) {
        if (isSectionHeaderPosition(sectionedPosition)) {
            return -1;
        }
        // Drop the header slot so the value is comparable with stored sectionedPositions.
        sectionedPosition -= 1;
        int offset = 0;
        for (int i = 0; i < mSections.size(); i++) {
            if (mSections.valueAt(i).sectionedPosition > sectionedPosition) {
                break;
            }
            --offset;
        }
        return sectionedPosition + offset;
    }

    public boolean isSectionHeaderPosition(int position) {
        // Shifted by one for the header; position 0 looks up key -1, which is never stored, so the
        // header is never treated as a title.
        return mSections.get(position - 1) != null;
    }

    @Override
    public int getItemCount() {
        // The header, plus every title, plus every result.
        return mResultList.size() + mSections.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder holder;
        if (type == TYPE_HEADER) {
            View headerView = mInflater.inflate(R.layout.report_header, viewGroup, false);
            holder = new HeaderViewHolder(headerView);
        } else if (type == TYPE_SECTION) {
            View sectionView = mInflater.inflate(R.layout.section, viewGroup, false);
            holder = new SectionViewHolder(sectionView);
        } else {
            View contentView = mInflater.inflate(R.layout.item_report_answer_layout, viewGroup,
                    false);
            holder = new ResultViewHolder(contentView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            String allScoreRatio = mReportInfo.getAllScoreRatio();
            // The arc's top text is replaced only when the ratio string is non-empty; progress and
            // rating are set on every bind.
            if (!CommonUtils.isEmpty(allScoreRatio)) {
                headerViewHolder.arcProgress.setTopText(allScoreRatio);
            }
            headerViewHolder.arcProgress.setProgress(mReportInfo.getAllScore());
            headerViewHolder.rbWholeDegree.setRating(mReportInfo.getAvgDifficultyDegree());
            // Only type 2 shows the block with objective and subjective ratios and class ranking;
            // every other value hides it.
            if (mType == 2) {
                headerViewHolder.llHomeworkReport.setVisibility(View.VISIBLE);
                headerViewHolder.tvObjectRightRatioValue.setText(mReportInfo
                        .getObjectiveItemScoreRatio());
                headerViewHolder.tvSubjectRightRatioValue.setText(mReportInfo
                        .getSubjectiveItemScoreRatio());
                headerViewHolder.tvClassRankingValue.setText(mReportInfo.getStudentOrder());
                headerViewHolder.tvRankingRiseValue.setText(mReportInfo.getUpStudentOrder());
            } else {
                headerViewHolder.llHomeworkReport.setVisibility(View.GONE);
            }
        } else if (isSectionHeaderPosition(position)) {
            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            // Uses the same one-position shift as isSectionHeaderPosition.
            sectionViewHolder.title.setText(mSections.get(position - 1).title);
        } else {
            ResultViewHolder resultViewHolder = (ResultViewHolder) holder;
            // Convert the adapter position to a result index; the -1 title case cannot reach here
            // because titles are handled above.
            int realPositon = sectionedPositionToPosition(position);
            FetchTaskReportEntity.DataEntity.ExerciseEntity
                    .ExerciseAnswerResultEntity resultEntity = mResultList.get(realPositon);
            resultViewHolder.tvExerciseRightOrWrong.setText(String.valueOf(resultEntity
                    .getTaskQuestionIndex()));
            // Codes 0 to 3 each pick a background and text color; any other code leaves the cell's
            // current styling.
            switch (resultEntity.getRightOrWrong()) {
                case 0:
                    resultViewHolder.tvExerciseRightOrWrong.setBackgroundResource(R.drawable
                            .bg_ic_green_circle_selector);
                    resultViewHolder.tvExerciseRightOrWrong.setTextColor(mContext.getResources()
                            .getColor(R.color.white));
                    break;
                case 1:
                    resultViewHolder.tvExerciseRightOrWrong.setBackgroundResource(R.drawable
                            .ic_half_right_selector);
                    resultViewHolder.tvExerciseRightOrWrong.setTextColor(mContext.getResources()
                            .getColor(R.color.white));
                    break;
                case 2:
                    resultViewHolder.tvExerciseRightOrWrong.setBackgroundResource(R.drawable
                            .bg_ic_red_circle_selector);
                    resultViewHolder.tvExerciseRightOrWrong.setTextColor(mContext.getResources()
                            .getColor(R.color.white));
                    break;
                case 3:
                    resultViewHolder.tvExerciseRightOrWrong.setBackgroundResource(R.drawable
                            .gray_stroke_radius_cycle_normal);
                    resultViewHolder.tvExerciseRightOrWrong.setTextColor(mContext.getResources()
                            .getColor(R.color.text_color_3));
                    break;
            }
        }

    }


    /**
     * Views of the summary header, looked up once when the holder is created.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView tvObjectRightRatioValue;
        public ArcProgress arcProgress;
        public RatingBar rbWholeDegree;
        public TextView tvSubjectRightRatioValue;
        public TextView tvClassRankingValue;
        public TextView tvRankingRiseValue;
        public LinearLayout llHomeworkReport;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvObjectRightRatioValue = (TextView) itemView.findViewById(R.id
                    .tv_object_right_ratio_value);
            arcProgress = (ArcProgress) itemView.findViewById(R.id.arc_progress);
            rbWholeDegree = (RatingBar) itemView.findViewById(R.id.rb_whole_degree);
            tvSubjectRightRatioValue = (TextView) itemView.findViewById(R.id
                    .tv_subject_right_ratio_value);
            tvClassRankingValue = (TextView) itemView.findViewById(R.id.tv_class_ranking_value);
            tvRankingRiseValue = (TextView) itemView.findViewById(R.id.tv_ranking_rise_value);
            llHomeworkReport = (LinearLayout) itemView.findViewById(R.id.ll_homework_report);
        }
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvExerciseRightOrWrong;

        public ResultViewHolder(View itemView) {
            super(itemView);
            tvExerciseRightOrWrong = (TextView) itemView.findViewById(R.id
                    .tv_exercise_right_or_wrong);
            // Only the number view is clickable, not the whole cell.
            tvExerciseRightOrWrong.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // Reports the result index rather than the adapter position, so the listener can
                // index the result list directly.
                int careerPosition = sectionedPositionToPosition(getLayoutPosition());
                mItemClickListener.onItemClick(view, careerPosition);
            }
        }
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public SectionViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.section_text);
        }
    }

    /**
     * position is a result index as computed by sectionedPositionToPosition.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
