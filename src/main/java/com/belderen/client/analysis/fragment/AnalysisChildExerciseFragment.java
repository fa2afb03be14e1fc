/*
 * Shows one analysed question from an exercise, including its stem, options, answer verdict,
 * statistics, analysis, knowledge chips, source and the student's own note. newInstance packs the
 * question, shared exercise info and a native flag into arguments, and initData unpacks them and
 * runs showContent once, which fills every section in a fixed order. Fill-in answer marks come
 * from per-question SpansManager and AnswerEntity lists held in the AnalysisDataManager singleton,
 * keyed by the question's task index. Note editing round-trips through AnalysisEditNoteActivity
 * with request code 110, and deletion goes through the NoteContract presenter, whose callbacks
 * restore the note views.
 */
package com.belderen.client.analysis.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daquexian.flexiblerichtextview.Attachment;
import com.daquexian.flexiblerichtextview.FlexibleRichTextView;
import com.daquexian.flexiblerichtextview.SpansManager;
import com.belderen.client.R;
import com.belderen.client.analysis.adapter.ChoiceOptionAdapter;
import com.belderen.client.analysis.adapter.TrueFalseOptionAdapter;
import com.belderen.client.analysis.activity.AnalysisEditNoteActivity;
import com.belderen.client.analysis.contract.NoteContract;
import com.belderen.client.analysis.presenter.ExerciseNotePresenter;
import com.belderen.client.analysis.model.AnalysisDataManager;
import com.belderen.client.analysis.model.entity.AnalysisExerciseBaseInfo;
import com.belderen.client.analysis.model.entity.AnalysisExerciseEntity;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.utils.DisplayUtils;
import com.belderen.client.library.utils.NameListUtils;
import com.belderen.client.schoolwork.activity.PhotoPreviewActivity;
import com.belderen.client.schoolwork.model.entity.AnswerEntity;
import com.belderen.client.toolbox.richtext.RichTextBuilder;
import com.belderen.client.toolbox.view.MultiImageView;
import com.belderen.client.toolbox.view.chip.ChipView;
import com.belderen.client.toolbox.view.chip.ChipItem;
import com.belderen.client.toolbox.view.chip.KnowledgeChip;
import com.belderen.client.tutor.activity.PreviewBigImgActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnalysisChildExerciseFragment extends BaseFragment implements NoteContract.View {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_position)
    TextView mTvPosition;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_difficult)
    TextView mTvDifficult;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.tv_content)
    FlexibleRichTextView mTvContent;
    @BindView(R.id.rv_option)
    RecyclerView mRvOption;
    @BindView(R.id.tv_see_analysis)
    TextView mTvSeeAnalysis;
    @BindView(R.id.ll_analysis_container)
    LinearLayout mLlAnalysisContainer;
    @BindView(R.id.tv_objective_answer_desc)
    TextView mTvObjectiveAnswerDesc;
    @BindView(R.id.ll_objective_statistics_container)
    LinearLayout mLlStatisticsContainer;
    @BindView(R.id.tv_times)
    TextView mTvTimes;
    @BindView(R.id.tv_easy_wrong_option)
    TextView mTvEasyWrongOption;
    @BindView(R.id.tv_objective_difficult)
    TextView mTvObjectiveDifficult;
    @BindView(R.id.tv_wrong_rate)
    TextView mTvWrongRate;
    @BindView(R.id.ll_subjective_answer_desc)
    LinearLayout mLlSubjectiveAnswerDesc;
    @BindView(R.id.tv_subjective_right_answer)
    FlexibleRichTextView mTvSubjectiveRightAnswer;
    @BindView(R.id.tv_nothing)
    TextView mTvNothing;
    @BindView(R.id.multi_subjective_image)
    MultiImageView mMultiSubjectiveImage;
    @BindView(R.id.tv_analysis_content)
    FlexibleRichTextView mTvAnalysisContent;
    @BindView(R.id.tv_source)
    TextView mTvSource;
    @BindView(R.id.chip_view_knowledge)
    ChipView mChipViewKnowledge;
    @BindView(R.id.tv_note)
    TextView mTvNote;
    @BindView(R.id.iv_note_edit)
    ImageView mIvNoteEdit;
    @BindView(R.id.iv_note_delete)
    ImageView mIvNoteDelete;
    @BindView(R.id.iv_note_add)
    ImageView mIvNoteAdd;
    @BindView(R.id.multi_note_image)
    MultiImageView mMultiNoteImage;
    @BindView(R.id.ll_note_container)
    LinearLayout mLlNoteContainer;
    @BindView(R.id.nsv_analysis_container)
    NestedScrollView mNsvAnalysisContainer;
    /**
     * Current question, read from the arguments in initData; showContent and the note callbacks
     * read and update its note fields.
     */
    private AnalysisExerciseEntity.ResultEntity.QuestionEntity question;
    private ChoiceOptionAdapter choiceAdapter;
    private TrueFalseOptionAdapter trueFalseAdapter;
    private NoteContract.Presenter presenter;
    /**
     * Exercise-wide info shared by all questions: type and subject codes, question total, collapse
     * mode, ids and source.
     */
    private AnalysisExerciseBaseInfo baseInfo;
    /**
     * Cached from question.isQuestionIsObjective() in initData and checked when choosing between
     * the objective and subjective sections.
     */
    private boolean objectiveQuestion;
    /**
     * When true, the title row is hidden and the objective verdict shows only the correct answer,
     * without comparing the student's answer.
     */
    private boolean nativeExercise;

    /**
     * Argument keys written here must match the ones read back in initData; both objects go in as
     * Serializable, so they must stay serializable.
     */
    public static AnalysisChildExerciseFragment newInstance(AnalysisExerciseEntity.ResultEntity.QuestionEntity question, AnalysisExerciseBaseInfo baseInfo, boolean nativeExercise) {
        AnalysisChildExerciseFragment fragment = new AnalysisChildExerciseFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_analysis_question_info", question);
        args.putSerializable("base_analysis_info", baseInfo);
        args.putBoolean("is_native_exercise", nativeExercise);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_analysis_child_exercise;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected View getContentView() {
        return mNsvAnalysisContainer;
    }

    @Override
    protected void onReload() {

    }

    @Override
    protected void onNetworkError() {

    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {

    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void initData() {
        // The created presenter is not kept here; the presenter field is only filled through
        // setPresenter, so deleteNote in the delete dialog depends on that callback having run.
        new ExerciseNotePresenter(this);
        question = (AnalysisExerciseEntity.ResultEntity.QuestionEntity) getArguments().getSerializable("arg_analysis_question_info");
        baseInfo = (AnalysisExerciseBaseInfo) getArguments().getSerializable("base_analysis_info");
        nativeExercise = getArguments().getBoolean("is_native_exercise");
        // objectiveQuestion must be set before showContent, because the difficulty, verdict,
        // statistics and subjective sections all branch on it.
        objectiveQuestion = question.isQuestionIsObjective();
        showContent();
    }

    @Override
    public void onDestroyView() {
        // Detaching the presenter here means results for a delete that arrive after the view is
        // gone are not delivered to this fragment.
        super.onDestroyView();
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 110 is the request code passed to launchActivityForResult in onClick for adding or
        // editing a note, and only an OK result is applied.
        if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            String content = data.getStringExtra("result_note");
            String[] fileKeys = data.getStringArrayExtra("result_file_key");
            // The array is copied into a mutable list so it can be stored on the question and
            // passed to the image view and refreshNote.
            final List<String> photoKeys = new ArrayList<>(Arrays.asList(fileKeys));
            // The edited note is written back onto the question so that a later edit click and
            // refreshNote see the new content and photo keys.
            question.setNoteContent(content);
            question.setNotePhotoKeys(photoKeys);
            if (photoKeys.size() > 0) {
                mMultiNoteImage.setVisibility(View.VISIBLE);
                mMultiNoteImage.setList(photoKeys);
                // Margin and click listener are only set up on this path; refreshNote then sets
                // the list and visibility again from the same keys.
                mMultiNoteImage.setPxMargin(DisplayUtils.dp2px(mContext, 2f));
                mMultiNoteImage.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        // The listener captures the original fileKeys array, so the preview gets
                        // the same keys in the same order as the positions shown.
                        bundle.putStringArray("file_keys", fileKeys);
                        launchActivity(PreviewBigImgActivity.class, bundle);
                    }
                });
            } else {
                mMultiNoteImage.setVisibility(View.GONE);
            }
            refreshNote(content, photoKeys);

            // Posting the scroll defers it until after the layout pass, so getTop reflects the
            // note container after its visibility has changed; scrolling at once could use the old
            // position.
            mLlNoteContainer.post(new Runnable() {
                @Override
                public void run() {
                    mNsvAnalysisContainer.scrollTo(0, mLlNoteContainer.getTop());
                }
            });
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showContent() {
        showTitle();
        setupContentView();
        showDifficulty();

        // In collapse mode the options are first shown without answers and the analysis block
        // stays hidden until tv_see_analysis is tapped; otherwise answers and analysis are shown
        // at once.
        if (baseInfo.isCollapse()) {
            setupOptions(false);
            mTvSeeAnalysis.setVisibility(View.VISIBLE);
            mLlAnalysisContainer.setVisibility(View.GONE);
        } else {
            setupOptions(true);
            mTvSeeAnalysis.setVisibility(View.GONE);
            mLlAnalysisContainer.setVisibility(View.VISIBLE);
        }
        showObjectiveAnswerDesc();
        showObjectiveStats();
        showSubjectiveAnswer();
        showAnalysis();
        showKnowledge();
        showSource();
        // The stored note is applied last, so the add, edit and delete icons match whatever note
        // the question already carries.
        refreshNote(question.getNoteContent(), question.getNotePhotoKeys());
    }

    private void showTitle() {
        if (nativeExercise) {
            mLlTitle.setVisibility(View.GONE);
        } else {
            mLlTitle.setVisibility(View.VISIBLE);
            // A single-question exercise hides the position and total counters; otherwise position
            // shows the task index and total is formatted from the task sum total.
            if (baseInfo.isSingle()) {
                mTvPosition.setVisibility(View.GONE);
                mTvTotal.setVisibility(View.GONE);
            } else {
                mTvPosition.setVisibility(View.VISIBLE);
                mTvTotal.setVisibility(View.VISIBLE);
                mTvPosition.setText(String.valueOf(question.getTaskQuestionIndex()));
                mTvTotal.setText(mContext.getResources().getString(R.string.position_location, baseInfo.getTaskQuestionSumTotal()));
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvTitle.getLayoutParams();
            // The title's left margin is 0 for a one-question exercise and 33dp when there is more
            // than one question.
            if (baseInfo.getQuestionTotal() == 1) {
                layoutParams.leftMargin = 0;
            } else {
                layoutParams.leftMargin = DisplayUtils.dp2px(mContext, 33f);
            }
            mTvTitle.setLayoutParams(layoutParams);
            mTvTitle.setText(baseInfo.getExerciseTypeName());
        }
    }

    private void setupContentView() {
        // For a native exercise with several questions the content gets a 33dp top margin, since
        // the title row that would otherwise sit above it is hidden.
        if (nativeExercise) {
            //本地练习
            if (baseInfo.getQuestionTotal() > 1) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvContent.getLayoutParams();
                layoutParams.topMargin = DisplayUtils.dp2px(mContext, 33f);
                mTvContent.setLayoutParams(layoutParams);
            }
        }
        // Tapping an image inside the rich text opens PhotoPreviewActivity with a one-item list
        // holding just that image source.
        mTvContent.setOnClickListener(new FlexibleRichTextView.OnViewClickListener() {
            @Override
            public void onImgClick(ImageView imageView, String imgSrc) {
                ArrayList<String> picList = new ArrayList<>();
                picList.add(imgSrc);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("file_keys", picList);
                bundle.putString("source", "tag_handler");
                launchActivity(PhotoPreviewActivity.class, bundle);
            }

            @Override
            public void onAttClick(Attachment attachment) {

            }

            @Override
            public void onQuoteButtonClick(View view, boolean isQuoted) {

            }
        });
        // More than one question means group layout, where only this question's own stem is shown;
        // otherwise the single layout may prefix the shared exercise content.
        if (baseInfo.getQuestionTotal() > 1) {
            setupGroupContent();
        } else {
            setupSingleContent();
        }
    }

    private void setupSingleContent() {
        // Subject codes 1 and 3 go through the rich builders, which end in setContentText and can
        // draw answer marks; every other subject gets plain formatted text.
        if (baseInfo.getSubjectCode() == 1 || baseInfo.getSubjectCode() == 3) {
            StringBuilder contentText = new StringBuilder();
            String groupContent = baseInfo.getExerciseContent();
            // Non-empty exercise content makes the shared passage lead the text, followed by the
            // question type heading and the question's own content.
            if (!TextUtils.isEmpty(groupContent)) {
                buildRichContentTextWithIndex(contentText, groupContent);
            } else {
                buildRichContentText(contentText);
            }
        } else {
            StringBuilder contentText = new StringBuilder();
            String groupContent = baseInfo.getExerciseContent();
            if (!TextUtils.isEmpty(groupContent)) {
                buildContentTextWithIndex(contentText, groupContent);
            } else {
                buildContentText(contentText);
            }
        }
    }

    private void buildContentText(StringBuilder contentText) {
        String questionContent = question.getContent();
        if (!TextUtils.isEmpty(questionContent)) {
            // The exercise-level index is preferred, and the question's own index is used only
            // when the exercise one is empty.
            String defindIndex = baseInfo.getDefindIndex();
            if (TextUtils.isEmpty(defindIndex)) {
                defindIndex = question.getDefindIndex();
            }
            contentText.append(defindIndex);
            contentText.append(questionContent);
            contentText.append("\n");
        }
        //附加图片
        CharSequence text = RichTextBuilder.buildQuestionContent(mContext, contentText.toString(), question);
        String parsedText = NameListUtils.formatText(text.toString());
        mTvContent.setText(parsedText);
    }

    private void buildContentTextWithIndex(StringBuilder contentText, String groupContent) {
        // The text is built as exercise index, group content, newline, then, only if the question
        // has content, the formatted type name and the content, each on its own line.
        contentText.append(baseInfo.getDefindIndex());
        contentText.append(groupContent);
        contentText.append("\n");
        String questionContent = question.getContent();
        if (!TextUtils.isEmpty(questionContent)) {
            contentText.append(RichTextBuilder.formatQuestionTypeName(question.getQuestionTypeName()));
            contentText.append("\n");
            contentText.append(questionContent);
            contentText.append("\n");
        }
        CharSequence text = RichTextBuilder.buildQuestionContent(mContext, contentText.toString(), question);
        String parsedText = NameListUtils.formatText(text.toString());
        mTvContent.setText(parsedText);
    }

    private void buildRichContentText(StringBuilder contentText) {
        String questionContent = question.getContent();
        if (!TextUtils.isEmpty(questionContent)) {
            // Unlike buildContentText, this rich path always takes the index from the question and
            // never from baseInfo.
            String defindIndex = question.getDefindIndex();
            contentText.append(defindIndex);
            contentText.append(questionContent);
            contentText.append("\n");
        }
        //附加图片
        CharSequence text = RichTextBuilder.buildQuestionContent(mContext, contentText.toString(), question);
        setContentText(text);
    }

    private void setContentText(CharSequence text) {
        int exerciseTypeCode = baseInfo.getExerciseTypeCode();
        // Only exercise types 309, 310 and 319 get the span manager, underscore blanks turned into
        // underinput tags, and per-blank answer marks; other types get plain formatted text.
        if (exerciseTypeCode == 309 || exerciseTypeCode == 310 || exerciseTypeCode == 319) {//显示作答痕迹
            // The span manager is attached before setText so that the underinput tags in the new
            // text can be drawn by it, and the marks are applied after the text is set.
            applySpansManager();
            String parsedText = NameListUtils.formatText(text.toString());
            CharSequence contentText = underlineBlanks(parsedText);
            mTvContent.setText(contentText);
            showAnswerMarks(exerciseTypeCode);
        } else {
            String parsedText = NameListUtils.formatText(text.toString());
            mTvContent.setText(parsedText);
        }
    }

    private void showAnswerMarks(int exerciseTypeCode) {
        // Answer entities come from the shared AnalysisDataManager map for this question's task
        // index; null means no entry, and nothing is marked.
        if (getAnswerEntities() != null) {
            for (AnswerEntity answerEntity : getAnswerEntities()) {
                List<String> studentAnswerName = answerEntity.getStudentAnswerName();
                if (studentAnswerName != null && studentAnswerName.size() > 0 && getSpansManager() != null) {
                    String answer = studentAnswerName.get(0);
                    // Only the first student answer is used and its newlines are removed before it
                    // is written into the blank.
                    String realAnswer = answer.replaceAll("\n", "");
                    int rightOrWrong = answerEntity.getRightOrWrong();
                    // exerciseQuestionIndex is treated as 1-based, so the entity with index 1
                    // fills blank 0 of the span manager.
                    getSpansManager().setData(realAnswer, null, answerEntity.getExerciseQuestionIndex() - 1, rightOrWrong, exerciseTypeCode);
                } else if (getSpansManager() != null) {
                    //渲染一张空白的
                    getSpansManager().setData("", null, answerEntity.getExerciseQuestionIndex() - 1, 2, exerciseTypeCode);
                }
            }
        }
    }

    private void buildRichContentTextWithIndex(StringBuilder contentText, String groupContent) {
        // The index here comes from the question, and the exercise content is placed before this
        // question's type heading and stem.
        String defindIndex = question.getDefindIndex();
        contentText.append(defindIndex);
        contentText.append(groupContent);
        contentText.append("\n");
        String questionContent = question.getContent();
        if (!TextUtils.isEmpty(questionContent)) {
            contentText.append(RichTextBuilder.formatQuestionTypeName(question.getQuestionTypeName()));
            contentText.append("\n");
            contentText.append(questionContent);
            contentText.append("\n");
        }
        CharSequence text = RichTextBuilder.buildQuestionContent(mContext, contentText.toString(), question);
        setContentText(text);
    }

    private void setupGroupContent() {
        String questionContent = question.getContent();
        mTvContent.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(questionContent)) {
            String defindIndex = question.getDefindIndex();
            // For a group item the text is just index plus stem plus a newline, passed through
            // setContentText so answer marks can apply.
            CharSequence text = RichTextBuilder.buildQuestionContent(mContext, defindIndex + questionContent + "\n", question);
            setContentText(text);
        } else {
            //题干为空时，按题型或小题情况隐藏TextView
            int exerciseTypeCode = baseInfo.getExerciseTypeCode();
            // An empty stem hides the content view for exercise types 323, 301, 302 and 322, or
            // when the question has no child questions; otherwise the view stays visible but
            // empty.
            if (exerciseTypeCode == 323 || exerciseTypeCode == 301 ||
                    exerciseTypeCode == 302 || exerciseTypeCode == 322
                    || question.getChildQuestion() == null || question.getChildQuestion().size() == 0) {
                mTvContent.setVisibility(View.GONE);
            }
        }
    }

    private void setupOptions(boolean isShowAnswer) {
        // Both adapters are rebuilt on every call, so a second call from the see-analysis click
        // replaces the answer-less adapter with one that shows answers.
        choiceAdapter = new ChoiceOptionAdapter(null);
        trueFalseAdapter = new TrueFalseOptionAdapter(null);
        int exerciseTypeCode = baseInfo.getExerciseTypeCode();
        int questionTypeCode = question.getQuestionTypeCode();
        // Exercise types 323, 301, 302 and 322 use the five-column grid, question type 15 uses the
        // true/false adapter, and everything else uses the choice list.
        if (exerciseTypeCode == 323 || exerciseTypeCode == 301 ||
                exerciseTypeCode == 302 || exerciseTypeCode == 322) {
            mRvOption.setAdapter(choiceAdapter);
            setupGridOptions(isShowAnswer);
        } else if (questionTypeCode == 15) {
            mRvOption.setAdapter(trueFalseAdapter);
            setupJudgeOptions(isShowAnswer);
        } else {
            mRvOption.setAdapter(choiceAdapter);
            setupOptionList(isShowAnswer);
        }
    }

    /**
     * 展示选择类题目的选项
     *
     * @param isShowAnswer 是否显示答案
     */
    private void setupOptionList(boolean isShowAnswer) {
        // Exercise type 304 lays the options out in two columns; others use a vertical list.
        // Nested scrolling is off in both so the list scrolls with the outer NestedScrollView.
        if (baseInfo.getExerciseTypeCode() == 304) {
            mRvOption.setHasFixedSize(true);
            mRvOption.setLayoutManager(new GridLayoutManager(mContext, 2));
            mRvOption.setNestedScrollingEnabled(false);
        } else {
            mRvOption.setHasFixedSize(true);
            mRvOption.setLayoutManager(new LinearLayoutManager(mContext));
            mRvOption.setNestedScrollingEnabled(false);
        }
        // Student and correct answers are only given to the adapter when answers should be shown,
        // which leaves options unmarked in collapse mode.
        if (isShowAnswer) {
            List<String> studentAnswer = question.getStudentAnswer();
            choiceAdapter.setStudentAnswer(studentAnswer);
            List<String> rightAnswer = question.getRightAnswer();
            choiceAdapter.setRightAnswer(rightAnswer);
        }
        choiceAdapter.setNativeExercise(nativeExercise);
        int exerciseTypeCode = baseInfo.getExerciseTypeCode();
        int questionTypeCode = question.getQuestionTypeCode();
        choiceAdapter.setExerciseTypeCode(exerciseTypeCode);
        choiceAdapter.setQuestionTypeCode(questionTypeCode);
        List<AnalysisExerciseEntity.ResultEntity.QuestionEntity.OptionEntity> optionEntities = question.getOption();
        // Type codes and the native flag are set before setNewData so the adapter has them when
        // the new option rows are bound.
        choiceAdapter.setNewData(optionEntities);
    }

    /**
     * 使用网格形式展示所有选择类题目的选项
     *
     * @param isShowAnswer 是否显示答案
     */
    private void setupGridOptions(boolean isShowAnswer) {
        mRvOption.setHasFixedSize(true);
        // Five columns per row; like the list layout, nested scrolling is disabled so the outer
        // scroll view does the scrolling.
        mRvOption.setLayoutManager(new GridLayoutManager(mContext, 5));
        mRvOption.setNestedScrollingEnabled(false);

        if (isShowAnswer) {
            List<String> studentAnswer = question.getStudentAnswer();
            choiceAdapter.setStudentAnswer(studentAnswer);
            List<String> rightAnswer = question.getRightAnswer();
            choiceAdapter.setRightAnswer(rightAnswer);
        }

        choiceAdapter.setNativeExercise(nativeExercise);
        int exerciseTypeCode = baseInfo.getExerciseTypeCode();
        int questionTypeCode = question.getQuestionTypeCode();
        choiceAdapter.setExerciseTypeCode(exerciseTypeCode);
        choiceAdapter.setQuestionTypeCode(questionTypeCode);
        List<AnalysisExerciseEntity.ResultEntity.QuestionEntity.OptionEntity> optionEntities = question.getOption();
        choiceAdapter.setNewData(optionEntities);
    }

    /**
     * 展示判断题的选项
     *
     * @param isShowAnswer 是否显示答案
     */
    private void setupJudgeOptions(boolean isShowAnswer) {
        mRvOption.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRvOption.setLayoutManager(layoutManager);
        mRvOption.setNestedScrollingEnabled(false);

        if (isShowAnswer) {
            List<String> studentAnswer = question.getStudentAnswer();
            trueFalseAdapter.setStudentAnswer(studentAnswer);
            List<String> rightAnswer = question.getRightAnswer();
            trueFalseAdapter.setRightAnswer(rightAnswer);
        }
        trueFalseAdapter.setNativeExercise(nativeExercise);
        // The two rows are the strings "1" and "0", the same values that the answer text code maps
        // to the right and wrong labels.
        List<String> optionEntities = new ArrayList<>();
        optionEntities.add("1");
        optionEntities.add("0");
        trueFalseAdapter.setNewData(optionEntities);
    }

    private void showDifficulty() {
        // Difficulty shows in this header only for a one-question exercise whose question is not
        // objective; the objective case shows it in the statistics block instead.
        if (baseInfo.getQuestionTotal() == 1) {
            if (!objectiveQuestion) {
                mTvDifficult.setVisibility(View.VISIBLE);
                String text = getString(R.string.text_difficulty_degree, baseInfo.getDifficultyDegree());
                mTvDifficult.setText(text);
            } else {
                mTvDifficult.setVisibility(View.GONE);
            }
        } else {
            mTvDifficult.setVisibility(View.GONE);
        }
    }

    private void showObjectiveAnswerDesc() {
        if (objectiveQuestion) {
            mTvObjectiveAnswerDesc.setVisibility(View.VISIBLE);
            // A native exercise shows only the correct answer after the first description string,
            // with "1" and "0" replaced by the right and wrong labels.
            if (nativeExercise) {//本地练习
                List<String> rightAnswer = question.getRightAnswer();
                StringBuilder builder = new StringBuilder();
                if (rightAnswer != null) {
                    for (String answer : rightAnswer) {
                        if (answer.equals("1")) {
                            answer = mContext.getString(R.string.analysis_answer_right);
                        } else if (answer.equals("0")) {
                            answer = mContext.getString(R.string.analysis_answer_wrong);
                        }
                        builder.append(answer);
                    }
                }
                final String description1 = getString(R.string.analysis_description_answer1);
                StringBuilder answerDesc = new StringBuilder(description1);
                answerDesc.append(builder.toString());
                mTvObjectiveAnswerDesc.setText(answerDesc.toString());
            } else {
                List<String> studentAnswer = question.getStudentAnswer();
                List<String> rightAnswer = question.getRightAnswer();
                boolean rightFlag = false;
                int length = studentAnswer != null ? studentAnswer.size() : 0;
                int length2 = rightAnswer != null ? rightAnswer.size() : 0;
                // The answer counts as right only when both lists have the same size and each
                // student entry appears in the right answers, so order is ignored: student [C, A]
                // against right [A, C] matches. If both are null or empty, the loop does not run
                // and rightFlag becomes true.
                if (length == length2) {
                    int i = 0;
                    for (; i < length; i++) {
                        if (!rightAnswer.contains(studentAnswer.get(i))) {
                            break;
                        }
                    }
                    if (i == length) {
                        rightFlag = true;
                    }
                }
                // builder holds the student's answer and builder2 the correct answer, both with
                // "1" and "0" turned into the right and wrong labels.
                StringBuilder builder = new StringBuilder();
                if (studentAnswer != null) {
                    for (String answer : studentAnswer) {
                        if (answer.equals("1")) {
                            answer = mContext.getString(R.string.analysis_answer_right);
                        } else if (answer.equals("0")) {
                            answer = mContext.getString(R.string.analysis_answer_wrong);
                        }
                        builder.append(answer);
                    }
                }
                StringBuilder builder2 = new StringBuilder();
                if (rightAnswer != null) {
                    for (String answer : rightAnswer) {
                        if (answer.equals("1")) {
                            answer = mContext.getString(R.string.analysis_answer_right);
                        } else if (answer.equals("0")) {
                            answer = mContext.getString(R.string.analysis_answer_wrong);
                        }
                        builder2.append(answer);
                    }
                }
                final String description1 = getString(R.string.analysis_description_answer1);
                StringBuilder answerDesc = new StringBuilder(description1);
                // Text forms: right is description1 + correct + right2; no answer is description1
                // + correct + noAnswer2; wrong is description1 + correct + wrong2 + student +
                // wrong3.
                if (rightFlag) {
                    final String description2 = getString(R.string.analysis_description_right_answer2);
                    answerDesc.append(builder2.toString());
                    answerDesc.append(description2);
                    mTvObjectiveAnswerDesc.setText(answerDesc.toString());
                } else {
                    // An empty student string, from a null or empty list, selects the no-answer
                    // wording instead of the wrong-answer wording.
                    if (TextUtils.isEmpty(builder.toString())) {
                        final String description2 = getString(R.string.analysis_description_no_answer2);
                        answerDesc.append(builder2.toString());
                        answerDesc.append(description2);
                    } else {
                        final String description2 = getString(R.string.analysis_description_wrong_answer2);
                        final String description3 = getString(R.string.analysis_description_wrong_answer3);
                        answerDesc.append(builder2.toString());
                        answerDesc.append(description2);
                        answerDesc.append(builder.toString());
                        answerDesc.append(description3);
                    }
                    mTvObjectiveAnswerDesc.setText(answerDesc.toString());
                }
            }
        } else {
            mTvObjectiveAnswerDesc.setVisibility(View.GONE);
        }
    }

    private void showObjectiveStats() {
        // Statistics are filled only for an objective question in a one-question exercise;
        // otherwise these text views are left untouched.
        if (objectiveQuestion && baseInfo.getQuestionTotal() == 1) {
            mTvTimes.setText(getString(R.string.text_work_times, baseInfo.getDoCount()));
            String pitfalls = question.getPitfalls();
            // The most-missed option is shown as the right or wrong label when it is "1" or "0",
            // and as given otherwise.
            if (pitfalls.equals("1")) {
                pitfalls = mContext.getString(R.string.analysis_answer_right);
            } else if (pitfalls.equals("0")) {
                pitfalls = mContext.getString(R.string.analysis_answer_wrong);
            }
            mTvEasyWrongOption.setText(getString(R.string.text_wrong_option, pitfalls));
            mTvObjectiveDifficult.setText(getString(R.string.text_difficulty_degree, baseInfo.getDifficultyDegree()));
            mTvWrongRate.setText(getString(R.string.text_wrong_rate, question.getLosingRate()));
        }
    }

    private void showSubjectiveAnswer() {
        if (!objectiveQuestion) {
            mLlSubjectiveAnswerDesc.setVisibility(View.VISIBLE);
            StringBuilder answer = new StringBuilder();
            List<String> rightAnswer = question.getRightAnswer();
            // Non-empty correct-answer items are joined with no separator, and empty ones are
            // skipped.
            if (rightAnswer != null && rightAnswer.size() > 0) {
                for (String answerItem : rightAnswer) {
                    if (!TextUtils.isEmpty(answerItem))
                        answer.append(answerItem);
                }
            }
            List<AnalysisExerciseEntity.ResultEntity.QuestionEntity> childQuestion = question.getChildQuestion();
            if (childQuestion != null && childQuestion.size() > 0) {
                // For a group question, the child answers built from the children and the joined
                // answer string are appended after that same answer text.
                CharSequence answerContent = RichTextBuilder.buildChildAnswer(mContext, childQuestion, answer.toString());
                answer.append(answerContent.toString());
            }
            mTvSubjectiveRightAnswer.setText(answer.toString());

            final List<String> answerPhotos = question.getAnswerPhoto();
            // If there are answer photos, the placeholder text is hidden and the photos are shown;
            // with none, only the placeholder is shown.
            if (answerPhotos != null && answerPhotos.size() != 0) {
                mTvNothing.setVisibility(View.GONE);
                mMultiSubjectiveImage.setVisibility(View.VISIBLE);
                mMultiSubjectiveImage.setList(answerPhotos);
                mMultiSubjectiveImage.setAverageImageWand(true);
                mMultiSubjectiveImage.setPxMargin(DisplayUtils.dp2px(mContext, 2f));
                mMultiSubjectiveImage.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The photo list is copied into an array at click time and opened directly
                        // via mContext.startActivity at the tapped position.
                        String[] fileKeys = new String[answerPhotos.size()];
                        fileKeys = answerPhotos.toArray(fileKeys);
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        bundle.putStringArray("file_keys", fileKeys);
                        Intent intent = new Intent();
                        intent.setClass(mContext, PreviewBigImgActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                mTvNothing.setVisibility(View.VISIBLE);
                mMultiSubjectiveImage.setVisibility(View.GONE);
            }
        } else {
            mLlSubjectiveAnswerDesc.setVisibility(View.GONE);
        }
    }

    private void showAnalysis() {
        //判断是否是组合题（有小题）
        List<AnalysisExerciseEntity.ResultEntity.QuestionEntity> childQuestion = question.getChildQuestion();
        // A question with child questions builds its analysis from the children together with the
        // parent's explanation; a plain question sets its explanation only when it is non-empty.
        if (childQuestion != null && childQuestion.size() > 0) {
            String questionAnalysis = question.getExplain();
            StringBuilder answerContent = RichTextBuilder.buildChildAnalysis(mContext, childQuestion, questionAnalysis);
            mTvAnalysisContent.setText(answerContent.toString());
        } else {//普通题
            String questionAnalysis = question.getExplain();
            if (!TextUtils.isEmpty(questionAnalysis)) {
                mTvAnalysisContent.setText(questionAnalysis);
            }
        }
        // Image taps in the analysis open the same one-image PhotoPreviewActivity as the stem
        // does.
        mTvAnalysisContent.setOnClickListener(new FlexibleRichTextView.OnViewClickListener() {
            @Override
            public void onImgClick(ImageView imageView, String imgSrc) {
                ArrayList<String> picList = new ArrayList<>();
                picList.add(imgSrc);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("file_keys", picList);
                bundle.putString("source", "tag_handler");
                launchActivity(PhotoPreviewActivity.class, bundle);
            }

            @Override
            public void onAttClick(Attachment attachment) {

            }

            @Override
            public void onQuoteButtonClick(View view, boolean isQuoted) {

            }
        });
    }

    private void showKnowledge() {
        List<String> knowledge = question.getKnowledge();
        // Each knowledge point string becomes one KnowledgeChip; a null or empty list leaves the
        // chip view unchanged.
        if (knowledge != null && knowledge.size() > 0) {
            List<ChipItem> chipList = new ArrayList<>();
            for (String point : knowledge) {
                KnowledgeChip chip = new KnowledgeChip(point);
                chipList.add(chip);
            }
            mChipViewKnowledge.setChipList(chipList);
        }
    }

    private void showSource() {
        mTvSource.setText(baseInfo.getSource());
    }

    /**
     * Shared by showContent, onActivityResult and onNoteDeleted. A note exists when there is text
     * or at least one photo; then the container, edit and delete icons show and add is hidden, and
     * with no note the reverse. An empty note with null files shows only the add icon.
     */
    private void refreshNote(String content, List<String> files) {
        boolean hasPhotos = files != null && files.size() > 0;
        boolean hasNote = !TextUtils.isEmpty(content) || hasPhotos;
        mTvNote.setText(content);
        // The list is set even when null or empty, and visibility then follows hasPhotos.
        mMultiNoteImage.setList(files);
        mMultiNoteImage.setVisibility(hasPhotos ? View.VISIBLE : View.GONE);
        mLlNoteContainer.setVisibility(hasNote ? View.VISIBLE : View.GONE);
        mIvNoteAdd.setVisibility(hasNote ? View.GONE : View.VISIBLE);
        mIvNoteEdit.setVisibility(hasNote ? View.VISIBLE : View.GONE);
        mIvNoteDelete.setVisibility(hasNote ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_see_analysis, R.id.iv_note_edit, R.id.iv_note_delete, R.id.iv_note_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_see_analysis:
                mTvSeeAnalysis.setVisibility(View.GONE);
                mLlAnalysisContainer.setVisibility(View.VISIBLE);
                // Answers are only added to the options for objective questions; subjective ones
                // keep the answer-less options built in collapse mode.
                if (objectiveQuestion) {
                    setupOptions(true);
                }
                break;
            case R.id.iv_note_add:
            case R.id.iv_note_edit:
                //编辑笔记
                boolean isEdit = false;
                String content = null;
                List<String> list = null;
                // Edit passes the shown note text and the question's photo keys; add passes a null
                // note and an empty key array, so the editor always receives a non-null array.
                if (view.getId() == R.id.iv_note_edit) {
                    isEdit = true;
                    content = mTvNote.getText().toString();
                    list = question.getNotePhotoKeys();
                }
                Bundle bundle = new Bundle();
                bundle.putLong("arg_task_id", baseInfo.getTaskId());
                bundle.putLong("arg_question_id", question.getQuestionId());
                bundle.putLong("arg_exercise_id", baseInfo.getExerciseId());
                bundle.putBoolean("arg_is_edit", isEdit);
                bundle.putString("arg_note", content);
                if (list != null) {
                    String[] photoKeys = list.toArray(new String[list.size()]);
                    bundle.putStringArray("photo_keys", photoKeys);
                } else {
                    bundle.putStringArray("photo_keys", new String[]{});
                }
                // Request code 110 is the one onActivityResult checks before applying the returned
                // note.
                launchActivityForResult(AnalysisEditNoteActivity.class, 110, bundle);
                break;
            case R.id.iv_note_delete:
                //删除笔记
                showDeleteNoteDialog();
                break;
        }
    }

    private void showDeleteNoteDialog() {
        new MaterialDialog.Builder(getActivity())
                .content(R.string.note_delete_tip)
                .titleColor(ContextCompat.getColor(mContext, R.color.blue))
                .contentColor(ContextCompat.getColor(mContext, R.color.black_light))
                .positiveColor(ContextCompat.getColorStateList(mContext, R.color.primary_text_selector))
                .negativeColor(ContextCompat.getColorStateList(mContext, R.color.primary_text_selector))
                .positiveText(R.string.btn_ok)
                .negativeText(R.string.btn_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The guard stops a tap from calling deleteNote when question or baseInfo
                        // is null.
                        if (question == null || baseInfo == null) {
                            return;
                        }
                        // The loading dialog opened here is dismissed by whichever of
                        // onNoteDeleted, onNoteError or onNoteDeleteFailed the presenter calls
                        // back.
                        showLoadingDialog();
                        presenter.deleteNote(baseInfo.getTaskId(), baseInfo.getExerciseId(), question.getQuestionId());
                    }
                }).show();
    }

    @Override
    public void onNoteDeleted(String successTip) {
        // Clearing the note on the question keeps later edit clicks and refreshes from bringing
        // back the deleted content.
        question.setNoteContent("");
        question.setNotePhotoKeys(null);
        dismissLoadingDialog();
        refreshNote("", null);
    }

    @Override
    public void onNoteError(int errCode, String errMsg) {
        dismissLoadingDialog();
        showToast(errMsg);
    }

    @Override
    public void onNoteDeleteFailed() {
        dismissLoadingDialog();
        showToast(R.string.note_delete_failed);
    }

    @Override
    public void setPresenter(NoteContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Blank runs are replaced from 15 underscores down to 3, longest first, so a long run becomes
     * one tag and is not split into several. For example "a____b" becomes "a<underinput>
     * </underinput>b"; an 18-underscore run turns into a 15 tag then a 3 tag, and runs of 1 or 2
     * are left alone.
     */
    private String underlineBlanks(String rawTemplate) {
        if (TextUtils.isEmpty(rawTemplate)) {
            return "";
        }
        String[] blanks = new String[]{"_______________", "______________", "_____________", "____________", "___________",
                "__________", "_________", "________", "_______", "______", "_____", "____", "___"};
        for (String blank : blanks) {
            rawTemplate = rawTemplate.replaceAll(blank,
                    "<underinput>" + "    " + "</underinput>");
        }
        return rawTemplate;
    }

    /**
     * 应用SpansManager，用于显示各个空的作答痕迹
     */
    private void applySpansManager() {
        // The 1.6 line spacing is only set when a span manager exists for this question, giving
        // room for the marks drawn on each blank.
        if (getSpansManager() != null) {
            mTvContent.setSpansManager(getSpansManager());
            mTvContent.setSpacingMult(1.6f);
        }
    }

    /**
     * 获取SpansManager，管理各个小空的所有信息
     */
    private SpansManager getSpansManager() {
        // The span manager is shared state in the AnalysisDataManager singleton, keyed by the
        // question's task index; it returns null when no entry has been stored for that index.
        if (AnalysisDataManager.getInstance().getSpansManagerMap().containsKey(question.getTaskQuestionIndex())) {
            return (SpansManager) AnalysisDataManager.getInstance().getSpansManagerMap().get(question.getTaskQuestionIndex());
        }
        return null;
    }

    /**
     * 获取各个小空的作答信息
     */
    private List<AnswerEntity> getAnswerEntities() {
        // Same lookup as getSpansManager but in the answer map; the cast assumes the stored value
        // is a List of AnswerEntity.
        if (AnalysisDataManager.getInstance().getAnswerMap().containsKey(question.getTaskQuestionIndex())) {
            return (List<AnswerEntity>) AnalysisDataManager.getInstance().getAnswerMap().get(question.getTaskQuestionIndex());
        }
        return null;
    }
}
