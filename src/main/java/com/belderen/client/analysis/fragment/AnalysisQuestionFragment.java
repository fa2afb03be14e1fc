/*
 * Shows the analysis of one homework question: its text, its options or answers, the student's
 * result, tutoring status, explanation, knowledge points and source. newInstance stores the
 * question entity and the page's base info as serializable arguments. initViewsAndEvents reads
 * them back and, only when both are present, calls refreshUI, which runs each refresh step in a
 * fixed order over the shared fields. Objective and subjective questions fill separate containers,
 * chosen by the question's objective flag. Clicks on the tutor text go to a TutorListener set by
 * the host, and an EventBus AnalysisTutorEvent for the same exercise switches the tutor area to
 * its applied state.
 */
package com.belderen.client.analysis.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.analysis.entity.AnalysisBaseInfo;
import com.belderen.client.analysis.entity.AnalysisEntity;
import com.belderen.client.analysis.event.AnalysisTutorEvent;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.homework.ui.activity.PhotoPreviewActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.logger.Logger;
import com.belderen.client.toolbox.utils.CommonUtils;
import com.belderen.client.toolbox.view.htmltextview.HtmlTagHandler;
import com.belderen.client.toolbox.view.htmltextview.URLImageParser;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 解析单个试题详情
 */
public class AnalysisQuestionFragment extends BaseFragment {

    /**
     * Tag for the Logger call in MultiPicAdapter.getView; logD uses its own fixed tag instead.
     */
    private static final String TAG = AnalysisQuestionFragment.class.getSimpleName();

    /**
     * Argument keys shared by newInstance, which writes them, and initViewsAndEvents, which reads
     * them, so both must use the same constants.
     */
    private static final String ARG_ANALYSIS_QUESTION_INFO = "arg_analysis_question_info";
    private static final String ARG_ANALYSIS_BASE_INFO = "arg_analysis_base_info";

    @BindView(R.id.tv_analysis_subject)
    TextView mTvAnalysisSubject; //科目、作业、课堂作业

    @BindView(R.id.tv_current_position)
    TextView mTvCurrentPosition; //当前是第几题

    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount; //总共多少题目

    @BindView(R.id.tv_objective_question_content)
    TextView mTvObjectiveQuestionContent;//客观题部分：客观题试题内容

    @BindView(R.id.ll_objective_question_option_container)
    LinearLayout mLlObjectiveQuestionOptionContainer;//客观题部分：试题选项容器

    @BindView(R.id.tv_objective_question_answer_description)
    TextView mTvObjectiveQuestionAnswerDescription; //客观题部分：答题描述

    @BindView(R.id.ll_objective_question_answer_container)
    LinearLayout mLlObjectiveQuestionAnswerContainer;//客观题部分：答题情况容器


    @BindView(R.id.tv_subjective_question_content)
    TextView mTvSubjectiveQuestionContent;//主观题部分：试题内容

    /**
     * Wraps the subjective question text: the whole wrapper is hidden when the content is empty,
     * and the inner TextView is made visible when it is not.
     */
    @BindView(R.id.tv_subjective_question_content_container)
    LinearLayout mTvSubjectiveQuestionContentContainer;


    @BindView(R.id.ll_subjective_question_right_answer_content_container)
    LinearLayout mLlSubjectiveQuestionRightAnswerContentContainer;//正确答案内容

    @BindView(R.id.ll_subjective_question_right_answer_container)
    LinearLayout mLlSubjectiveQuestionRightAnswerContainer;//主观题部分：正确答案容器


    @BindView(R.id.gv_subjective_question_my_answer_content)
    GridView mGvSubjectiveQuestionMyAnswerContent;//我的答案内容

    @BindView(R.id.ll_subjective_question_my_answer_container)
    LinearLayout mLlSubjectiveQuestionMyAnswerContainer;//主观题部分：我的答案容器

