/*
 * Shows the analysis of one question: its stem, options or answers, tutoring state, explanation,
 * personal note, knowledge points and source. newInstance packs the question and the shared base
 * info into arguments. initArguments unpacks them and, through bindEvents and prepareViews, draws
 * only the title, stem and question area while the lower sections stay hidden. Tapping either view
 * trigger runs resetPage, which hides both triggers and draws the answer and analysis sections
 * through renderContent. Notes are added or edited in AnalysisEditNoteActivity for a result, or
 * deleted after a confirmation dialog and a network call, and the dirty flag makes onDestroy post
 * a change event.
 */
package com.belderen.client.analysis.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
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
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;
import com.belderen.client.analysis.AnalysisEditNoteActivity;
import com.belderen.client.analysis.entity.AnalysisBaseInfo;
import com.belderen.client.analysis.entity.AnalysisEntity;
import com.belderen.client.analysis.event.AnalysisTutorEvent;
import com.belderen.client.analysis.event.NoteChangedEvent;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.logger.Logger;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.AnalysisNoteParams;
import com.belderen.client.toolbox.utils.AppUtils;
import com.belderen.client.toolbox.view.html.DrawableImageSpan;
import com.belderen.client.toolbox.view.html.HtmlImageGetter;
import com.belderen.client.toolbox.view.htmltextview.HtmlTagHandler;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 单道题的解析Fragment
 */
