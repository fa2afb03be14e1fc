/*
 * Renders the analysis of one question as a pager page: title, question text, options, difficulty,
 * correct answer, analysis text, knowledge chips and source. initViewsAndEvents reads the exercise
 * fields and the question entity from the arguments, then setupViews runs each section builder
 * once in a fixed order, and every builder reads those fields. questionNum, the exercise's
 * question count, switches the layout. Above 1, the title is indented, the question is numbered,
 * difficulty is hidden, and the answer and analysis are prefixed with the question number. At 1 or
 * below, the exercise content is merged into the question text and difficulty is shown. Objective
 * questions get an option list and a one-line answer; all others get a rich-text answer.
 */
package com.belderen.client.homework.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.daquexian.flexiblerichtextview.Attachment;
import com.daquexian.flexiblerichtextview.FlexibleRichTextView;
import com.belderen.client.R;
import com.belderen.client.examination.ui.helper.ImagePreviewHelper;
import com.belderen.client.homework.model.entity.QuestionEntity;
import com.belderen.client.homework.ui.adapter.JudgeOptionAdapter;
import com.belderen.client.homework.ui.adapter.OptionAdapter;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.utils.DisplayUtils;
import com.belderen.client.library.utils.NameListUtils;
import com.belderen.client.toolbox.richtext.RichTextBuilder;
import com.belderen.client.toolbox.view.chip.ChipItem;
import com.belderen.client.toolbox.view.chip.ChipView;
import com.belderen.client.toolbox.view.chip.KnowledgeChip;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 习题解析页，分别展示单个习题的标题、题干、选项容器、难度、答案内容、解析内容、知识点、来源。
 * 该Fragment为习题解析viewPager中的单个习题详情。
 */

public class AnalysisQuestionFragment extends BaseFragment {

