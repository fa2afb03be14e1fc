/*
 * Binds grouped homework rows into a list: header rows show their header text, and item rows show
 * the task title, an unread marker, a description built from subject, exercise count and optional
 * due date, and an action label. The label's text, border and text color all come from the task's
 * progress status code through three parallel mappers. The caller sets the subject name on the
 * adapter, and it is used only as a fallback.
 */
package com.belderen.client.homework.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.homework.model.entity.HomeworkListSection;
import com.belderen.client.homework.model.entity.TaskInfoEntity;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 作业列表的适配器层，按推送日期分组显示作业列表
 */
public class HomeworkListAdapter extends BaseSectionQuickAdapter<HomeworkListSection, BaseViewHolder> {
    /**
     * Fallback subject for tasks whose own subject name is null.
     */
    private String subjectName;
    private int homeworkType;

    public HomeworkListAdapter(int layoutResId, int sectionHeadResId, List<HomeworkListSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setHomeworkType(int homeworkType) {
        this.homeworkType = homeworkType;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, HomeworkListSection item) {
        helper.setText(R.id.section_text, item.header);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeworkListSection item) {
        TaskInfoEntity mWork = item.t;
        int taskStatusCode = mWork.getTaskProgressStatus();
        // The task's own subject wins. If both it and the fallback are null, an empty string is
        // written, so the description starts with "-".
        String subject = mWork.getSubjectName() != null ? mWork.getSubjectName() : subjectName;
        StringBuilder contentSb = new StringBuilder();
        contentSb.append(subject == null ? "" : subject)
                .append("-")
                .append(mContext.getString(R.string.homework_list_total_count, mWork.getExerciseNum()));
        // The due-date part, with its two-space separator, is added only when a due date exists;
        // otherwise the text ends after the exercise count.
        if (mWork.getDueSubmitDate() != null) {
            contentSb.append("  ").append(mContext.getString(R.string.homework_list_due_date, mWork.getDueSubmitDate()));
        }
        holder.setText(R.id.tv_homework_title, mWork.getTaskName());
        // Colors are set again on every bind so that a reused row never keeps the styling of an
        // earlier item.
        holder.setTextColor(R.id.tv_homework_title, ContextCompat.getColor(mContext, R.color.text_color_dark));
        holder.getView(R.id.iv_unread).setVisibility(mWork.isShowNew() ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_homework_description, contentSb.toString());
        holder.setTextColor(R.id.tv_homework_description, ContextCompat.getColor(mContext, R.color.gray_dark));
        // All three action properties come from the same status code and must stay in step. For
        // example, 22 gives the report text with a green border and green text, while an unlisted
        // code such as 15 falls to the judging text with gray styling.
        holder.setText(R.id.tv_homework_action, getActionTextRes(taskStatusCode));
        holder.getView(R.id.tv_homework_action).setBackgroundResource(getActionBgRes(taskStatusCode));
        holder.setTextColor(R.id.tv_homework_action, getActionTextColor(taskStatusCode));
    }

    /**
     * 10 未完成，22 已批改（看报告），30 已截止（看解析），其余为已提交待批改
     */
    static int getActionBgRes(int taskStatusCode) {
        int resId;
        switch (taskStatusCode) {
            case 10:
                resId = R.drawable.red_stroke_radius_cycle;
                break;
            case 22:
            case 30:
                resId = R.drawable.green_stroke_radius_cycle;
                break;
            default:
                resId = R.drawable.gray_stroke_radius_cycle_big;
                break;
        }
        return resId;
    }

    /**
     * Unlike the two static mappers, this one needs the instance's mContext to turn color
     * resources into color values.
     */
    private int getActionTextColor(int taskStatusCode) {
        int color;
        switch (taskStatusCode) {
            case 10:
                color = ContextCompat.getColor(mContext, R.color.red_normal_color);
                break;
            case 22:
            case 30:
                color = ContextCompat.getColor(mContext, R.color.green_normal_color);
                break;
            default:
                color = ContextCompat.getColor(mContext, R.color.gray);
                break;
        }
        return color;
    }

    /**
     * Codes 22 and 30 share green styling in the other mappers but get different label text here.
     */
    static int getActionTextRes(int taskStatusCode) {
        int res;
        switch (taskStatusCode) {
            case 10:
                res = R.string.homework_list_item_action_do;
                break;
            case 22:
                res = R.string.homework_list_item_action_report;
                break;
            case 30:
                res = R.string.homework_list_item_action_analysis;
                break;
            default:
                res = R.string.homework_list_item_action_judging;
                break;
        }
        return res;
    }
}
