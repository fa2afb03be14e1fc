/*
 * Binds one row per scored exercise in a homework report through BaseQuickAdapter's convert
 * callback. It fills a fixed item layout, and every number shown goes through
 * ImageUrlUtils.formatScore before it reaches a TextView.
 */
package com.belderen.client.homework.ui.adapter;

import android.support.annotation.Nullable;

import com.belderen.client.R;
import com.belderen.client.homework.model.entity.HomeworkReportEntity;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 作业报告里每道题的得分：题名、我的得分/满分、班级平均分、年级平均分（未批改的显示“--”）
 */
public class HomeworkReportAdapter extends BaseQuickAdapter<HomeworkReportEntity.SubjectExercisesEntity, BaseViewHolder> {

    public HomeworkReportAdapter(@Nullable List<HomeworkReportEntity.SubjectExercisesEntity> data) {
        super(R.layout.item_homework_report_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeworkReportEntity.SubjectExercisesEntity item) {
        // Only a null judged score becomes "--"; any non-null value, including zero, is formatted.
        // An unmarked exercise therefore still shows a placeholder beside its full score.
        String judgeScore = item.getJudgeScore() == null ? "--" : ImageUrlUtils.formatScore(item.getJudgeScore());
        helper.setText(R.id.tv_exercise_name, item.getName());
        // The judged score and the full score go into one string through a format resource, not
        // into two separate views.
        helper.setText(R.id.tv_my_score, mContext.getString(R.string.text_report_score_of_full,
                judgeScore, ImageUrlUtils.formatScore(item.getFullScore())));
        helper.setText(R.id.tv_group_avg_score, ImageUrlUtils.formatScore(item.getGroupAvgScore()));
        helper.setText(R.id.tv_grade_avg_score, ImageUrlUtils.formatScore(item.getGradeAvgScore()));
    }
}