    @BindView(R.id.nsv_analysis_container)
    NestedScrollView mNsvAnalysisContainer;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_position)
    TextView mTvPosition;
    @BindView(R.id.tv_content)
    FlexibleRichTextView mTvContent;
    @BindView(R.id.rv_option)
    RecyclerView mRvOption;
    @BindView(R.id.ll_difficult)
    LinearLayout mLlDifficult;
    @BindView(R.id.rb_difficult_degree)
    RatingBar mRbDifficult;
    @BindView(R.id.tv_subjective_right_answer)
    FlexibleRichTextView mTvSubjectiveRightAnswer;
    @BindView(R.id.ll_subjective_answer_desc)
    LinearLayout mLlSubjectiveAnswerDesc;
    @BindView(R.id.tv_objective_answer_desc)
    TextView mTvObjectiveAnswerDesc;
    @BindView(R.id.tv_analysis_content)
    FlexibleRichTextView mTvAnalysisContent;
    @BindView(R.id.chip_view_knowledge)
    ChipView mChipViewKnowledge;
    @BindView(R.id.tv_source)
    TextView mTvSource;

    private int totalQuestionNum;
    private QuestionEntity questionEntity;
    private OptionAdapter optionAdapter;
    private JudgeOptionAdapter judgeAdapter;

    private String exerciseTypeName;
    private int exerciseTypeCode;
    private String exerciseContent;
    private int exerciseDifficulty;
    private String exerciseSource;
    /**
     * This is the parent exercise's question count, not this question's position; every layout
     * branch here compares it with 1.
     */
    private int questionNum;

    /**
     * Every value travels in the arguments Bundle so that a page rebuilt by the state pager
     * adapter shows the same question; the entity is stored as Serializable.
     */
    public static AnalysisQuestionFragment newInstance(String exerciseTypeName,
                                                       int exerciseTypeCode,
                                                       String exerciseContent,
                                                       int exerciseDifficulty,
                                                       String exerciseSource,
                                                       int questionNum,
                                                       int totalQuestionCount,
                                                       QuestionEntity questionEntity) {
        AnalysisQuestionFragment fragment = new AnalysisQuestionFragment();
        Bundle args = new Bundle();
        args.putString("exerciseTypeName", exerciseTypeName);
        args.putInt("exerciseTypeCode", exerciseTypeCode);
        args.putString("exerciseContent", exerciseContent);
        args.putInt("exerciseDifficulty", exerciseDifficulty);
        args.putString("exerciseSource", exerciseSource);
        args.putInt("questionNum", questionNum);
        args.putInt("totalQuestionNum", totalQuestionCount);
        args.putSerializable("questionInfo", questionEntity);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return mNsvAnalysisContainer;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // No events are handled here; the parent fragment receives the page-switch event.
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_analysis_question;
    }

    @Override
    protected void initViewsAndEvents() {
        exerciseTypeName = getArguments().getString("exerciseTypeName");
        exerciseTypeCode = getArguments().getInt("exerciseTypeCode");
        exerciseContent = getArguments().getString("exerciseContent");
        exerciseDifficulty = getArguments().getInt("exerciseDifficulty");
        exerciseSource = getArguments().getString("exerciseSource");
        questionNum = getArguments().getInt("questionNum");
        totalQuestionNum = getArguments().getInt("totalQuestionNum");
        questionEntity = (QuestionEntity) getArguments().getSerializable("questionInfo");

        // With nested scrolling off, the option list moves with the outer NestedScrollView instead
        // of scrolling on its own inside it.
        mRvOption.setHasFixedSize(true);
        mRvOption.setNestedScrollingEnabled(false);
        setupViews();
    }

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
    protected void onEventComing(EventCenter event) {

    }

    /**
     * Each builder writes only its own views. setupOptions gets true, so the right answers are
     * always passed to the option adapters.
     */
    private void setupViews() {
        setupTitle();
        setupContent();
        setupOptions(true);
        setupDifficulty();
        setupAnswer();
        setupAnalysis();
        setupKnowledge();
        setupSource();
    }

    private void setupTitle() {
        //设置标题左外边距
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvTitle.getLayoutParams();
        if (questionNum > 1) {
            layoutParams.leftMargin = DisplayUtils.dp2px(mContext, 33.0F);
        } else {
            layoutParams.leftMargin = 0;
        }
        mTvTitle.setLayoutParams(layoutParams);
        mTvTitle.setText(exerciseTypeName);
    }

    private void setupContent() {
        // With several questions the parent header already shows the exercise content, so this
        // page shows only the numbered question text.
        if (questionNum > 1) {
            setupNumberedContent();
        } else {
            setupPlainContent();
        }
        // Tapping an image previews just that one URL; the answer and analysis views below use the
        // same handler.
        mTvContent.setOnClickListener(new FlexibleRichTextView.OnViewClickListener() {
            @Override
            public void onImgClick(ImageView view, String imgUrl) {
                List<String> imageList = new ArrayList<>();
                imageList.add(imgUrl);
                ImagePreviewHelper imagePreviewHelper = new ImagePreviewHelper();
                imagePreviewHelper.showPreview(mContext, view, imageList, 0);
            }

            @Override
            public void onAttClick(Attachment attID) {

            }

            @Override
            public void onQuoteButtonClick(View view, boolean clear) {

            }
        });
    }

    /**
     * A single-question page carries the exercise content itself. For example, exerciseContent "E"
     * with question content "Q" gives "E\n", then the formatted type, then "Q\n". Empty question
     * content leaves just "E\n", and if both are empty the text is empty. The text goes through
     * RichTextBuilder and then addImageShader before display.
     */
    private void setupPlainContent() {
        StringBuilder questionContentSb = new StringBuilder();
        if (!TextUtils.isEmpty(exerciseContent)){
            questionContentSb.append(exerciseContent);
            questionContentSb.append("\n");
            String questionContent = questionEntity.getQuestionContent();
            if (!TextUtils.isEmpty(questionContent)) {
                questionContentSb.append(RichTextBuilder.formatQuestionType(questionEntity.getQuestionTypeName()));
                questionContentSb.append(questionContent);
                questionContentSb.append("\n");
            }
            String questionContentAllImgShader = NameListUtils.addImageShader(RichTextBuilder.buildQuestionContent(mContext, questionContentSb.toString(), questionEntity).toString());
            mTvContent.setText(questionContentAllImgShader);
        }else {
            String questionContent = questionEntity.getQuestionContent();
            if (!TextUtils.isEmpty(questionContent)) {
                questionContentSb.append(RichTextBuilder.formatQuestionType(questionEntity.getQuestionTypeName()));
                questionContentSb.append(questionContent);
                questionContentSb.append("\n");
            }
            String questionContentAllImgShader = NameListUtils.addImageShader(RichTextBuilder.buildQuestionContent(mContext, questionContentSb.toString(), questionEntity).toString());
            mTvContent.setText(questionContentAllImgShader);
        }
    }

    /**
     * Joins the type label, question number, content and "\n" with no separators. Empty content
     * hides the view rather than showing the label and number alone.
     */
    private void setupNumberedContent() {
        String questionContent = questionEntity.getQuestionContent();
        if (!TextUtils.isEmpty(questionContent)) {
            mTvContent.setVisibility(View.VISIBLE);
            String questionTypeName = RichTextBuilder.formatQuestionType(questionEntity.getQuestionTypeName());
            String questionNo = questionEntity.getQuestionNo();
            String questionContentAllImgShader = NameListUtils.addImageShader(RichTextBuilder.buildQuestionContent(mContext, questionTypeName + questionNo + questionContent + "\n", questionEntity).toString());
            mTvContent.setText(questionContentAllImgShader);
        } else {
            mTvContent.setVisibility(View.GONE);
        }
    }

    private void setupOptions(boolean isSeeHomework) {
        // Non-objective questions hide the option list; setupSubjectiveAnswer shows their answer
        // instead.
        if (questionEntity.isObjective()) {
            mRvOption.setVisibility(View.VISIBLE);
            //获取题目类型
            int questionTypeCode = questionEntity.getQuestionTypeCode();
            // These four exercise type codes take precedence over the question type: they always
            // use OptionAdapter in a five-column grid, even when the question type code is 15. For
            // the other exercise types, 15 selects the two-row judge list and any other code
            // selects the choice list.
            if (exerciseTypeCode == 323
                    || exerciseTypeCode == 301
                    || exerciseTypeCode == 302
                    || exerciseTypeCode == 322) {//单独适配这四类题型
                // The adapter is attached first; the helper then sets the layout manager, answers
                // and options.
                optionAdapter = new OptionAdapter(null);
                mRvOption.setAdapter(optionAdapter);
                setupGridOptions(isSeeHomework);
            } else {
                if (questionTypeCode == 15) {
                    judgeAdapter = new JudgeOptionAdapter(null);
                    mRvOption.setAdapter(judgeAdapter);
                    setupJudgeOptions(isSeeHomework);
                } else {
                    optionAdapter = new OptionAdapter(null);
                    mRvOption.setAdapter(optionAdapter);
                    setupChoiceOptions(isSeeHomework);
                }
            }
        } else {
            mRvOption.setVisibility(View.GONE);
        }
    }

    private void setupChoiceOptions(boolean isSeeHomework) {
        // Exercise type 304 lays the choices out two per row; every other code uses one per row.
        if (exerciseTypeCode == 304) {
            mRvOption.setLayoutManager(new GridLayoutManager(mContext, 2));
        } else {
            mRvOption.setLayoutManager(new LinearLayoutManager(mContext));
        }

        if (isSeeHomework) {
            List<String> rightAnswer = questionEntity.getRightAnswer();
            optionAdapter.setRightAnswer(rightAnswer);
        }
        int questionTypeCode = questionEntity.getQuestionTypeCode();
        optionAdapter.setExerciseTypeCode(exerciseTypeCode);
        optionAdapter.setQuestionTypeCode(questionTypeCode);
        List<QuestionEntity.OptionEntity> options = questionEntity.getOptions();
        optionAdapter.setNewData(options);
    }

    /**
     * Configures the adapter the same way as setupChoiceOptions, but always in five columns.
     */
    private void setupGridOptions(boolean isSeeHomework) {
        mRvOption.setLayoutManager(new GridLayoutManager(mContext, 5));
        if (isSeeHomework) {
            List<String> rightAnswer = questionEntity.getRightAnswer();
            optionAdapter.setRightAnswer(rightAnswer);
        }
        int questionTypeCode = questionEntity.getQuestionTypeCode();
        optionAdapter.setExerciseTypeCode(exerciseTypeCode);
        optionAdapter.setQuestionTypeCode(questionTypeCode);
        List<QuestionEntity.OptionEntity> options = questionEntity.getOptions();
        optionAdapter.setNewData(options);
    }

    private void setupJudgeOptions(boolean isSeeHomework) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRvOption.setLayoutManager(layoutManager);
        if (isSeeHomework) {
            List<String> rightAnswer = questionEntity.getRightAnswer();
            judgeAdapter.setRightAnswer(rightAnswer);
        }
        //拼装假选项数据 1.正确 0.错误
        List<String> judgeAnswerList = new ArrayList<>();
        judgeAnswerList.add("1");
        judgeAnswerList.add("0");
        judgeAdapter.setNewData(judgeAnswerList);
    }

    private void setupDifficulty() {
        // Difficulty belongs to the exercise, so with several questions the parent header shows it
        // and this page hides it. A negative value is clamped, so -2 shows as 0 stars.
        if (questionNum > 1) {
            mLlDifficult.setVisibility(View.GONE);
        } else {
            mLlDifficult.setVisibility(View.VISIBLE);
            if (exerciseDifficulty < 0) {
                exerciseDifficulty = 0;
            }
            mRbDifficult.setRating(exerciseDifficulty);
        }
    }

    private void setupAnswer() {
        if (questionEntity.isObjective()) {
            setupObjectiveAnswer();
        } else {
            setupSubjectiveAnswer();
        }
    }

    private void setupObjectiveAnswer() {
        mLlSubjectiveAnswerDesc.setVisibility(View.GONE);
        mTvObjectiveAnswerDesc.setVisibility(View.VISIBLE);
        List<String> rightAnswer = questionEntity.getRightAnswer();
        StringBuilder stringBuilder = new StringBuilder();
        // Answer values are appended with no separator: ["A", "C"] gives "AC", ["1"] gives the
        // analysis_answer_right text and ["0"] the wrong text. A null list leaves an empty string
        // inside the formatted description.
        if (rightAnswer != null) {
            for (String option : rightAnswer) {
                if (option.equals("1")) {
                    stringBuilder.append(mContext.getString(R.string.analysis_answer_right));
                } else if (option.equals("0")) {
                    stringBuilder.append(mContext.getString(R.string.analysis_answer_wrong));
                } else {
                    stringBuilder.append(option);
                }
            }
        }

        String content = getString(R.string.analysis_description_answer, stringBuilder.toString());
        mTvObjectiveAnswerDesc.setText(content);
    }

    private void setupSubjectiveAnswer() {
        mTvObjectiveAnswerDesc.setVisibility(View.GONE);
        mLlSubjectiveAnswerDesc.setVisibility(View.VISIBLE);

        StringBuilder stringBuilder = new StringBuilder();
        // The question number prefix appears only when the exercise has several questions.
        if (questionNum > 1) {
            stringBuilder.append(questionEntity.getQuestionNo());
        }
        //判断是题干问题还是小题问题
        boolean isDirectGroup = questionEntity.getLittleQuestionInfoViews() != null
                && questionEntity.getLittleQuestionInfoViews().size() > 0;
        StringBuilder rightAnswerBuilder = new StringBuilder();
        List<String> rightAnswer = questionEntity.getRightAnswer();
        // Empty entries are skipped, so ["x=1", "", "y=2"] gives "x=1y=2". A null or empty list
        // gives 无, or nothing for a group. The text ends with "\n" either way.
        if (rightAnswer != null && rightAnswer.size() > 0) {
            for (String option : rightAnswer) {
                if (!TextUtils.isEmpty(option)) {
                    rightAnswerBuilder.append(option);
                }
            }
        } else {
            if (!isDirectGroup) {
                rightAnswerBuilder.append("无");
            }
        }
        stringBuilder.append(rightAnswerBuilder.toString()).append("\n");

        // buildRightAnswer receives the entity together with the prefixed text, and the result
        // goes through addImageShader before display.
        String rightAnswerAllImgShader = NameListUtils.addImageShader(RichTextBuilder.buildRightAnswer(questionEntity, stringBuilder.toString()).toString());
        mTvSubjectiveRightAnswer.setText(rightAnswerAllImgShader);
        mTvSubjectiveRightAnswer.setOnClickListener(new FlexibleRichTextView.OnViewClickListener() {
            @Override
            public void onImgClick(ImageView view, String imgUrl) {
                List<String> imageList = new ArrayList<>();
                imageList.add(imgUrl);
                ImagePreviewHelper imagePreviewHelper = new ImagePreviewHelper();
                imagePreviewHelper.showPreview(mContext, view, imageList, 0);
            }

            @Override
            public void onAttClick(Attachment attID) {

            }

            @Override
            public void onQuoteButtonClick(View view, boolean clear) {

            }
        });
    }

    private void setupAnalysis() {
        StringBuilder analysisSb = new StringBuilder();
        String analysis = questionEntity.getAnalysis();
        if (questionNum > 1) {
            analysisSb.append(questionEntity.getQuestionNo());
        }
        //判断是题干问题还是小题问题
        boolean isDirectGroup = questionEntity.getLittleQuestionInfoViews() != null
                && questionEntity.getLittleQuestionInfoViews().size() > 0;

        // Empty analysis without little questions gives 无. A null analysis in a group gives "".
        // Any other analysis is used as is, and "\n" follows in every case.
        analysisSb.append((TextUtils.isEmpty(analysis) && !isDirectGroup) ? "无" :
                (analysis == null ? "" : analysis));
        analysisSb.append("\n");

        String analysisStrAllImgShader = NameListUtils.addImageShader(RichTextBuilder.buildAnalysis(questionEntity, analysisSb.toString()).toString());
        mTvAnalysisContent.setText(analysisStrAllImgShader);
        mTvAnalysisContent.setOnClickListener(new FlexibleRichTextView.OnViewClickListener() {
            @Override
            public void onImgClick(ImageView view, String imgUrl) {
                List<String> imageList = new ArrayList<>();
                imageList.add(imgUrl);
                ImagePreviewHelper imagePreviewHelper = new ImagePreviewHelper();
                imagePreviewHelper.showPreview(mContext, view, imageList, 0);
            }

            @Override
            public void onAttClick(Attachment attID) {

            }

            @Override
            public void onQuoteButtonClick(View view, boolean clear) {

            }
        });
    }

    private void setupKnowledge() {
        List<String> knowledges = questionEntity.getKnowledges();
        // A null or empty list leaves the chip view as inflated, with no chip list set.
        if (knowledges != null && knowledges.size() > 0) {
            List<ChipItem> chipList = new ArrayList<>();
            for (String knowledge : knowledges) {
                chipList.add(new KnowledgeChip(knowledge));
            }
            mChipViewKnowledge.setChipList(chipList);
        }
    }

    private void setupSource() {
        // The source belongs to the exercise, so every page of the same exercise shows the same
        // text.
        mTvSource.setText(exerciseSource);
    }
}
