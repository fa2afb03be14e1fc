/*
 * Shows past exercise results, one row per item. Each row gets a month and a day taken from the
 * item's push date, a formatted score rate and a description. Its status text and centre line are
 * then styled by the item's subject code through three parallel lookups.
 */
package com.belderen.client.practice.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belderen.client.R;
import com.belderen.client.library.adapter.BaseRecyclerAdapter;
import com.belderen.client.practice.model.entity.HistoryEntity.DataEntity.ResultEntity;
import com.belderen.client.toolbox.util.DateUtils;

public class HistoryAdapter extends BaseRecyclerAdapter<ResultEntity> {


    public HistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // Reads items.size() directly, so the list must already be set when the RecyclerView asks
        // for the count.
        return items.size();
    }

    /**
     * 获取左边背景图片
     *
     * @param subjectCode 学科编码
     */
    private int getSubjectBackgroundRes(int subjectCode) {
        // Starts from the yellow style, so code 1 and any unknown code keep it. Code 2 switches to
        // blue and code 3 to green.
        int subjectBackgroundRes = R.drawable.bg_left_yellow;
        switch (subjectCode) {
            case 1:
                break;
            case 2:
                subjectBackgroundRes = R.drawable.bg_left_blue;
                break;
            case 3:
                subjectBackgroundRes = R.drawable.bg_left_green;
                break;
        }
        return subjectBackgroundRes;
    }

    /**
     * 获取文字标题颜色
     *
     * @param subjectCode 学科编码
     */
    private int getSubjectTextColor(int subjectCode) {
        // Returns a resolved color value, not a resource id, because that is what setTextColor
        // takes. For example, code 3 gives the green_main color.
        int subjectColorRes = ContextCompat.getColor(context, R.color.yellow_main);
        switch (subjectCode) {
            case 1:
                break;
            case 2:
                subjectColorRes = ContextCompat.getColor(context, R.color.blue_main);
                break;
            case 3:
                subjectColorRes = ContextCompat.getColor(context, R.color.green_main);
                break;
        }
        return subjectColorRes;
    }

    /**
     * 获取中间竖线颜色
     *
     * @param subjectCode 学科编码
     */
    private int getSubjectLineColor(int subjectCode) {
        // Uses the same mapping for the lighter line color: code 2 gives blue_light, and code 9
        // stays yellow_light.
        int subjectLineRes = ContextCompat.getColor(context, R.color.yellow_light);
        switch (subjectCode) {
            case 1:
                break;
            case 2:
                subjectLineRes = ContextCompat.getColor(context, R.color.blue_light);
                break;
            case 3:
                subjectLineRes = ContextCompat.getColor(context, R.color.green_light);
                break;
        }
        return subjectLineRes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_history_report, parent, false);
        return new HistoryAdapter$HistoryViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryAdapter$HistoryViewHolder viewHolder = (HistoryAdapter$HistoryViewHolder) holder;
        ResultEntity entity = items.get(position);

        // Month and day come from the same push date with separate patterns, because they are
        // shown in two separate views.
        String month = DateUtils.format(entity.getPushDate(), "MM月");
        String day = DateUtils.format(entity.getPushDate(), "dd日");
        // The rate and the description are filled into string resources as format arguments; the
        // description takes the subject description first, then the exercise count.
        String rate = context.getResources().getString(R.string.message_rate, entity.getTotalScoreRate());
        String desc = context.getResources().getString(R.string.message_exercise_desc, entity.getSubjectDesc(),entity.getExerciseCount());
        viewHolder.mTvMonth.setText(month);
        viewHolder.mTvDay.setText(day);
        viewHolder.mTvRate.setText(rate);
        viewHolder.mTvDesc.setText(desc);

        //根据科目设置不同的样式
        viewHolder.mTvStatus.setTextColor(getSubjectTextColor(entity.getSubjectCode()));
        // The background and the line use the same subject code as the status text color, so all
        // three share one color family.
        viewHolder.mTvStatus.setBackgroundResource(getSubjectBackgroundRes(entity.getSubjectCode()));
        viewHolder.mTvLine.setBackgroundColor(getSubjectLineColor(entity.getSubjectCode()));
    }
}
