/*
 * Binds rows for the tutoring exercise lists. Any entry type that extends the hot-exercise info
 * can be shown, which is how the question-and-answer and tutored lists reuse it. Each row shows
 * the requesting student, the subject with a relative time, the request text, the exercise text
 * rendered from HTML, and the like and comment counts. Taps on iv_message go to the base adapter's
 * child-click listener.
 */
package com.belderen.client.tutor.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.belderen.client.R;
import com.belderen.client.toolbox.utils.ImageLoader;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.toolbox.utils.TimeUtils;
import com.belderen.client.tutor.model.entity.HotExerciseEntity.DataEntity.TutorialExerciseInfoEntity;
import com.belderen.client.tutor.model.entity.QuestionEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 求辅导习题列表：提问学生、学科与时间、提问内容、题目、点赞数与评论数；点评论图标（iv_message）单独回调
 */
public class TutorExerciseAdapter<T extends TutorialExerciseInfoEntity> extends BaseQuickAdapter<T, BaseViewHolder> {

    public TutorExerciseAdapter(List<T> data) {
        super(R.layout.item_tutor_exercise, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        ImageView headView = helper.getView(R.id.iv_head);
        // A null requesting student gives a null image key here and an empty name below.
        String headKey = item.getReqStudent() == null ? null : item.getReqStudent().getHeadPortraitsKey();
        ImageLoader.loadHead(mContext, headView, ImageUrlUtils.getImageUrl(headKey));
        helper.setText(R.id.tv_name, item.getReqStudent() == null ? "" : item.getReqStudent().getUserName());
        // The subject name and the formatted request time fill the two arguments of
        // text_grade_and_time.
        helper.setText(R.id.tv_time, mContext.getString(R.string.text_grade_and_time, item.getSubjectName(),
                TimeUtils.formatTime(item.getReqTime(), item.getSystemTime(), mContext)));
        helper.setGone(R.id.tv_message, !TextUtils.isEmpty(item.getReqContent()));
        helper.setText(R.id.tv_message, item.getReqContent() == null ? "" : item.getReqContent());
        // exerciseText never returns null, so fromHtml always gets a string, possibly empty.
        helper.setText(R.id.tv_exercise_content, Html.fromHtml(exerciseText(item)));
        helper.setText(R.id.tv_like, String.valueOf(item.getLikeNum()));
        helper.setText(R.id.tv_comment, String.valueOf(item.getCommentNum()));
        helper.addOnClickListener(R.id.iv_message);
    }

    /**
     * 题目内容；大题没有内容时用第一道小题的题干
     */
    private static String exerciseText(TutorialExerciseInfoEntity item) {
        if (!TextUtils.isEmpty(item.getExerciseContent())) {
            return item.getExerciseContent();
        }
        List<QuestionEntity> questions = item.getQuestion();
        // Only the first sub-question is tried; if the list is null or empty, or that stem is
        // null, the row shows empty text.
        if (questions != null && !questions.isEmpty() && questions.get(0).getContent() != null) {
            return questions.get(0).getContent();
        }
        return "";
    }
}
