/*
 * Shows answer-sheet entries in a RecyclerView, mixing section header rows with answer rows. Data
 * arrives through updateAnswerList as an answer list plus a SparseArray of sections keyed by
 * adapter position. A row is a header when a section exists under its position, and an answer
 * row's list index is found by subtracting the headers at or before it. Each answer row shows its
 * question index in a circle styled by its right-or-wrong value. A click maps back to the answer
 * and reports its exercise and question indexes, each reduced by one, to the registered listener.
 */
package com.belderen.client.analysis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderen.client.R;
import com.belderen.client.analysis.model.AnalysisAnswerSheetEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:  点评卡片AnswerSheet adapter
 */
public class AnalysisAnswerSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so getItemCount works before the first update; updateAnswerList replaces the
     * whole reference rather than copying into it.
     */
    private List<AnalysisAnswerSheetEntity.AnswerCardEntity.ExerciseAnswerResultEntity> mAnswerList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 2;
    /**
     * Keys are the adapter positions of header rows; this stays null until updateAnswerList, and
     * getItemCount and isHeader treat null as having no sections.
     */
    private SparseArray<Section> mSections;

    public AnalysisAnswerSheetAdapter(Context context){
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (TYPE_HEADER == viewType) {
            View view = mLayoutInflater.inflate(R.layout.section, parent, false);
            holder = new AnswerSheetTitleViewHolder(view);
        } else {
            View view = mLayoutInflater.inflate(R.layout.item_answer_sheet_layout, parent, false);
            holder = new AnswerSheetViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header text comes from the section stored under this exact adapter position.
        if(TYPE_HEADER == getItemViewType(position)) {
            bindHeader((AnswerSheetTitleViewHolder) holder, mSections.get(position).title);
        }else {
            // For example, with headers at 0 and 4, position 5 has two headers before it and maps
            // to answer index 3.
            int positionInListWithoutSection = sectionedPositionToListPosition(position);
            // Skips binding when the sections map describes more rows than the answer list holds,
            // which would otherwise make get throw.
            if(positionInListWithoutSection < mAnswerList.size()) {
                AnalysisAnswerSheetEntity.AnswerCardEntity.ExerciseAnswerResultEntity answer = mAnswerList.get(positionInListWithoutSection);
                bindItem((AnswerSheetViewHolder) holder, answer);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Row count is answers plus headers; for example, 10 answers in 2 sections give 12 rows.
        return (null == mAnswerList ? 0 : mAnswerList.size()) + (mSections == null ? 0 : mSections.size());
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    public boolean isHeader(int position) {
        return mSections != null && mSections.get(position, null) != null;
    }

    private void bindHeader(AnswerSheetTitleViewHolder viewHolder, String title) {
        viewHolder.tvSectionText.setText(title);
    }

    private void bindItem(AnswerSheetViewHolder viewHolder, AnalysisAnswerSheetEntity.AnswerCardEntity.ExerciseAnswerResultEntity answer) {
        int index = answer.getTaskQuestionIndex();
        viewHolder.mTvAnswer.setText(String.valueOf(index));
        // Only values 0 to 3 pick a style: 0 green circle, 1 half-right, 2 red circle, 3 gray
        // outline with text_color_3 text.
        switch (answer.getRightOrWrong()) {
            case 0: //权值为0 背景选择器+白色字体
                viewHolder.mTvAnswer.setBackgroundResource(R.drawable.bg_ic_green_circle_selector);
                viewHolder.mTvAnswer.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            case 1: //权值为1 背景选择器+白色字体
                viewHolder.mTvAnswer.setBackgroundResource(R.drawable.ic_half_right_selector);
                viewHolder.mTvAnswer.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            case 2: //权值为2 背景选择器+白色字体
                viewHolder.mTvAnswer.setBackgroundResource(R.drawable.bg_ic_red_circle_selector);
                viewHolder.mTvAnswer.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            case 3: //权值为3 背景+text_color_3字体
                viewHolder.mTvAnswer.setBackgroundResource(R.drawable.gray_stroke_radius_cycle_normal);
                viewHolder.mTvAnswer.setTextColor(mContext.getResources().getColor(R.color.text_color_3));
                break;
        }
    }

    public class AnswerSheetViewHolder extends RecyclerView.ViewHolder {
        TextView mTvAnswer;
        private int mPositionInAnswerList;
        public AnswerSheetViewHolder(View itemView) {
            super(itemView);
            mTvAnswer = (TextView) itemView.findViewById(R.id.tv_answer);
            // The listener is attached once per holder, and the position is read at click time, so
            // a recycled holder reports the row it shows now.
            mTvAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // The layout position counts header rows, so it is turned into an
                        // answer-list index before the lookup.
                        mPositionInAnswerList = sectionedPositionToListPosition(getLayoutPosition());
                        AnalysisAnswerSheetEntity.AnswerCardEntity.ExerciseAnswerResultEntity answer = mAnswerList.get(mPositionInAnswerList);
                        Log.d("wentest", "position in answer list: " + mPositionInAnswerList);
                        if (null != answer) {
                            // Both indexes are passed minus one, so stored values of 1 reach the
                            // listener as 0.
                            mItemClickListener.onItemClick(v, answer.getTaskExerciseIndex() - 1, answer.getExerciseQuestionIndex() - 1);
                        }
                    }
                }
            });
        }
    }

    public class AnswerSheetTitleViewHolder extends RecyclerView.ViewHolder {
        TextView tvSectionText;
        public AnswerSheetTitleViewHolder(View itemView) {
            super(itemView);
            tvSectionText = (TextView) itemView.findViewById(R.id.section_text);
            // Header width, height and white background are set once here, when the holder is
            // created, not on each bind.
            ViewGroup.LayoutParams lp = tvSectionText.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = mContext.getResources().getDimensionPixelSize(R.dimen.analysis_answer_sheet_header_height);
            tvSectionText.setLayoutParams(lp);
            tvSectionText.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
    }

    /**
     * Returns NO_POSITION for a header; for an item it subtracts the number of headers at or
     * before the position. This relies on SparseArray keeping keys in ascending order, and on each
     * Section's header field matching its key, since isHeader checks keys while the loop checks
     * the field. Example: headers at 0 and 4, position 2 gives offset 1 and index 1.
     */
    public int sectionedPositionToListPosition(int position) {
        if(isHeader(position)) {
            return RecyclerView.NO_POSITION;
        } else {
            int offset = 0;
            // The loop stops at the first header past the position, so later headers never add to
            // the offset.
            for(int i = 0; i < mSections.size() && mSections.valueAt(i).headerPositionInAnswerListWithSections <= position; i++) {
                offset++;
            }
            return position - offset;
        }
    }

    /**
     * Describes one header row; the caller builds it and stores it in the SparseArray under its
     * header position.
     */
    public static class Section {
        int headerPositionInAnswerListWithSections; //index in adapter
        int firstItemPositionInAnswerList; //index in AnswerList List without sections
        String title;

        public int getHeaderPositionInAnswerListWithSections() {
            return headerPositionInAnswerListWithSections;
        }

        public void setHeaderPositionInAnswerListWithSections(int headerPositionInAnswerListWithSections) {
            this.headerPositionInAnswerListWithSections = headerPositionInAnswerListWithSections;
        }

        public int getFirstItemPositionInAnswerList() {
            return firstItemPositionInAnswerList;
        }

        public void setFirstItemPositionInAnswerList(int firstItemPositionInAnswerList) {
            this.firstItemPositionInAnswerList = firstItemPositionInAnswerList;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * 更新数据
     * @param answerList
     * @param sections
     */
    public void updateAnswerList(List<AnalysisAnswerSheetEntity.AnswerCardEntity.ExerciseAnswerResultEntity> answerList, SparseArray<Section> sections) {
        // Both references are stored as given, so the caller must keep them consistent, with each
        // section keyed at its header position.
        mAnswerList = answerList;
        mSections = sections;
        // Rebinds every row because headers and items can shift together.
        notifyDataSetChanged();
    }

    private ItemClickListener mItemClickListener;

    /**
     * Receives the clicked view and the answer's exercise and question indexes after the
     * subtraction of one.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int exerciseIndex, int questionIndex);
    }

    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }
}