    @BindView(R.id.tv_subjective_question_my_answer_no)
    TextView mTvSubjectiveQuestionMyAnswerNo;//主观题部分：未完成作答

    @BindView(R.id.ll_subjective_question_answer_container)
    LinearLayout mLlSubjectiveQuestionAnswerContainer;//主观题部分：答题情况容器

    @BindView(R.id.ll_analysis_page)
    LinearLayout mLlAnalysisPage;//整个页面

    /**
     * Shown only in the applied state, either when the tutor state is 1 or after a matching
     * AnalysisTutorEvent arrives.
     */
    @BindView(R.id.iv_tutored)
    ImageView mIvTutored;

    /**
     * The only clickable tutor view; it is hidden in the applied state, so no callback can fire
     * from that state.
     */
    @BindView(R.id.tv_ask_tutor)
    TextView mTvAskTutor;

    /**
     * Shows the applied message and is hidden in the other two tutor states.
     */
    @BindView(R.id.tv_tutor_msg)
    TextView mTvTutorMsg;

    @BindView(R.id.ll_tutor_container)
    LinearLayout mLlTutorContainer;

    @BindView(R.id.tv_analysis_content)
    TextView mTvAnalysisContent;

    @BindView(R.id.tv_knowledge_point)
    TextView mTvKnowledgePoint;

    @BindView(R.id.tv_source)
    TextView mTvSource;

    /**
     * Filled only for single-question pages whose question is subjective and whose main content is
     * non-empty; otherwise this code leaves its visibility as the layout sets it.
     */
    @BindView(R.id.tv_sbj_main_content)
    TextView mTvSbjMainContent;//主要内容

    /**
     * 是否有老师
     */
    private boolean mHasTeacher;

    /**
     * 当前辅导状态
     */
    private int mTutorState;

    /**
     * 老师ID
     */
    private long mTeacherId;

    /**
     * 辅导作业ID
     */
    private long mTutorExerciseId;

    /**
     * 老师头像的key
     */
    private String mTeacherAvatarKey;

    /**
     * 老师姓名
     */
    private String mTeacherName;

    /**
     * 当前试题在作业中的位置
     */
    private int mPosition;

    /**
     * 试题总量
     */
    private int mTotalCount;

    /**
     * 试题解析详情
     */
    private AnalysisEntity.ResultEntity.QuestionEntity mCurrentQuestionAnalysisInfo;

    /**
     * 根据题型加载的当前界面，主观或者是客观
     */
    private boolean mIsObjective;

    /**
     * 辅导回调接口
     */
    private TutorListener mTutorListener;

    /**
     * 当前界面的基础信息
     */
    private AnalysisBaseInfo mAnalysisBaseInfo;

    /**
     * Created in initViewsAndEvents before refreshUI runs, because the subjective branch sets it
     * on the grid even when there are no photos.
     */
    private MultiPicAdapter mPicAdapter;

    /**
     * Both objects go into the arguments bundle as Serializable. If either is null,
     * initViewsAndEvents only logs and leaves the loading view shown.
     */
    public static AnalysisQuestionFragment newInstance(AnalysisEntity.ResultEntity.QuestionEntity analysisInfo,
                                                       AnalysisBaseInfo baseInfo) {
        AnalysisQuestionFragment fragment = new AnalysisQuestionFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ANALYSIS_QUESTION_INFO, analysisInfo);
        args.putSerializable(ARG_ANALYSIS_BASE_INFO, baseInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns false here, and the fragment registers itself with the default EventBus in onCreate
     * instead; that registration is how onEventMainThread receives AnalysisTutorEvent.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans the fragment's whole lifetime, from onCreate to onDestroy, rather
        // than the life of its view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Matches the register call in onCreate; without it the default bus would keep a reference
        // to this fragment and keep delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * All content is built once in initViewsAndEvents, so these visibility callbacks have nothing
     * to refresh.
     */
    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_analysis_question;
    }

