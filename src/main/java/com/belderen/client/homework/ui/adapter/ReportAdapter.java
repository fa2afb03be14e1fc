/*
 * Lays out a report's answer results as a grid, with a full-width title row before each section.
 * The header rows are never stored in a list. Instead, sectionAt recognises header positions and
 * resultIndexAt turns every other position into an index into answerResults. Callers set the
 * results and the sections, with sections sorted by ascending firstPosition, and then refresh the
 * adapter. The constructor installs a span lookup on a GridLayoutManager so that headers fill a
 * whole row.
 */
package com.belderen.client.homework.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderen.client.R;
import com.belderen.client.practice.model.FetchTaskReportEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 报告的答题结果表：按题型分段，段首一行标题，其后每道小题一格（对绿、错红、待批改灰）。
 * 点击回调的位置是小题在全部答题结果中的序号（不计段标题）。
 */
public class ReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_SECTION = 0;
    private static final int TYPE_ITEM = 1;

    private final Context context;
    private ReportItemClickListener reportItemClickListener;
    private int reportType;
    private FetchTaskReportEntity.DataEntity reportData;
    private List<FetchTaskReportEntity.DataEntity.ExerciseEntity.ExerciseAnswerResultEntity> answerResults = new ArrayList<>();
    /**
     * Starts as an empty array, so getItemCount and the position lookups work before any data is
     * set.
     */
    private ExerciseSection[] exerciseSections = new ExerciseSection[0];

    public ReportAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Full-width headers only take effect if the RecyclerView already has a GridLayoutManager
        // when the adapter is constructed; any other layout manager is left untouched.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A section row takes the full span count, and every answer cell takes one
                    // span.
                    return getItemViewType(position) == TYPE_SECTION ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    public void setReportItemClickListener(ReportItemClickListener reportItemClickListener) {
        this.reportItemClickListener = reportItemClickListener;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setReportData(FetchTaskReportEntity.DataEntity reportData) {
        this.reportData = reportData;
    }

    public void setAnswerResults(List<FetchTaskReportEntity.DataEntity.ExerciseEntity.ExerciseAnswerResultEntity> answerResults) {
        // Stored as given. It must not be null, because getItemCount reads its size.
        this.answerResults = answerResults;
    }

    public void setExerciseSections(ExerciseSection[] exerciseSections) {
        // Must not be null and must be sorted by ascending firstPosition; otherwise sectionAt and
        // resultIndexAt disagree about where headers sit.
        this.exerciseSections = exerciseSections;
    }

    /**
     * 列表位置对应的段（段标题）下标，不是段标题时为 -1
     */
    private int sectionAt(int position) {
        // Section i's header sits at its firstPosition plus i, because i headers come before it.
        // With sections starting at results 0 and 3, the headers are at positions 0 and 4.
        int offset = 0;
        for (int i = 0; i < exerciseSections.length; i++) {
            if (position == exerciseSections[i].firstPosition + offset) {
                return i;
            }
            offset++;
        }
        return -1;
    }

    /**
     * 列表位置对应的答题结果序号
     */
    private int resultIndexAt(int position) {
        // Counts the headers that lie before the position and subtracts that count. With sections
        // at results 0 and 3, the headers are at positions 0 and 4, so position 1 maps to result 0
        // and position 5 maps to result 3.
        int headers = 0;
        for (ExerciseSection section : exerciseSections) {
            if (section.firstPosition + headers < position) {
                headers++;
            }
        }
        return position - headers;
    }

    @Override
    public int getItemViewType(int position) {
        return sectionAt(position) >= 0 ? TYPE_SECTION : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Each section adds exactly one header row to the number of results.
        return answerResults.size() + exerciseSections.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_SECTION) {
            return new SectionHolder(inflater.inflate(R.layout.item_section_header, parent, false));
        }
        return new ItemHolder(inflater.inflate(R.layout.item_answer_card_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SectionHolder) {
            ((SectionHolder) holder).title.setText(exerciseSections[sectionAt(position)].title);
            return;
        }
        // Kept final so the click listener reports the result index, not the adapter position that
        // counts header rows.
        final int resultIndex = resultIndexAt(position);
        FetchTaskReportEntity.DataEntity.ExerciseEntity.ExerciseAnswerResultEntity result = answerResults.get(resultIndex);
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.index.setText(String.valueOf(result.getTaskQuestionIndex()));
        int background;
        // 1 draws a green badge, 0 a red one, and any other value a gray one.
        switch (result.getRightOrWrong()) {
            case 1:
                background = R.drawable.green_circle_shape;
                break;
            case 0:
                background = R.drawable.red_circle_shape;
                break;
            default:
                background = R.drawable.gray_circle_shape;
                break;
        }
        itemHolder.index.setBackgroundResource(background);
        itemHolder.index.setTextColor(ContextCompat.getColor(context, R.color.white));
        // A fresh listener is set on every bind and replaces the one left from the view's previous
        // position.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while no listener is set.
                if (reportItemClickListener != null) {
                    reportItemClickListener.onItemClick(v, resultIndex);
                }
            }
        });
    }

    static class SectionHolder extends RecyclerView.ViewHolder {
        final TextView title;

        SectionHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.section_text);
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView index;

        ItemHolder(View itemView) {
            super(itemView);
            index = itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * 一段（一种题型）：firstPosition 为本段第一道小题在全部答题结果中的序号
     */
    public static class ExerciseSection {
        /**
         * An index into answerResults, not a list position.
         */
        final int firstPosition;
        final String title;

        public ExerciseSection(int firstPosition, String title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    public interface ReportItemClickListener {
        void onItemClick(View view, int position);
    }
}
