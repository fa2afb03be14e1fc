/*
 * Renders a read-only detail of one subjective tutoring exercise, passed in as a serializable
 * TutorDetailEntity. initViewsAndEvents relies on getBundleExtras having stored the entity; if the
 * entity is null, nothing is rendered. It turns the main HTML content into styled text and appends
 * one inflated view for each non-null question. Each question view shows its HTML content, option
 * rows for objective questions, and a numbered right-answer line.
 */
package com.belderen.client.tutor;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.toolbox.utils.CommonUtils;
import com.belderen.client.toolbox.view.htmltextview.HtmlTagHandler;
import com.belderen.client.toolbox.view.htmltextview.URLImageParser;
import com.belderen.client.tutor.entities.TutorDetailEntity;

import java.util.List;

/**
 * @Description: 辅导详情-主观题
 */
public class TutorSubjectiveDetailActivity extends BaseActivity {

    /**
     * Bundle key under which callers put the serializable TutorDetailEntity.
     */
    public static final String ARG_TUTOR_DETAIL = "arg_tutor_detail";

    @BindView(R.id.nsv_subjective_detail)
    NestedScrollView mNsvSubjectiveDetail;
    @BindView(R.id.tv_subjective_main_content)
    TextView mTvSubjectiveMainContent;
    @BindView(R.id.ll_subjective_detail_question_container)
    LinearLayout mLlSubjectiveDetailQuestionContainer;


    private TutorDetailEntity mDetail;


    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key leaves mDetail null, and the screen stays blank.
        mDetail = (TutorDetailEntity) extras.getSerializable(ARG_TUTOR_DETAIL);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_tutor_subjective_detail;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void initViewsAndEvents() {
        if (mDetail != null) {
            String mainContent = mDetail.getExerciseContent();
            if (!TextUtils.isEmpty(mainContent)) {
                // Images in the HTML are fetched through URLImageParser into this TextView, and
                // custom tags go to HtmlTagHandler; empty content hides the view instead.
                Spanned titleSpanned = Html.fromHtml(mainContent,
                        new URLImageParser(this, mTvSubjectiveMainContent),
                        new HtmlTagHandler(mContext));
                mTvSubjectiveMainContent.setText(titleSpanned);
            } else {
                mTvSubjectiveMainContent.setVisibility(View.GONE);
            }


            List<TutorDetailEntity.QuestionEntity> questionList = mDetail.getQuestion();
            // Clears the container first so that repeated calls do not duplicate question views.
            mLlSubjectiveDetailQuestionContainer.removeAllViews();
            // The index grows only for non-null questions, so numbering stays consecutive; for
            // example, the list [q1, null, q2] gives q2 the number 2.
            int questionIndex = 0;
            if (questionList != null && questionList.size() > 0) {
                for (TutorDetailEntity.QuestionEntity question : questionList) {
                    if (question != null) {
                        mLlSubjectiveDetailQuestionContainer.addView(createQuestionView(question, questionIndex++));
                    }
                }
            }
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return mNsvSubjectiveDetail;
    }

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }


    /**
     * 动态加载题目布局
     */
    private View createQuestionView(TutorDetailEntity.QuestionEntity questionEntity, int questionIndex) {
        // Each call inflates a fresh question row with no parent; the caller adds it to the
        // container.
        LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext).
                inflate(R.layout.item_tutor_subjective_detail_question, null);
        TextView tvContent = (TextView) ll.findViewById(R.id.tv_question_content);
        LinearLayout llOption = (LinearLayout) ll.findViewById(R.id.ll_question_option_container);
        TextView tvRightAnswer = (TextView) ll.findViewById(R.id.tv_question_right_answer);

        // Empties the option container before any objective options are added.
        llOption.removeAllViews();

        String content = questionEntity.getContent();
        if (!TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.VISIBLE);

            Spanned spanned = Html.fromHtml(content,
                    new URLImageParser(mContext, tvContent),
                    new HtmlTagHandler(mContext));
            tvContent.setText(spanned);
        } else {
            tvContent.setVisibility(View.GONE);
        }


        // Both branches build the same answer line: the one-based number, the localized label and
        // the right answers passed through CommonUtils.strListToString with an empty second
        // argument, all parsed as HTML. For example, index 0 gives a line beginning "1、". Only
        // objective questions also get option rows.
        if (questionEntity.isQuestionIsObjective()) {
            List<TutorDetailEntity.QuestionEntity.OptionEntity> optionList = questionEntity.getOption();

            if (optionList != null && optionList.size() > 0) {
                for (TutorDetailEntity.QuestionEntity.OptionEntity option : optionList) {
                    llOption.addView(createAnswerView(option.getName(), option.getContent()));
                }
            }
            String rightAnswer = (questionIndex + 1) + "、" + getString(R.string.tutor_detail_right_answer) +
                    CommonUtils.strListToString(questionEntity.getRightAnswer(), "");
            Spanned rightAnswerSpn = Html.fromHtml(rightAnswer,
                    new URLImageParser(mContext, tvRightAnswer),
                    new HtmlTagHandler(mContext));
            tvRightAnswer.setText(rightAnswerSpn);
        } else {
            String rightAnswer = (questionIndex + 1) + "、" + getString(R.string.tutor_detail_right_answer) +
                    CommonUtils.strListToString(questionEntity.getRightAnswer(), "");
            Spanned rightAnswerSpn = Html.fromHtml(rightAnswer,
                    new URLImageParser(mContext, tvRightAnswer),
                    new HtmlTagHandler(mContext));
            tvRightAnswer.setText(rightAnswerSpn);
        }
        return ll;
    }


    /**
     * 动态新增选项内容
     */
    private View createAnswerView(String name, String content) {
        // The option name is plain text, while the option content is parsed as HTML with inline
        // images; both use text_color_2.
        View answerView = LayoutInflater.from(this).inflate(R.layout.item_tutor_list_problem_option, null);
        TextView tvName = (TextView) answerView.findViewById(R.id.tv_name);
        TextView tvOpt = (TextView) answerView.findViewById(R.id.tv_content);

        tvName.setTextColor(getResources().getColor(R.color.text_color_2));
        tvOpt.setTextColor(getResources().getColor(R.color.text_color_2));

        tvName.setText(name);
        Spanned spanned = Html.fromHtml(content,
                new URLImageParser(this, tvOpt),
                new HtmlTagHandler(mContext));
        tvOpt.setText(spanned);
        return answerView;
    }

}