public class CollapseAnalysisQuestionFragment extends BaseFragment {
    /**
     * Bundle keys written by newInstance and read back by initArguments; both sides must use the
     * same constant.
     */
    private static final String ARG_QUESTION_INFO = "arg_analysis_question_info";
    private static final String ARG_BASE_INFO = "arg_analysis_base_info";
    /**
     * Request code passed to readyGoForResult when the note editor is opened; onActivityResult
     * ignores results carrying any other code.
     */
    private static final int REQUEST_EDIT_NOTE = 110;
    /**
     * Log tag, also read by the static PhotoAdapter when it logs each image URL.
     */
    private static final String TAG = CollapseAnalysisQuestionFragment.class.getSimpleName();
    /**
     * ButterKnife binds these fields to layout ids. initArguments draws into them through
     * bindEvents, so binding has to be done before initArguments is called.
     */
    @BindView(R.id.tv_analysis_subject)
    TextView mTvAnalysisSubject;
    @BindView(R.id.tv_current_position)
    TextView mTvCurrentPosition;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.tv_objective_question_content)
    TextView mTvObjectiveQuestionContent;
    @BindView(R.id.ll_objective_question_option_container)
    LinearLayout mLlObjectiveQuestionOptionContainer;
    @BindView(R.id.tv_objective_question_answer_description)
    TextView mTvObjectiveQuestionAnswerDescription;
    @BindView(R.id.ll_objective_question_answer_container)
    LinearLayout mLlObjectiveQuestionAnswerContainer;
    @BindView(R.id.tv_subjective_question_content)
    TextView mTvSubjectiveQuestionContent;
    @BindView(R.id.tv_subjective_question_content_container)
    LinearLayout mTvSubjectiveQuestionContentContainer;
    @BindView(R.id.ll_subjective_question_right_answer_content_container)
    LinearLayout mLlSubjectiveQuestionRightAnswerContentContainer;
    @BindView(R.id.ll_subjective_question_right_answer_container)
    LinearLayout mLlSubjectiveQuestionRightAnswerContainer;
    @BindView(R.id.gv_subjective_question_my_answer_content)
    GridView mGvSubjectiveQuestionMyAnswerContent;
    @BindView(R.id.ll_subjective_question_my_answer_container)
    LinearLayout mLlSubjectiveQuestionMyAnswerContainer;
    @BindView(R.id.tv_subjective_question_my_answer_no)
    TextView mTvSubjectiveQuestionMyAnswerNo;
    @BindView(R.id.ll_subjective_question_answer_container)
    LinearLayout mLlSubjectiveQuestionAnswerContainer;
    @BindView(R.id.iv_tutored)
    ImageView mIvTutored;
    @BindView(R.id.tv_ask_tutor)
    TextView mTvAskTutor;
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
    @BindView(R.id.ll_analysis_page)
    LinearLayout mLlAnalysisPage;
    @BindView(R.id.tv_sbj_main_content)
    TextView mTvSbjMainContent;
    @BindView(R.id.tv_note)
    TextView mTvNote;
    @BindView(R.id.iv_analysis_add_note)
    ImageView mIvAnalysisAddNote;
    @BindView(R.id.ll_note_container)
    LinearLayout mLlNoteContainer;
    @BindView(R.id.nsv_analysis_objective_container)
    NestedScrollView mNsvAnalysisObjectiveContainer;
    @BindView(R.id.tv_view)
    TextView mTvView;
    @BindView(R.id.tv_subject_view)
    TextView mTvSubjectView;
    @BindView(R.id.ll_analysis_container)
    LinearLayout mLlAnalysisContainer;
    @BindView(R.id.ll_knowledge_point_container)
    LinearLayout mLlKnowledgePointContainer;
    @BindView(R.id.ll_source_container)
    LinearLayout mLSourceContainer;
    /**
     * The teacher fields are copied from baseInfo in showTutorState only when the exercise has a
     * teacher. They are handed to the listener when the ask-tutor text is tapped and keep their
     * defaults until then.
     */
    private long teacherId;
    private long tutorExerciseId;
    private String teacherName;
    /**
     * Set from the arguments. When it or baseInfo is null, initArguments returns before any view
     * is drawn, which is why the render methods dereference both without checks.
     */
    private AnalysisEntity.ResultEntity.QuestionEntity question;
    AnalysisBaseInfo baseInfo;
    // 辅导状态：1 已申请辅导，2 已被辅导，其他 未申请辅导
    int tutorState;
    private String teacherAvatarKey;
    /**
     * Created once in initArguments and handed to the answer-photo grid each time
     * showMyAnswerPhotos runs.
     */
    private PhotoAdapter photoAdapter;
    /**
     * Set when a note deletion is confirmed and again when it succeeds; onDestroy posts event 566
     * with this page's position if it is set.
     */
    boolean dirty;
    /**
     * Holds the latest delete request so onDestroy can cancel it; the reference is not cleared
     * when the request finishes.
     */
    private Call<BaseEntity> noteDeleteCall;
    /**
     * Copied from baseInfo in showTutorState and read by the ask-tutor click handler when it is
     * tapped.
     */
    private boolean hasTeacher;
    /**
     * bindSubjectTitle shows these as questionIndex and "/" + questionTotalCount, so index 3 of 10
     * reads "3" and "/10".
     */
    private int questionTotalCount;
    private int questionIndex;

    /**
     * Picks the objective layout (stem plus lettered options) or the subjective one (stem, right
     * answers, answer photos), both in showAnswerArea and in showAnswerSection.
     */
    private boolean objective;

    /**
     * Factory that stores both objects as Serializable arguments, so they are available again in
     * initArguments when the system recreates the fragment.
     */
    public static CollapseAnalysisQuestionFragment newInstance(AnalysisEntity.ResultEntity.QuestionEntity question, AnalysisBaseInfo baseInfo) {
        CollapseAnalysisQuestionFragment fragment = new CollapseAnalysisQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_QUESTION_INFO, question);
        bundle.putSerializable(ARG_BASE_INFO, baseInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers directly with the default bus so onEventMainThread receives AnalysisTutorEvent
        // posts; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Cancels a delete request that is still in flight; its callbacks also check isAdded
        // before they touch any view.
        if (null != noteDeleteCall) {
            noteDeleteCall.cancel();
            noteDeleteCall = null;
        }
        if (dirty) {
            // Event code 566 carries this page's position and is posted only when a note deletion
            // was confirmed on this page.
            EventBus.getDefault().post(new EventCenter<>(566, baseInfo.getPosition()));
        }
        // Balances the register in onCreate; without it the bus would keep holding this destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Left empty: drawing is driven from initArguments through bindEvents, not from these hooks.
     */
    @Override
    protected void setup() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected View getContentView() {
        return mLlAnalysisPage;
    }

    @Override
    protected void initArguments() {
        initBaseState();
        question = (AnalysisEntity.ResultEntity.QuestionEntity) getArguments().getSerializable(ARG_QUESTION_INFO);
        baseInfo = (AnalysisBaseInfo) getArguments().getSerializable(ARG_BASE_INFO);
        // Missing arguments are logged and the method returns. Counts stay at zero, photoAdapter
        // stays null and every bound view keeps its layout state.
        if (null == question || null == baseInfo) {
            logDebug("question info is null ? " + (null == question));
            return;
        }
        questionTotalCount = baseInfo.getQuestionTotalCount();
        questionIndex = question.getTaskQuestionIndex();
        objective = question.isQuestionIsObjective();

        // Built before bindEvents so it exists by the time a view trigger reaches
        // showMyAnswerPhotos.
        photoAdapter = new PhotoAdapter(getActivity());
        // bindEvents draws the first stage of the page, so it must run after question, baseInfo,
        // questionIndex and objective are set.
        bindEvents();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collapse_analysis_question;
    }

    @Override
    protected void onEvent(EventCenter eventCenter) {

    }

    /**
     * Returns false although the fragment subscribes: registration is made directly on the default
     * bus in onCreate, and the onEvent hook stays empty.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * 老师辅导状态的监听
     */
    public void setListener(TutorStateListener listener) {
        // The listener receives the tutor values when the ask-tutor text is tapped; with none set,
        // taps do nothing.
        this.listener = listener;
    }

    /**
     * 老师辅导状态监听接口
     */
    TutorStateListener listener;

    /**
     * Handles the add, edit and delete note buttons. Add and edit both open
     * AnalysisEditNoteActivity with the same extras and differ only in arg_is_edit and arg_note.
     */
    @OnClick({R.id.iv_analysis_add_note, R.id.iv_note_delete, R.id.iv_note_edit})
    public void onClick(View view) {
        String note = null;
        boolean edit = false;
        switch (view.getId()) {
            case R.id.iv_note_edit:
                // An edit is logged under 10096 and then, by falling through, under 10095 as well;
                // an add logs only 10095.
                MobclickAgent.onEvent(context, "10096");
                edit = true;
                // The current text is sent only while the note container is shown. Otherwise note
                // stays null, as it does for an add.
                if (mLlNoteContainer.getVisibility() == View.VISIBLE) {
                    note = mTvNote.getText().toString();
                }
                // 编辑笔记与添加笔记共用同一页面
            case R.id.iv_analysis_add_note:
                MobclickAgent.onEvent(context, "10095");
                // With no question or base info nothing is launched, but the analytics event has
                // already been logged.
                if (null != question && null != baseInfo) {
                    Bundle data = new Bundle();
                    data.putLong("arg_task_id", baseInfo.getTaskId());
                    data.putLong("arg_question_id", question.getQuestionId());
                    data.putLong("arg_exercise_id", baseInfo.getExerciseId());
                    data.putBoolean("arg_is_edit", edit);
                    data.putString("arg_note", note);
                    // The result comes back in onActivityResult under REQUEST_EDIT_NOTE.
                    readyGoForResult(AnalysisEditNoteActivity.class, REQUEST_EDIT_NOTE, data);
                }
                break;
            case R.id.iv_note_delete:
                //删除笔记
                showDeleteNoteDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed result from the note editor is handled. Cancelled results and other
        // request codes go straight to super.
        if (Activity.RESULT_OK == resultCode && REQUEST_EDIT_NOTE == requestCode) {
            if (data != null) {
                // An empty or missing result_note hides the note and brings back the add icon
                // through showNote.
                String result = data.getStringExtra("result_note");
                showNote(result);
                // Posting delays the scroll until after the next layout pass. By then the
                // container that showNote may have just made visible has its final top position.
                mLlNoteContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        // 滚动到笔记区域
                        mNsvAnalysisObjectiveContainer.smoothScrollTo(0, mLlNoteContainer.getTop());
                    }
                });
                // Event code 576 carries this page's position and the new note text. It is posted
                // after every confirmed edit, whatever the text.
                EventBus.getDefault().post(new EventCenter<>(576, new NoteChangedEvent(baseInfo.getPosition(), result)));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Draws the first stage and wires both view triggers to resetPage. prepareViews leaves exactly
     * one trigger visible, chosen by objective.
     */
    private void bindEvents() {
        prepareViews();
        mTvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPage();
            }
        });
        mTvSubjectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPage();
            }
        });
    }

    /**
     * One-way reveal: both triggers are hidden, so this normally runs once per page. Each call
     * redraws every section from question and baseInfo.
     */
    final void resetPage() {
        mTvView.setVisibility(View.GONE);
        mTvSubjectView.setVisibility(View.GONE);
        renderContent();
    }

    /**
     * Draws the sections in page order. showAnswerSection redraws the stem as well and replaces
     * the plain option rows from prepareViews with rows marked right or wrong.
     */
    private void renderContent() {
        //答案选项设置
        showAnswerSection();
        //辅导区相关
        showTutorState();
        //解析
        showExplain();
        //笔记
        showNote(question.getNoteContent());
        //知识点相关
        showKnowledgePoints();
        //试题来源相关
        showSource();
    }

    /**
     * Draws the first stage: the title, the optional shared stem and the question area. It then
     * hides the tutor, analysis, note, knowledge point and source sections.
     */
    private void prepareViews() {
        // hideLoading() runs before the title and content are bound.
        hideLoading();
        bindSubjectTitle();
        //题型描述
        showMainContent();
        //选项显示部分
        showAnswerArea();
        mLlTutorContainer.setVisibility(View.GONE);
        mLlAnalysisContainer.setVisibility(View.GONE);
        mLlNoteContainer.setVisibility(View.GONE);
        mLlKnowledgePointContainer.setVisibility(View.GONE);
        mLSourceContainer.setVisibility(View.GONE);
    }

    /**
     * 绑定科目名称、第几道题等信息
     */
    private void bindSubjectTitle() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvAnalysisSubject.getLayoutParams();
        // The title gets no left margin when the set holds exactly one question. Otherwise it is
        // shifted by the analysis_sbj_title_margin_left_with_tag dimension.
        if (null != baseInfo && baseInfo.getQuestionCount() == 1) {
            params.leftMargin = 0;
        } else {
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.analysis_sbj_title_margin_left_with_tag);
        }
        mTvAnalysisSubject.setLayoutParams(params);
        mTvAnalysisSubject.setText(formatSubjectName(baseInfo.getSubjectName()));
        // A single item hides the position counter entirely.
        if (baseInfo.isSingle()) {
            mTvCurrentPosition.setVisibility(View.GONE);
            mTvTotalCount.setVisibility(View.GONE);
        } else {
            mTvCurrentPosition.setVisibility(View.VISIBLE);
            mTvTotalCount.setVisibility(View.VISIBLE);
            mTvCurrentPosition.setText(String.valueOf(questionIndex));
            mTvTotalCount.setText("/" + questionTotalCount);
        }
    }

    private void showMainContent() {
        // The shared main content is shown only when the set has one question, that question is
        // subjective and the main content is non-empty. In every other case the view keeps its
        // layout state.
        if (null != baseInfo && baseInfo.getQuestionCount() == 1 && !question.isQuestionIsObjective()) {
            if (!TextUtils.isEmpty(baseInfo.getMainContent())) {
                mTvSbjMainContent.setVisibility(View.VISIBLE);
                // The HTML is parsed with an HtmlImageGetter bound to the target view for img
                // tags, and with HtmlTagHandler for tags the parser passes on.
                Spanned spanned = Html.fromHtml(baseInfo.getMainContent(), new HtmlImageGetter(getActivity(), mTvSbjMainContent), new HtmlTagHandler(context));
                // The swap needs a mutable result. Each ImageSpan is replaced by a
                // DrawableImageSpan over the same range with the same drawable, so an image at
                // characters 5 to 6 keeps that range. getSpans returns a separate array, so
                // removing spans inside the loop does not disturb the iteration. The
                // EXCLUSIVE_INCLUSIVE flag stretches the new span over text inserted at its end.
                if (spanned instanceof SpannableStringBuilder) {
                    ImageSpan[] spans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
                    for (ImageSpan span : spans) {
                        int start = spanned.getSpanStart(span);
                        int end = spanned.getSpanEnd(span);
                        Drawable drawable = span.getDrawable();
                        DrawableImageSpan imageSpan = new DrawableImageSpan(drawable);
                        ((SpannableStringBuilder) spanned).setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        ((SpannableStringBuilder) spanned).removeSpan(span);
                    }
                }
                mTvSbjMainContent.setText(spanned);
                //让图片具有超链接功能
                mTvSbjMainContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Chooses which view trigger is offered and draws the bare question. Objective questions get
     * option rows with no marking; subjective ones get only the stem.
     */
    private void showAnswerArea() {
        if (objective) {
            //客观题隐藏显示方式按钮
            mTvSubjectView.setVisibility(View.GONE);
            mTvView.setVisibility(View.VISIBLE);
            showObjectiveContent();
        } else {
            //主观题默认显示
            mTvSubjectView.setVisibility(View.VISIBLE);
            mTvView.setVisibility(View.GONE);
            showSubjectiveContent();
        }
    }

    /**
     * Called from both prepareViews and showSubjectiveAnswer, so it rebuilds the text on each
     * call. An empty stem hides the whole content container, not just the text view.
     */
    private void showSubjectiveContent() {
        mLlSubjectiveQuestionAnswerContainer.setVisibility(View.VISIBLE);
        //显示问题内容区域
        String content = question.getContent();
        if (TextUtils.isEmpty(content)) {
            mTvSubjectiveQuestionContentContainer.setVisibility(View.GONE);
        } else {
            mTvSubjectiveQuestionContentContainer.setVisibility(View.VISIBLE);
            mTvSubjectiveQuestionContent.setVisibility(View.VISIBLE);
            // Same image-span swap as in showMainContent.
            Spanned spanned = Html.fromHtml(content, new HtmlImageGetter(getActivity(), mTvSubjectiveQuestionContent), new HtmlTagHandler(context));
            if (spanned instanceof SpannableStringBuilder) {
                ImageSpan[] spans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
                for (ImageSpan span : spans) {
                    int start = spanned.getSpanStart(span);
                    int end = spanned.getSpanEnd(span);
                    Drawable drawable = span.getDrawable();
                    DrawableImageSpan imageSpan = new DrawableImageSpan(drawable);
                    ((SpannableStringBuilder) spanned).setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ((SpannableStringBuilder) spanned).removeSpan(span);
                }
            }
            mTvSubjectiveQuestionContent.setText(spanned);
            //让图片具有超链接功能
            mTvSubjectiveQuestionContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Unlike the subjective path, an empty stem hides only the text view. The option rows are
     * drawn in either case.
     */
    private void showObjectiveContent() {
        mLlObjectiveQuestionAnswerContainer.setVisibility(View.VISIBLE);
        String content = question.getContent();
        if (TextUtils.isEmpty(content)) {
            mTvObjectiveQuestionContent.setVisibility(View.GONE);
        } else {
            mTvObjectiveQuestionContent.setVisibility(View.VISIBLE);
            // Same image-span swap as in showMainContent.
            Spanned spanned = Html.fromHtml(content, new HtmlImageGetter(getActivity(), mTvObjectiveQuestionContent), new HtmlTagHandler(context));
            if (spanned instanceof SpannableStringBuilder) {
                ImageSpan[] spans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
                for (ImageSpan span : spans) {
                    int start = spanned.getSpanStart(span);
                    int end = spanned.getSpanEnd(span);
                    Drawable drawable = span.getDrawable();
                    DrawableImageSpan imageSpan = new DrawableImageSpan(drawable);
                    ((SpannableStringBuilder) spanned).setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ((SpannableStringBuilder) spanned).removeSpan(span);
                }
            }
            mTvObjectiveQuestionContent.setText(spanned);
            //让图片具有超链接功能
            mTvObjectiveQuestionContent.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Plain rows. When this is called from showObjectiveAnswer, showOptionsWithAnswers removes
        // them straight away.
        showOptions();
    }

    /**
     * Objective questions get marked options and an answer sentence; subjective ones get the right
     * answers and the answer photos.
     */
    private void showAnswerSection() {
        // 哪题对了与否背景色
        if (objective) {
            showObjectiveAnswer();
        } else {
            showSubjectiveAnswer();
        }
    }

    private void showSubjectiveAnswer() {
        showSubjectiveContent();
        showRightAnswers();
        showMyAnswerPhotos();
    }

    private void showObjectiveAnswer() {
        showObjectiveContent();
        showOptionsWithAnswers();
        showAnswerDescription();
    }

    /**
     * Empty answer lists mean no option matches, so each row gets the outline style. A null or
     * empty option list leaves the container empty.
     */
    private void showOptions() {
        mLlObjectiveQuestionOptionContainer.removeAllViews();
        List<AnalysisEntity.ResultEntity.QuestionEntity.OptionEntity> optionEntities = question.getOption();
        if (optionEntities != null && optionEntities.size() > 0) {
            for (AnalysisEntity.ResultEntity.QuestionEntity.OptionEntity optionInfo : optionEntities) {
                View view = createOptionView(new ArrayList<String>(), new ArrayList<String>(), optionInfo);
                if (null != view) {
                    mLlObjectiveQuestionOptionContainer.addView(view);
                }
            }
        }
    }

    /**
     * The lists are passed on as they come from the question. createOptionView calls contains on
     * them, so both must be non-null whenever there are options.
     */
    private void showOptionsWithAnswers() {
        mLlObjectiveQuestionOptionContainer.removeAllViews();
        List<String> studentAnswer = question.getStudentAnswer();
        List<String> rightAnswer = question.getRightAnswer();
        List<AnalysisEntity.ResultEntity.QuestionEntity.OptionEntity> optionEntities = question.getOption();
        if (optionEntities != null && optionEntities.size() > 0) {
            for (AnalysisEntity.ResultEntity.QuestionEntity.OptionEntity optionInfo : optionEntities) {
                View view = createOptionView(studentAnswer, rightAnswer, optionInfo);
                if (null != view) {
                    mLlObjectiveQuestionOptionContainer.addView(view);
                }
            }
        }
    }

    /**
     * Writes the sentence under the options. The student counts as right when both lists have the
     * same size and each student answer appears among the right answers, in any order. Right [A,
     * C] with student [C, A] is right; student [A] is wrong. Two empty lists match in size and
     * skip the loop, so they count as right.
     */
    private void showAnswerDescription() {
        mTvObjectiveQuestionAnswerDescription.setVisibility(View.VISIBLE);
        boolean isRight = false;
        int num = question.getStudentAnswer().size();
        if (num == question.getRightAnswer().size()) {
            isRight = true;
            for (int i = 0; i < num; i++) {
                if (!question.getRightAnswer().contains(question.getStudentAnswer().get(i))) {
                    isRight = false;
                    break;
                }
            }
        }
        // Answers are joined without separators, so [A, C] becomes "AC".
        StringBuilder sb = new StringBuilder();
        for (String str : question.getStudentAnswer()) {
            sb.append(str);
        }
        StringBuilder sbc = new StringBuilder();
        for (String str : question.getRightAnswer()) {
            sbc.append(str);
        }
        String answer1 = getString(R.string.analysis_description_answer1);
        StringBuilder sbResult = new StringBuilder(answer1);
        // Right case: answer1 + right answers + right_answer2, with the right answers in blue.
        if (isRight) {
            String answer2 = getString(R.string.analysis_description_right_answer2);
            sbResult.append(sbc.toString()).append(answer2);
            ForegroundColorSpan blueSpan = new ForegroundColorSpan((ContextCompat.getColor(context, R.color.blue)));
            SpannableString spannableString = new SpannableString(sbResult);
            // Blue covers answer1.length up to answer1.length + sbc.length. With a 4-character
            // answer1 and "AC", that is characters 4 to 5.
            spannableString.setSpan(blueSpan, answer1.length(), answer1.length() + sbc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvObjectiveQuestionAnswerDescription.setText(spannableString);
        } else {
            // Wrong with nothing chosen, which also covers chosen entries that are all empty
            // strings: answer1 + right answers + no_answer2, with the right answers in blue.
            if (TextUtils.isEmpty(sb.toString())) {
                String answer2 = getString(R.string.analysis_description_no_answer2);
                sbResult.append(sbc.toString()).append(answer2);
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue));
                SpannableString spannableString = new SpannableString(sbResult);
                spannableString.setSpan(blueSpan, answer1.length(), answer1.length() + sbc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvObjectiveQuestionAnswerDescription.setText(spannableString);
            } else {
                // Wrong with a choice: answer1 + right answers + wrong_answer2 + student answers +
                // wrong_answer3.
                String answer2 = getString(R.string.analysis_description_wrong_answer2);
                ForegroundColorSpan blueSpan = new ForegroundColorSpan((ContextCompat.getColor(context, R.color.blue)));
                ForegroundColorSpan redSpan = new ForegroundColorSpan((ContextCompat.getColor(context, R.color.red_normal_color)));
                String answer3 = getString(R.string.analysis_description_wrong_answer3);
                sbResult.append(sbc.toString()).append(answer2).append(sb.toString()).append(answer3);
                SpannableString spannableString = new SpannableString(sbResult);
                spannableString.setSpan(blueSpan, answer1.length(), answer1.length() + sbc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Red starts after answer1, the right answers and answer2. With a 4-character
                // answer1, "AC", a 3-character answer2 and student "B", blue covers characters 4
                // to 5 and red covers character 9.
                spannableString.setSpan(redSpan, answer1.length() + sbc.length() + answer2.length(), answer1.length() + sbc.length() + answer2.length() + sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvObjectiveQuestionAnswerDescription.setText(spannableString);
            }
        }
    }

    /**
     * Rebuilds the right-answer rows from scratch. Empty entries get no row, but the section stays
     * visible whenever the list has any entry, even if all of them are empty.
     */
    private void showRightAnswers() {
        mLlSubjectiveQuestionRightAnswerContentContainer.removeAllViews();
        List<String> rightAnswer = question.getRightAnswer();
        if (rightAnswer.size() > 0) {
            mLlSubjectiveQuestionRightAnswerContainer.setVisibility(View.VISIBLE);
            for (String str : rightAnswer) {
                if (!TextUtils.isEmpty(str)) {
                    mLlSubjectiveQuestionRightAnswerContentContainer.addView(createRightAnswerView(str));
                }
            }
        } else {
            mLlSubjectiveQuestionRightAnswerContainer.setVisibility(View.GONE);
        }
    }

    private void showMyAnswerPhotos() {
        // The photo section is hidden in practice mode, but the grid inside it is still filled.
        if (!baseInfo.isPractice()) {
            mLlSubjectiveQuestionMyAnswerContainer.setVisibility(View.VISIBLE);
        } else {
            mLlSubjectiveQuestionMyAnswerContainer.setVisibility(View.GONE);
        }
        // Photos come from baseInfo, not from the question. With none, the "no answer" text
        // replaces the grid and the adapter keeps whatever list it already held.
        ArrayList<String> answerPhotos = baseInfo.getAnswerPhotos();
        if (answerPhotos == null || answerPhotos.size() == 0) {
            mTvSubjectiveQuestionMyAnswerNo.setVisibility(View.VISIBLE);
            mGvSubjectiveQuestionMyAnswerContent.setVisibility(View.GONE);
        } else {
            mTvSubjectiveQuestionMyAnswerNo.setVisibility(View.GONE);
            mGvSubjectiveQuestionMyAnswerContent.setVisibility(View.VISIBLE);
            photoAdapter.setPhotos(answerPhotos);
        }
        // The adapter is assigned on every call, including when there are no photos.
        mGvSubjectiveQuestionMyAnswerContent.setAdapter(photoAdapter);
    }

    /**
     * Without a teacher the whole tutor section is hidden and no fields are copied. Otherwise the
     * teacher values are copied from baseInfo and one of three states is drawn.
     */
    private void showTutorState() {

        this.hasTeacher = baseInfo.isHasTeacher();
        if (!hasTeacher && null != mLlTutorContainer) {
            mLlTutorContainer.setVisibility(View.GONE);
            return;
        }
        this.tutorState = baseInfo.getTutorState();
        this.teacherId = baseInfo.getTeacherId();
        this.tutorExerciseId = baseInfo.getTutorExerciseId();
        this.teacherAvatarKey = baseInfo.getTeacherAvatarKey();
        // A null name becomes "", so the request text never shows null.
        this.teacherName = baseInfo.getTeacherName() == null ? "" : baseInfo.getTeacherName();
        mLlTutorContainer.setVisibility(View.VISIBLE);
        // State 2 shows the ask text with the tutored string and hides the icon. State 1 shows
        // only the applied message and the icon. Any other value shows the ask text inviting
        // tutoring by teacherName.
        if (2 == tutorState) {
            mTvAskTutor.setVisibility(View.VISIBLE);
            mTvTutorMsg.setVisibility(View.GONE);
            mTvAskTutor.setText(R.string.tutor_analysis_has_tutored);
            mIvTutored.setVisibility(View.GONE);
        } else if (1 == tutorState) {
            mTvAskTutor.setVisibility(View.GONE);
            mTvTutorMsg.setVisibility(View.VISIBLE);
            mTvTutorMsg.setText(R.string.tutor_analysis_has_applied);
            mIvTutored.setVisibility(View.VISIBLE);
        } else {
            mTvAskTutor.setVisibility(View.VISIBLE);
            mTvTutorMsg.setVisibility(View.GONE);
            mTvAskTutor.setText(getString(R.string.tutor_analysis_req_tutor, teacherName));
            mIvTutored.setVisibility(View.GONE);
        }
        // The handler reads the fields at tap time. In state 1 the text is hidden, so it can only
        // be tapped in state 2 or in the request state.
        mTvAskTutor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onTutorStateChanged(hasTeacher, teacherId, tutorExerciseId, baseInfo.getExerciseId(), tutorState);
                }
            }
        });
    }

    /**
     * Draws the explanation if there is one. It shows the add-note icon only when the question's
     * stored note is empty, and showNote, which runs next in renderContent, sets that same icon
     * again.
     */
    private void showExplain() {
        String explain = question.getExplain();
        if (!TextUtils.isEmpty(explain)) {
            // Same image-span swap as in showMainContent.
            Spanned spanned = Html.fromHtml(explain, new HtmlImageGetter(getActivity(), mTvAnalysisContent), new HtmlTagHandler(context));
            if (spanned instanceof SpannableStringBuilder) {
                ImageSpan[] spans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
                for (ImageSpan span : spans) {
                    int start = spanned.getSpanStart(span);
                    int end = spanned.getSpanEnd(span);
                    Drawable drawable = span.getDrawable();
                    DrawableImageSpan imageSpan = new DrawableImageSpan(drawable);
                    ((SpannableStringBuilder) spanned).setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ((SpannableStringBuilder) spanned).removeSpan(span);
                }
            }
            mTvAnalysisContent.setText(spanned);
            //让图片具有超链接功能
            mTvAnalysisContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
        String noteContent = question.getNoteContent();
        mIvAnalysisAddNote.setVisibility(TextUtils.isEmpty(noteContent) ? View.VISIBLE : View.GONE);
    }

    private void showKnowledgePoints() {
        StringBuffer buffer = new StringBuffer();
        // Each knowledge point is followed by "<br/>", so HTML parsing puts each on its own line.
        // For example, ["a", "b"] becomes "a<br/>b<br/>". An empty list builds "" and leaves the
        // view text unchanged.
        for (int i = 0, size = question.getKnowledge().size(); i < size; i++) {
            buffer.append(question.getKnowledge().get(i)).append("<br/>");
        }
        if (!TextUtils.isEmpty(buffer.toString())) {
            // Same image-span swap as in showMainContent.
            Spanned spanned = Html.fromHtml(buffer.toString(), new HtmlImageGetter(getActivity(), mTvKnowledgePoint), new HtmlTagHandler(context));
            if (spanned instanceof SpannableStringBuilder) {
                ImageSpan[] spans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
                for (ImageSpan span : spans) {
                    int start = spanned.getSpanStart(span);
                    int end = spanned.getSpanEnd(span);
                    Drawable drawable = span.getDrawable();
                    DrawableImageSpan imageSpan = new DrawableImageSpan(drawable);
                    ((SpannableStringBuilder) spanned).setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ((SpannableStringBuilder) spanned).removeSpan(span);
                }
            }
            mTvKnowledgePoint.setText(spanned);
            //让图片具有超链接功能
            mTvKnowledgePoint.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void showSource() {
        // Only the text is set; this method does not touch the source container's visibility.
        mTvSource.setText(baseInfo.getSource());
    }

    private void showNote(String noteContent) {
        // Used for stored notes, edited results and deletions (null). The container is toggled
        // only when its state differs, and the add icon shows exactly when there is no note.
        boolean showNote = !TextUtils.isEmpty(noteContent);
        if (showNote && mLlNoteContainer.getVisibility() == View.GONE) {
            mLlNoteContainer.setVisibility(View.VISIBLE);
        } else if (!showNote && mLlNoteContainer.getVisibility() == View.VISIBLE) {
            mLlNoteContainer.setVisibility(View.GONE);
        }
        // A null note clears the text, because TextView.setText treats null as empty.
        mTvNote.setText(noteContent);
        mIvAnalysisAddNote.setVisibility(showNote ? View.GONE : View.VISIBLE);
    }

    /**
     * 删除笔记
     */
    final void deleteNote() {
        // Returns with no request and no loading state if the page never received its arguments.
        if (null == question || null == baseInfo) {
            return;
        }
        // The loading view is cleared in both callbacks, but only while the fragment is still
        // added.
        showLoading();
        AnalysisNoteParams params = new AnalysisNoteParams();
        params.setQuestionId(question.getQuestionId());
        params.setExerciseId(baseInfo.getExerciseId());
        // Kept so onDestroy can cancel it; a second delete replaces the reference.
        noteDeleteCall = BeldeRenService.createService(BeldeRenAPI.class).deleteAnalysisNote(params);
        noteDeleteCall.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                // After the fragment is detached its views must not be touched, so late responses
                // are dropped.
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                // Success here means an HTTP 2xx status. The BaseEntity body is not inspected
                // before dirty is set and the note is cleared.
                if (response.isSuccessful()) {
                    dirty = true;
                    showNote(null);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                // On failure the note stays shown and only the loading view is cleared.
                if (!isAdded()) {
                    return;
                }
                hideLoading();
            }
        });
    }

    /**
     * Grid adapter for answer photo URLs. setPhotos keeps the list by reference, every cell
     * reports an item id of 0, and each image view is forced to the analysis_answer_photo_size
     * square before its image loads.
     */
    static class PhotoAdapter extends BaseAdapter {
        ArrayList<String> photos;
        Context context;

        public PhotoAdapter(Context context) {
            this.context = context;
        }

        @Override
        public Object getItem(int position) {
            return getPhotoUrl(position);
        }

        @Override
        public int getCount() {
            // No list means an empty grid, so getView is never asked for a position.
            return null == photos ? 0 : photos.size();
        }

        public String getPhotoUrl(int position) {
            // Returns "" when there is no list. With a list, an out-of-range position throws from
            // ArrayList.get.
            return null == photos ? "" : photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused as they are; only a new cell inflates the item layout.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_tutor_content_image_layout, parent, false);
            }
            ImageView tutorItem = (ImageView) convertView.findViewById(R.id.iv_tutor_content_item);
            ViewGroup.LayoutParams params = tutorItem.getLayoutParams();
            params.width = context.getResources().getDimensionPixelSize(R.dimen.analysis_answer_photo_size);
            params.height = context.getResources().getDimensionPixelSize(R.dimen.analysis_answer_photo_size);
            tutorItem.setLayoutParams(params);
            // The listener does nothing, but setOnClickListener still marks the image clickable.
            tutorItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            Logger.log(TAG, "content img " + position + ": " + getPhotoUrl(position).trim());
            // The trimmed URL is loaded with the "P512" argument and with ic_exercise_error_pic
            // passed for both drawable arguments of AppUtils.loadImg.
            AppUtils.loadImg(context, tutorItem, getPhotoUrl(position).trim(), "P512", R.drawable.ic_exercise_error_pic, R.drawable.ic_exercise_error_pic);
            return convertView;
        }

        public void setPhotos(ArrayList<String> photos) {
            // notifyDataSetChanged makes the grid redraw with the new list.
            this.photos = photos;
            notifyDataSetChanged();
        }
    }

    /**
     * Builds one option row, or returns null for a null option so callers skip it. Because it is
     * inflated with a null parent, the root's layout_ attributes from the XML are ignored.
     */
    private View createOptionView(List<String> studentAnswer, List<String> rightAnswer, AnalysisEntity.ResultEntity.QuestionEntity.OptionEntity optionInfo) {
        View view = null;
        if (null != optionInfo) {
            view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_analytical_objective_question_answer, null);
            String option = optionInfo.getOption();
            String content = optionInfo.getContent();
            TextView optionNo = (TextView) view.findViewById(R.id.tv_answer);
            TextView answer = (TextView) view.findViewById(R.id.tv_question_answer);
            optionNo.setText(option);
            // Same image-span swap as in showMainContent.
            Spanned spanned = Html.fromHtml(content, new HtmlImageGetter(context, answer), new HtmlTagHandler(context));

            if (spanned instanceof SpannableStringBuilder) {
                ImageSpan[] spans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
                for (ImageSpan span : spans) {
                    int start = spanned.getSpanStart(span);
                    int end = spanned.getSpanEnd(span);
                    Drawable drawable = span.getDrawable();
                    DrawableImageSpan imageSpan = new DrawableImageSpan(drawable);
                    ((SpannableStringBuilder) spanned).setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ((SpannableStringBuilder) spanned).removeSpan(span);
                }
            }
            answer.setText(spanned);
            answer.setMovementMethod(LinkMovementMethod.getInstance());
            //根据option、选项内容设置前面圆形背景的显示
            if (question.getAnswerNum() > 1) {
                optionNo.setBackgroundResource(R.drawable.blue_green_stroke_rectangle_square_selector);
                optionNo.setTextColor(ContextCompat.getColor(context, R.color.blue));
                if (rightAnswer.contains(option)) {//正确答案
                    optionNo.setBackgroundResource(R.drawable.blue_green_rectangle_square_normal);
                    optionNo.setTextColor(ContextCompat.getColor(context, R.color.white));
                } else if (studentAnswer.contains(option)) {//错误答案
                    optionNo.setBackgroundResource(R.drawable.red_light_rectangle_square_normal);
                    optionNo.setTextColor(ContextCompat.getColor(context, R.color.white));
                }
            } else {
                optionNo.setBackgroundResource(R.drawable.primary_stroke_radius_cycle_normal);
                optionNo.setTextColor(ContextCompat.getColor(context, R.color.blue));
                if (rightAnswer.contains(option)) {//正确答案
                    optionNo.setBackgroundResource(R.drawable.primary_radius_cycle);
                    optionNo.setTextColor(ContextCompat.getColor(context, R.color.white));
                } else if (studentAnswer.contains(option)) {//错误答案
                    optionNo.setBackgroundResource(R.drawable.red_radius_cycle);
                    optionNo.setTextColor(ContextCompat.getColor(context, R.color.white));
                }
            }
        }
        return view;
    }

    private View createRightAnswerView(String text) {
        // The layout's root is cast to TextView, so it must be one.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_analytical_subjective_question_option, null);
        // Same image-span swap as in showMainContent.
        Spanned spanned = Html.fromHtml(text, new HtmlImageGetter(context, tv), new HtmlTagHandler(context));
        if (spanned instanceof SpannableStringBuilder) {
            ImageSpan[] spans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
            for (ImageSpan span : spans) {
                int start = spanned.getSpanStart(span);
                int end = spanned.getSpanEnd(span);
                Drawable drawable = span.getDrawable();
                DrawableImageSpan imageSpan = new DrawableImageSpan(drawable);
                ((SpannableStringBuilder) spanned).setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ((SpannableStringBuilder) spanned).removeSpan(span);
            }
        }
        tv.setText(spanned);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        return tv;
    }

    /**
     * Puts the subject name in front of the homework string, for example "Math" followed by that
     * string. A null name is inserted as the text "null" by StringBuilder.insert.
     */
    private String formatSubjectName(String originalName) {
        StringBuilder builder = new StringBuilder(getString(R.string.homework));
        builder.insert(0, originalName);
        return builder.toString();
    }

    /**
     * Only the positive button acts; cancelling or dismissing the dialog leaves the note alone.
     */
    private void showDeleteNoteDialog() {
        new MaterialDialog.Builder(getActivity())
                .content(R.string.note_delete_tip)
                .titleColor(ContextCompat.getColor(context, R.color.blue))
                .contentColor(ContextCompat.getColor(context, R.color.black_light))
                .positiveColor(ContextCompat.getColorStateList(context, R.color.primary_text_selector))
                .negativeColor(ContextCompat.getColorStateList(context, R.color.primary_text_selector))
                .positiveText(R.string.btn_ok)
                .negativeText(R.string.btn_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // dirty is set before the request, so onDestroy posts its event even if
                        // the delete fails later.
                        dirty = true;
                        deleteNote();
                    }
                })
                .show();
    }

    /**
     * EventBus calls this on the main thread, going by the onEventMainThread name, for every
     * AnalysisTutorEvent. Only the page whose exercise id matches switches to the applied look.
     * The views change, but the tutorState field keeps its old value.
     */
    public void onEventMainThread(AnalysisTutorEvent event) {
        if (baseInfo.getExerciseId() == event.exerciseId) {
            mTvTutorMsg.setVisibility(View.VISIBLE);
            mTvTutorMsg.setText(getString(R.string.tutor_analysis_has_applied));
            mTvAskTutor.setVisibility(View.GONE);
            mIvTutored.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callback for the ask-tutor text. It receives the values copied in showTutorState plus the
     * current exercise id from baseInfo.
     */
    public interface TutorStateListener {
        void onTutorStateChanged(boolean hasTeacher, long teacherId, long tutorExerciseId, long exerciseId, int tutorState);
    }

    private void logDebug(String msg) {
        // Debug output under the tag "devtest", prefixed with "question, ".
        Log.d("devtest", "question, " + msg);
    }
}
