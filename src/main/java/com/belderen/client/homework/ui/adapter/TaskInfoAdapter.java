/*
 * Fills each homework row from a TaskInfoEntity. The row gets a title, a one-line description
 * built from subject, exercise count and optional due date, an unread marker and an action label.
 * The label's text and background come from static helpers in HomeworkListAdapter keyed on the
 * progress status, and its text colour is chosen here from the same status.
 */
package com.belderen.client.homework.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.homework.model.entity.TaskInfoEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 本周作业列表：作业名、科目与题数、截止时间，以及按进度显示的操作
 */
public class TaskInfoAdapter extends BaseQuickAdapter<TaskInfoEntity, BaseViewHolder> {

    public TaskInfoAdapter(@Nullable List<TaskInfoEntity> data) {
        super(R.layout.item_homework_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskInfoEntity item) {
        int status = item.getTaskProgressStatus();
        StringBuilder description = new StringBuilder();
        // A null subject name becomes empty, so the line then starts with "-" followed directly by
        // the count.
        description.append(item.getSubjectName() == null ? "" : item.getSubjectName())
                .append("-")
                .append(mContext.getString(R.string.homework_list_total_count, item.getExerciseNum()));
        // The due date, preceded by two spaces, is added only when it is non-null.
        if (item.getDueSubmitDate() != null) {
            description.append("  ").append(mContext.getString(R.string.homework_list_due_date, item.getDueSubmitDate()));
        }
        helper.setText(R.id.tv_homework_title, item.getTaskName());
        helper.setText(R.id.tv_homework_description, description.toString());
        // Visibility is set for both values so a recycled row does not keep the unread marker.
        helper.getView(R.id.iv_unread).setVisibility(item.isShowNew() ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_homework_action, HomeworkListAdapter.getActionTextRes(status));
        helper.getView(R.id.tv_homework_action).setBackgroundResource(HomeworkListAdapter.getActionBgRes(status));
        // Status 10 gives red action text, 22 or 30 give green, and any other value gives gray.
        helper.setTextColor(R.id.tv_homework_action, ContextCompat.getColor(mContext,
                status == 10 ? R.color.red_normal_color : (status == 22 || status == 30) ? R.color.green_normal_color : R.color.gray));
    }
}