    /**
     * The whole page is the loading target, so showLoading in initViewsAndEvents covers all
     * sections until refreshUI hides it.
     */
    @Override
    protected View getLoadingTargetView() {
        return mLlAnalysisPage;
    }

    @Override
    protected void initViewsAndEvents() {
        // Loading is hidden only in refreshUI, so when an argument is missing the page stays in
        // its loading state.
        showLoading();
        mCurrentQuestionAnalysisInfo = (AnalysisEntity.ResultEntity.QuestionEntity) getArguments().
                getSerializable(ARG_ANALYSIS_QUESTION_INFO);
        mAnalysisBaseInfo = (AnalysisBaseInfo) getArguments().
                getSerializable(ARG_ANALYSIS_BASE_INFO);
        if (mCurrentQuestionAnalysisInfo != null && mAnalysisBaseInfo != null) {
            mTotalCount = mAnalysisBaseInfo.getQuestionTotalCount();
            // The task question index is displayed as-is as the current position, next to the
            // total from the base info.
            mPosition = mCurrentQuestionAnalysisInfo.getTaskQuestionIndex();
            mIsObjective = mCurrentQuestionAnalysisInfo.isQuestionIsObjective();
            // The adapter must exist before refreshUI, because refreshSubjectiveQuestionMyAnswer
            // attaches it to the grid.
            mPicAdapter = new MultiPicAdapter();
            refreshUI();
        } else {
            // Reports only whether the question info is null. When the question is present but the
            // base info is null, this logs "question info is null ? false".
            logD("question info is null ? " + (mCurrentQuestionAnalysisInfo == null));
        }
    }

    /**
     * Left empty; the only event this fragment handles is AnalysisTutorEvent, in
     * onEventMainThread.
     */
    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {

    }

    private void refreshUI() {
        // Runs hideLoading first, then the section refreshes. refreshTutor also stores
        // mTeacherName, which onEventMainThread later reads.
        hideLoading();
        //刷新科目题目标题
        refreshSubjectTitle();
        //刷新主要内容
        refreshMainContent();
        //刷新题目和答案
        refreshQuestionAndAnswer();
        //刷新老师信息
        refreshTutor();
        //刷新试题解析内容
        refreshAnalysis();
        //刷新知识点
        refreshKnowledgePoint();
        //刷新来源
        refreshSource();
    }

