package com.belderen.client.tutor;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belderen.client.R;

/**
 * 将注解的成员变量的值设置为findViewById的结果
 */
@SuppressWarnings("unchecked")
public class TutorSubjectiveDetailActivity$$ViewBinder<T extends TutorSubjectiveDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each field is looked up and cast by id. A missing view throws here with the field name in
     * the message, so layout ids and annotated fields must stay in step.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_subjective_main_content, "field 'mTvSubjectiveMainContent'");
        target.mTvSubjectiveMainContent = finder.castView(view, R.id.tv_subjective_main_content, "field 'mTvSubjectiveMainContent'");
        view = finder.findRequiredView(source, R.id.ll_subjective_detail_question_container, "field 'mLlSubjectiveDetailQuestionContainer'");
        target.mLlSubjectiveDetailQuestionContainer = finder.castView(view, R.id.ll_subjective_detail_question_container, "field 'mLlSubjectiveDetailQuestionContainer'");
        view = finder.findRequiredView(source, R.id.nsv_subjective_detail, "field 'mNsvSubjectiveDetail'");
        target.mNsvSubjectiveDetail = finder.castView(view, R.id.nsv_subjective_detail, "field 'mNsvSubjectiveDetail'");
    }

    /**
     * Clears all three fields so the activity holds no view references after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mTvSubjectiveMainContent = null;
        target.mLlSubjectiveDetailQuestionContainer = null;
        target.mNsvSubjectiveDetail = null;
    }
}