    /**
     * 刷新科目题目标题
     */
    private void refreshSubjectTitle() {
        // The left margin is zero when the page holds exactly one question; otherwise it comes
        // from a dimension resource.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTvAnalysisSubject.getLayoutParams();
        if (mAnalysisBaseInfo != null && mAnalysisBaseInfo.getQuestionCount() == 1) {
            lp.leftMargin = 0;
        } else {
            lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.analysis_sbj_title_margin_left_with_tag);
        }
        mTvAnalysisSubject.setLayoutParams(lp);
        // The title is the subject name followed by the homework string, built by getSubjectTitle.
        mTvAnalysisSubject.setText(getSubjectTitle(mAnalysisBaseInfo.getSubjectName()));
        // With position 3 and a total of 10, the two views read "3" and "/10".
        mTvCurrentPosition.setText(String.valueOf(mPosition));
        mTvTotalCount.setText("/" + mTotalCount);
    }

    /**
     * 刷新主要内容
     */
    private void refreshMainContent() {
        // All four conditions must hold for the main content to be shown; the other branches of
        // refreshUI do not touch this view.
        if (mAnalysisBaseInfo != null &&
                mAnalysisBaseInfo.getQuestionCount() == 1 &&
                !mCurrentQuestionAnalysisInfo.isQuestionIsObjective() &&
                !TextUtils.isEmpty(mAnalysisBaseInfo.getMainContent())) {
            mTvSbjMainContent.setVisibility(View.VISIBLE);
            // Parsed as HTML. URLImageParser loads images into this TextView, HtmlTagHandler
            // handles extra tags, and LinkMovementMethod makes links clickable.
            Spanned spanned = Html.fromHtml(mAnalysisBaseInfo.getMainContent(), new URLImageParser(getActivity(), mTvSbjMainContent), new HtmlTagHandler(mContext));
            mTvSbjMainContent.setText(spanned);
            mTvSbjMainContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 刷新题目和答案
     */
    private void refreshQuestionAndAnswer() {
        // Only one of the two answer sections is shown by this code; the other keeps whatever
        // visibility the layout gives it.
        if (mIsObjective) {
            refreshObjectiveQuestionAndAnswer();
        } else {
            refreshSubjectiveQuestionAndAnswer();
        }
    }

    /**
     * 刷新主观题的题目和答案
     */
    private void refreshSubjectiveQuestionAndAnswer() {
        // Subjective layout: the question text, then the right answers as HTML views, then the
        // student's photos.
        mLlSubjectiveQuestionAnswerContainer.setVisibility(View.VISIBLE);
        String questionContent = mCurrentQuestionAnalysisInfo.getContent();
        if (TextUtils.isEmpty(questionContent)) {
            mTvSubjectiveQuestionContentContainer.setVisibility(View.GONE);
        } else {
            mTvSubjectiveQuestionContentContainer.setVisibility(View.VISIBLE);
            mTvSubjectiveQuestionContent.setVisibility(View.VISIBLE);
            Spanned spanned = Html.fromHtml(questionContent, new URLImageParser(getActivity(), mTvSubjectiveQuestionContent), new HtmlTagHandler(mContext));
            mTvSubjectiveQuestionContent.setText(spanned);
            mTvSubjectiveQuestionContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
        refreshSubjectiveQuestionRightAnswer();
        refreshSubjectiveQuestionMyAnswer();
    }


    /**
     * 刷新客观题的题目和答案
     */
    private void refreshObjectiveQuestionAndAnswer() {
        // Objective layout: the question text, then one row per option, then a one-line result
        // description.
        mLlObjectiveQuestionAnswerContainer.setVisibility(View.VISIBLE);
        String questionContent = mCurrentQuestionAnalysisInfo.getContent();
        if (TextUtils.isEmpty(questionContent)) {
            mTvObjectiveQuestionContent.setVisibility(View.GONE);
        } else {
            mTvObjectiveQuestionContent.setVisibility(View.VISIBLE);
            Spanned spanned = Html.fromHtml(questionContent, new URLImageParser(getActivity(), mTvObjectiveQuestionContent), new HtmlTagHandler(mContext));
            mTvObjectiveQuestionContent.setText(spanned);
            mTvObjectiveQuestionContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
        refreshObjectiveQuestionOption();
        refreshObjectiveAnswerDescription();
    }

    /**
     * 刷新客观题的选项
     */
    private void refreshObjectiveQuestionOption() {
        // Clearing first means a repeated call rebuilds the rows instead of appending duplicates.
        mLlObjectiveQuestionOptionContainer.removeAllViews();
        List<String> answer = mCurrentQuestionAnalysisInfo.getStudentAnswer();
        List<String> standardAnswer = mCurrentQuestionAnalysisInfo.getRightAnswer();
        List<AnalysisEntity.ResultEntity.QuestionEntity.OptionEntity> options =
                mCurrentQuestionAnalysisInfo.getOption();
        // A null or empty option list leaves the container empty.
        if (options != null && options.size() > 0) {
            for (AnalysisEntity.ResultEntity.QuestionEntity.OptionEntity optionsEntity : options) {
                // Each row is colored against both the student's answers and the right answers; a
                // null row is skipped.
                View answerView = createObjectiveAnswerView(answer, standardAnswer, optionsEntity);
                if (answerView != null) {
                    mLlObjectiveQuestionOptionContainer.addView(answerView);
                }
            }
        }
    }

    /**
     * 刷新答题描述
     */
    private void refreshObjectiveAnswerDescription() {
        // Always shown for objective questions, with one of three texts: right, wrong or no
        // answer.
        mTvObjectiveQuestionAnswerDescription.setVisibility(View.VISIBLE);
        String answer;
        // Only the first entry of each list is shown, but correctness compares the whole lists. An
        // empty list counts as no answer.
        // Example: student ["B"] and right ["B"] give the right-answer text.
        if (mCurrentQuestionAnalysisInfo.getStudentAnswer().size() > 0) {
            answer = mCurrentQuestionAnalysisInfo.getStudentAnswer().get(0);
        } else {
            answer = "";
        }
        String standardAnswer;
        if (mCurrentQuestionAnalysisInfo.getRightAnswer().size() > 0) {
            standardAnswer = mCurrentQuestionAnalysisInfo.getRightAnswer().get(0);
        } else {
            standardAnswer = "";
        }
        // Only the first student entry decides whether an answer exists, so an empty first entry
        // gives the no-answer text even if later entries are set.
        if (!TextUtils.isEmpty(answer)) {
            SpannableString spStr;
            // Comparing as sets ignores order and repeats, so ["A", "C"] against ["C", "A"] counts
            // as right.
            if (new HashSet<String>(mCurrentQuestionAnalysisInfo.getStudentAnswer()).equals(
                    new HashSet<String>(mCurrentQuestionAnalysisInfo.getRightAnswer()))) {
                // The right-answer string receives the standard answer as its only format
                // argument.
                String description = getString(R.string.analysis_description_right_answer, standardAnswer);
                ForegroundColorSpan greenSpan = new ForegroundColorSpan(
                        getResources().getColor(R.color.green_normal_color));
                spStr = new SpannableString(description);
                // The span covers exactly one character at offset 6, so it assumes the formatted
                // string puts the answer letter there. Changing the string resource, or showing an
                // answer longer than one character, moves what gets colored.
                spStr.setSpan(greenSpan, 6, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // The arguments are the standard answer first and the student's answer second.
                // Green marks offset 6 and red marks offset 14, one character each.
                String description = getString(R.string.analysis_description_wrong_answer, standardAnswer, answer);
                ForegroundColorSpan greenSpan = new ForegroundColorSpan(
                        getResources().getColor(R.color.green_normal_color));
                ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.red_normal_color));
                spStr = new SpannableString(description);
                spStr.setSpan(greenSpan, 6, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spStr.setSpan(redSpan, 14, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTvObjectiveQuestionAnswerDescription.setText(spStr);
        } else {
            // With no student answer, only the standard answer is formatted in, and it is colored
            // green at offset 6.
            String description = getString(R.string.analysis_description_no_answer, standardAnswer);
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(getResources().getColor(R.color.green_normal_color));
            SpannableString spStr = new SpannableString(description);
            spStr.setSpan(greenSpan, 6, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvObjectiveQuestionAnswerDescription.setText(spStr);
        }
    }

    /**
     * 刷新主观题正确答案
     */
    private void refreshSubjectiveQuestionRightAnswer() {
        // Clearing first keeps a repeated call from stacking answer views.
        mLlSubjectiveQuestionRightAnswerContentContainer.removeAllViews();
        List<String> rightAnswerList = mCurrentQuestionAnalysisInfo.getRightAnswer();
        // An empty list hides the section; a list of only empty strings keeps it visible but adds
        // no views.
        if (rightAnswerList.size() > 0) {
            mLlSubjectiveQuestionRightAnswerContainer.setVisibility(View.VISIBLE);
            for (String answer : rightAnswerList) {
                if (!TextUtils.isEmpty(answer)) {
                    mLlSubjectiveQuestionRightAnswerContentContainer.addView(createSubjectiveOptionView(answer));
                }
            }
        } else {
            mLlSubjectiveQuestionRightAnswerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新主观题我的答案
     */
    private void refreshSubjectiveQuestionMyAnswer() {
        mLlSubjectiveQuestionMyAnswerContainer.setVisibility(View.VISIBLE);
        // The photos come from the page's base info, not from the question entity.
        ArrayList<String> answerImgList = mAnalysisBaseInfo.getAnswerPhotos();
        if (answerImgList == null || answerImgList.size() == 0) {
            mTvSubjectiveQuestionMyAnswerNo.setVisibility(View.VISIBLE);
            mGvSubjectiveQuestionMyAnswerContent.setVisibility(View.GONE);
        } else {
            mTvSubjectiveQuestionMyAnswerNo.setVisibility(View.GONE);
            mGvSubjectiveQuestionMyAnswerContent.setVisibility(View.VISIBLE);
            // The adapter's list is replaced only when there are photos; it is attached either
            // way, and with no list its count is 0.
            mPicAdapter.updateList(answerImgList);
        }
        mGvSubjectiveQuestionMyAnswerContent.setAdapter(mPicAdapter);
    }

    /**
     * 刷新老师信息
     */
    private void refreshTutor() {
        // The container is hidden only when there is no teacher and the view is bound; otherwise
        // every tutor field is copied from the base info.
        mHasTeacher = mAnalysisBaseInfo.isHasTeacher();
        if (!mHasTeacher && mLlTutorContainer != null) {
            mLlTutorContainer.setVisibility(View.GONE);
        } else {
            mTutorState = mAnalysisBaseInfo.getTutorState();
            mTeacherId = mAnalysisBaseInfo.getTeacherId();
            mTutorExerciseId = mAnalysisBaseInfo.getTutorExerciseId();
            mTeacherAvatarKey = mAnalysisBaseInfo.getTeacherAvatarKey();
            // A null name becomes an empty string, so the request text never shows "null".
            mTeacherName = mAnalysisBaseInfo.getTeacherName() == null ? "" : mAnalysisBaseInfo.getTeacherName();
            mLlTutorContainer.setVisibility(View.VISIBLE);
            // 2：已辅导 1：已申请 其他：未申请
            if (2 == mTutorState) {
                mTvAskTutor.setVisibility(View.VISIBLE);
                mTvTutorMsg.setVisibility(View.GONE);
                mTvAskTutor.setText(R.string.tutor_analysis_has_tutored);
                mIvTutored.setVisibility(View.GONE);
            } else if (1 == mTutorState) {
                mTvAskTutor.setVisibility(View.GONE);
                mTvTutorMsg.setVisibility(View.VISIBLE);
                mTvTutorMsg.setText(R.string.tutor_analysis_has_applied);
                mIvTutored.setVisibility(View.VISIBLE);
            } else {
                mTvAskTutor.setVisibility(View.VISIBLE);
                mTvTutorMsg.setVisibility(View.GONE);
                mTvAskTutor.setText(getString(R.string.tutor_analysis_req_tutor, mTeacherName));
                mIvTutored.setVisibility(View.GONE);
            }
            // needTutor is true only when the state is exactly 0. For example, state 3 shows the
            // request text, but a click reports needTutor false.
            mTvAskTutor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTutorListener != null) {
                        boolean needTutor = mTutorState == 0;
                        // The ids are read from the base info at click time rather than from the
                        // cached fields.
                        mTutorListener.onTutorCallback(needTutor, mAnalysisBaseInfo.getExerciseId(),
                                mAnalysisBaseInfo.getTutorExerciseId(), mAnalysisBaseInfo.getTeacherId(),
                                mAnalysisBaseInfo.getSubjectCode());
                    }
                }
            });
        }
    }

    /**
     * 刷新解析内容
     */
    private void refreshAnalysis() {
        // An empty explanation leaves the view's text as the layout sets it.
        String analyze_content = mCurrentQuestionAnalysisInfo.getExplain();
        if (!TextUtils.isEmpty(analyze_content)) {
            Spanned analyze_spanned = Html.fromHtml(analyze_content,
                    new URLImageParser(getActivity(), mTvAnalysisContent), new HtmlTagHandler(mContext));
            mTvAnalysisContent.setText(analyze_spanned);
            mTvAnalysisContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 刷新知识点
     */
    private void refreshKnowledgePoint() {
        // Each point is followed by "<br/>", so Html.fromHtml puts each point on its own line.
        // Example: ["A", "B"] becomes "A<br/>B<br/>" and renders as two lines.
        StringBuffer stringBuffer = new StringBuffer();
        // An empty list gives an empty buffer, and then the view's text is left untouched.
        int size = mCurrentQuestionAnalysisInfo.getKnowledge().size();
        for (int i = 0; i < size; i++) {
            stringBuffer.append(mCurrentQuestionAnalysisInfo.getKnowledge().get(i));
            stringBuffer.append("<br/>");
        }
        if (!TextUtils.isEmpty(stringBuffer.toString())) {
            Spanned knowledge_spanned = Html.fromHtml(stringBuffer.toString(),
                    new URLImageParser(getActivity(), mTvKnowledgePoint), new HtmlTagHandler(mContext));
            mTvKnowledgePoint.setText(knowledge_spanned);
            mTvKnowledgePoint.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 刷新来源
     */
    private void refreshSource() {
        // Plain text; the source is not parsed as HTML.
        mTvSource.setText(mAnalysisBaseInfo.getSource());
    }

    /**
     * 生成客观题项目TextView
     *
     * @param studentAnswer 学生答案
     * @param rightAnswer   正确答案
     * @param optionsEntity 当前选项实体
     */
    private View createObjectiveAnswerView(List<String> studentAnswer, List<String> rightAnswer,
                                           AnalysisEntity.ResultEntity.QuestionEntity.OptionEntity optionsEntity) {
        // Returns null when the option entity is null, and refreshObjectiveQuestionOption skips
        // adding it.
        LinearLayout llAnswer = null;
        if (optionsEntity != null) {
            // Inflating with a null parent means any layout attributes on the item's root are not
            // applied when it is added to the container.
            llAnswer = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
                    R.layout.item_analytical_objective_question_answer, null);

            String currentOption = optionsEntity.getOption();
            String currentContent = optionsEntity.getContent();
            TextView tvAnswer = (TextView) llAnswer.findViewById(R.id.tv_answer);
            TextView tvQuestionAnswer = (TextView) llAnswer.findViewById(R.id.tv_question_answer);

            tvAnswer.setText(currentOption);
            Spanned spanned = Html.fromHtml(currentContent, new URLImageParser(mContext, tvQuestionAnswer),
                    new HtmlTagHandler(mContext));
            tvQuestionAnswer.setText(spanned);
            tvQuestionAnswer.setMovementMethod(LinkMovementMethod.getInstance());

            // Colors are checked in priority order: right answer green, else the student's choice
            // red, else a blue outline. With right ["B"] and student ["C"], B is green, C is red
            // and the rest are blue; a student who picks B sees only green.
            if (rightAnswer.contains(currentOption)) {
                tvAnswer.setBackgroundResource(R.drawable.green_radius_cycle);
                tvAnswer.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (studentAnswer.contains(currentOption)) {
                tvAnswer.setBackgroundResource(R.drawable.red_radius_cycle);
                tvAnswer.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                tvAnswer.setBackgroundResource(R.drawable.blue_stroke_radius_cycle_normal);
                tvAnswer.setTextColor(getResources().getColor(R.color.blue));
            }
        }
        return llAnswer;
    }

    /**
     * 创建主观题的答案
     */
    private View createSubjectiveOptionView(String answer) {
        // The root of the item layout must itself be a TextView for this cast to succeed.
        TextView tvAnswer = (TextView) LayoutInflater.from(mContext).inflate(
                R.layout.item_analytical_subjective_question_option, null);
        Spanned spanned = Html.fromHtml(answer, new URLImageParser(mContext, tvAnswer), new HtmlTagHandler(mContext));
        tvAnswer.setText(spanned);
        tvAnswer.setMovementMethod(LinkMovementMethod.getInstance());
        return tvAnswer;
    }

    /**
     * Prepends the subject name to the homework string, so the subject comes first in the title.
     */
    private String getSubjectTitle(String subjectName) {
        StringBuilder sb = new StringBuilder(getString(R.string.homework));
        sb.insert(0, subjectName);
        return sb.toString();
    }


    /**
     * Matched on exercise id only. The view switches to the applied state but mTutorState is not
     * changed; the ask view is hidden, so no click can read the old state.
     */
    public void onEventMainThread(AnalysisTutorEvent event) {
        if (mAnalysisBaseInfo.getExerciseId() == event.exerciseId) {
            mTvTutorMsg.setVisibility(View.VISIBLE);
            // Formats the applied string with the teacher name, which refreshTutor stored earlier.
            mTvTutorMsg.setText(getString(R.string.tutor_analysis_has_applied, mTeacherName));
            mTvAskTutor.setVisibility(View.GONE);
            mIvTutored.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With no listener set, clicks on the ask text do nothing.
     */
    public void setTutorListener(TutorListener listener) {
        this.mTutorListener = listener;
    }

    /**
     * Implemented by the host to open either the tutoring request or the tutoring view, depending
     * on needTutor.
     */
    public interface TutorListener {

        /**
         * 辅导查看或者请老师指导
         *
         * @param needTutor      true：请老师指导 false：查看辅导
         * @param exerciseId     作业id
         * @param tutorExerciseId 辅导id
         * @param teacherId      老师id
         * @param subjectCode    科目code
         */
        void onTutorCallback(boolean needTutor, long exerciseId, long tutorExerciseId, long teacherId, int subjectCode);
    }

    /**
     * Debug output with a fixed tag, separate from TAG and the Logger used in the adapter.
     */
    private void logD(String msg) {
        Log.d("wentest", "question, " + msg);
    }

    /**
     * 作答多图的视图提供器
     */
    private class MultiPicAdapter extends BaseAdapter {

        /**
         * The same list reference is passed whole to the preview activity, so the preview receives
         * every photo key, not just the one tapped.
         */
        private ArrayList<String> mImageUrls;

        @Override
        public int getCount() {
            // A null list means zero cells, so the grid is empty until updateList runs.
            return mImageUrls == null ? 0 : mImageUrls.size();
        }

        @Override
        public String getItem(int position) {
            // Returns an empty string for a null list, so getView's trim never meets a null from
            // this branch.
            return mImageUrls == null ? "" : mImageUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0, so the grid cannot tell items apart by id.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused; only the size, the click target and the image are reset
            // below.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_tutor_content_image_layout, parent, false);
            }
            ImageView iv = (ImageView) convertView.findViewById(R.id.iv_tutor_content_item);
            //设置iv大小
            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            lp.width = getActivity().getResources().getDimensionPixelSize(R.dimen.analysis_answer_photo_size);
            lp.height = getActivity().getResources().getDimensionPixelSize(R.dimen.analysis_answer_photo_size);
            iv.setLayoutParams(lp);
            //点击预览
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), PhotoPreviewActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("file_keys", mImageUrls);
                    intent.putExtra("source", "without_delete");
                    startActivity(intent);
                }
            });
            // The URL is trimmed before logging and loading, so surrounding whitespace in a stored
            // key does not reach the loader.
            Logger.d(TAG, "content img " + position + ": " + getItem(position).trim());
            CommonUtils.loadImage(getActivity(), iv, getItem(position).trim(),
                    R.drawable.default_image, R.drawable.default_image);
            return convertView;
        }

        /**
         * Swaps in the new list reference and notifies the grid to redraw every cell.
         */
        public void updateList(ArrayList<String> urls) {
            mImageUrls = urls;
            notifyDataSetChanged();
        }
    }
}
