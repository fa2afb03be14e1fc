/*
 * Shows one subject's practice page. It has entry buttons for intelligent practice, synchronised
 * practice, knowledge diagnosis and the error book, and a preview of the daily exercise loaded
 * through a DayExerciseContract presenter. newInstance stores the subject index, name and code as
 * arguments, and initView reads them back and looks up the practice material by index. loadData
 * then builds the presenter and calls start on the field, so the presenter must already have
 * passed itself to setPresenter. The presenter replies through showExercise, showLoadError,
 * showNetworkError or showEmptyTips, and each of these swaps between the exercise views and the
 * loading panel.
 */
package com.belderen.client.practice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daquexian.flexiblerichtextview.FlexibleRichTextView;
import com.daquexian.flexiblerichtextview.LaTeXtView;
import com.belderen.client.R;
import com.belderen.client.analysis.activity.SingleAnalysisExerciseActivity;
import com.belderen.client.favoritenoteerror.activity.WrongExerciseActivity;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.progress.CircularProgressBar;
import com.belderen.client.library.utils.DisplayUtils;
import com.belderen.client.login.mvp.model.UserInfoEntity;
import com.belderen.client.practice.activity.KnowledgeDiagnosisActivity;
import com.belderen.client.practice.activity.KnowledgePracticeActivity;
import com.belderen.client.practice.contract.DayExerciseContract;
import com.belderen.client.practice.model.entity.DayExerciseEntity;
import com.belderen.client.practice.presenter.ExercisePresenter;
import com.belderen.client.schoolwork.activity.SchoolWorkPracticeExerciseActivity;

import java.util.List;

/**
 * 子科目数据Fragment类
 */
public class ChildPracticeFragment extends BaseFragment implements DayExerciseContract.ExerciseView {

    /**
     * Values sent as task_type_code to the practice activities: 12 for intelligent practice and 11
     * for synchronised practice.
     */
    private static final int TASK_TYPE_INTELLIGENT = 12;
    private static final int TASK_TYPE_SYNC = 11;

    /**
     * These views are bound by ChildPracticeFragment_ViewBinding and set back to null on unbind,
     * which is why every presenter callback checks areViewsMissing first.
     */
    @BindView(R.id.ll_exercise_title)
    LinearLayout mLlExerciseTitle;
    @BindView(R.id.tv_content)
    FlexibleRichTextView mMoreTextView;
    @BindView(R.id.tv_knowledge_name)
    TextView mTvKnowledgeName;

    @BindView(R.id.loading_view)
    View mLoadingView;
    @BindView(R.id.loading_progress)
    CircularProgressBar mLoadingProgress;
    @BindView(R.id.loading_msg)
    TextView mLoadingMsg;

    /**
     * The subject fields are copied from the arguments in initView, and materialId and
     * materialName come from the session's practice material at subjectIndex.
     */
    private String subjectName;
    private int subjectIndex;
    private int subjectCode;
    private long materialId;
    private String materialName;
    /**
     * Stays 0 until showExercise stores the daily exercise id; while it is not positive, a tap on
     * the daily exercise does nothing.
     */
    private long exerciseId;
    private DayExerciseContract.Presenter presenter;
    private int taskTypeCode;

    public ChildPracticeFragment() {

    }

    /**
     * The third argument is stored under subject_code, so subIndex becomes the subjectCode later
     * given to the presenter and to every launch bundle.
     */
    public static ChildPracticeFragment newInstance(int subjectIndex, String subjectName, int subIndex) {
        ChildPracticeFragment childPracticeFragment = new ChildPracticeFragment(); // 创建该Fragment的对象

        Bundle bdl = new Bundle(); // 创建bundle对象

        bdl.putInt("subject_index", subjectIndex);
        bdl.putString("subject_name", subjectName);
        bdl.putInt("subject_code", subIndex); // 存入subIndex
        childPracticeFragment.setArguments(bdl); // 为该Fragment设置参数

        return childPracticeFragment; // 返回该Fragment
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is only created in loadData, so it can still be null here if loading never
        // ran.
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    @Override
    protected View createLoadingView() {
        return null;
    }

    @Override
    protected void initView() {
        // getArguments() is read without a null check, so the fragment has to be created through
        // newInstance.
        subjectIndex = getArguments().getInt("subject_index");
        subjectName = getArguments().getString("subject_name");
        subjectCode = getArguments().getInt("subject_code");
        // PracticeFragment keeps the subjects' practice materials in the session, in page order.
        UserInfoEntity.DataEntity.StudentInfoEntity.PracticeMaterialEntity material = mSessionManager.getPracticeMaterials().get(subjectIndex);
        // If subjectIndex falls outside the session list, the get call above throws before these
        // fields are set.
        materialId = material.getMaterialId();
        materialName = material.getMaterialName();
        mLoadingView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
    }

    @Override
    protected void onEventCenter(EventCenter eventCenter) {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void loadData() {
        // The presenter registers itself with this view.
        new ExercisePresenter(subjectCode, this);
        // start runs on the field that setPresenter filled in while the presenter was being
        // constructed on the line above.
        presenter.start();
    }

    @Override
    protected void onInitListener() {

    }

    @Override
    protected void onExtraInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_child_practice;
    }

    /**
     * One handler serves all six clickable views and picks the action by view id. The two practice
     * buttons launch only when a material exists, and the exam button only shows a toast.
     */
    @OnClick({R.id.tv_practice_intelligent, R.id.tv_practice_sync, R.id.tv_practice_exam, R.id.ll_exercise, R.id.ll_knowledge_diagnose, R.id.ll_error_book})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_practice_intelligent:
                taskTypeCode = TASK_TYPE_INTELLIGENT;
                if (!isMaterialMissing()) {
                    startIntelligentPractice();
                }
                break;
            case R.id.tv_practice_sync:
                taskTypeCode = TASK_TYPE_SYNC;
                if (!isMaterialMissing()) {
                    startSyncPractice();
                }
                break;
            case R.id.tv_practice_exam:
                showToast(R.string.text_content_building);
                break;
            // 每日一练
            case R.id.ll_exercise:
                // Waits until showExercise has supplied a positive exercise id, so taps made
                // before the exercise loads are ignored.
                if (exerciseId > 0) {
                    Bundle options = new Bundle();
                    options.putLong("exercise_id", exerciseId);
                    options.putInt("type", 1);
                    options.putBoolean("is_collapse", false);
                    goToActivity(SingleAnalysisExerciseActivity.class, options);
                }
                break;
            // 知识诊断
            case R.id.ll_knowledge_diagnose:
                // Diagnosis and the error book receive the same two keys, subject_code and
                // subject_name.
                bundle.putInt("subject_code", subjectCode);
                bundle.putString("subject_name", subjectName);
                goToActivity(KnowledgeDiagnosisActivity.class, bundle);
                break;
            // 我的错题本
            case R.id.ll_error_book:
                bundle.putInt("subject_code", subjectCode);
                bundle.putString("subject_name", subjectName);
                goToActivity(WrongExerciseActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Passes material_id but not material_name, unlike startSyncPractice, and opens a different
     * activity.
     */
    private void startIntelligentPractice() {
        Bundle bundle = new Bundle();
        bundle.putInt("subject_code", subjectCode);
        bundle.putString("subject_name", subjectName);
        bundle.putLong("material_id", materialId);
        bundle.putInt("task_type_code", TASK_TYPE_INTELLIGENT);
        bundle.putString("task_name", mContext.getResources().getString(R.string.text_practice_intelligent));
        goToActivity(SchoolWorkPracticeExerciseActivity.class, bundle);
    }

    private void startSyncPractice() {
        Bundle bundle = new Bundle();
        bundle.putInt("subject_code", subjectCode);
        bundle.putString("subject_name", subjectName);
        bundle.putLong("material_id", materialId);
        bundle.putString("material_name", materialName);
        bundle.putInt("task_type_code", TASK_TYPE_SYNC);
        bundle.putString("task_name", mContext.getResources().getString(R.string.text_practice_sync));
        goToActivity(KnowledgePracticeActivity.class, bundle);
    }

    /**
     * Treats any non-positive materialId, including the default 0, as no material; a true result
     * blocks the launch.
     */
    private boolean isMaterialMissing() {
        if (materialId <= 0) {
            showNoMaterialTip();
            return true;
        }
        return false;
    }

    private void showNoMaterialTip() {
        new Bundle();
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 显示每日一练题目
    @Override
    public void showExercise(DayExerciseEntity.DataEntity data) {
        // Returns without touching anything if any bound view is null, which is the state after
        // unbind.
        if (areViewsMissing()) {
            return;
        }
        mLlExerciseTitle.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mMoreTextView.setVisibility(View.VISIBLE);
        mTvKnowledgeName.setVisibility(View.VISIBLE);

        exerciseId = data.getExercise().getExerciseId();
        String content;
        // When the exercise has no content text of its own, the first question's content is shown,
        // so the question list is assumed non-empty.
        if (TextUtils.isEmpty(data.getExercise().getExerciseContent())) {
            content = data.getExercise().getQuestion().get(0).getContent();
        } else {
            content = data.getExercise().getExerciseContent();
        }
        mMoreTextView.setText(content,false);

        // 公式换行超出Fix问题
        int screenWidth = DisplayUtils.getScreenWidth(mContext);
        int height90dp = DisplayUtils.dip2px(mContext, 90.0F);
        int lineSpace = mContext.getResources().getDimensionPixelSize(R.dimen.spacing_little);
        int childCount = mMoreTextView.getChildCount();
        // Estimates the rendered height. For each LaTeXtView child, lines = characters × font
        // spacing / screen width, and the height grows by (font spacing + line spacing) × lines.
        // For example, 200 characters at 40 px spacing on a 1080 px screen give about 7.4 lines,
        // and with 8 px line spacing that adds (int)(48 × 7.41) = 355 px.
        int textHeight = 0;
        for (int m = 0; m < childCount; m++) {
            View childAt = mMoreTextView.getChildAt(m);
            if (childAt instanceof LaTeXtView) {
                LaTeXtView tv = (LaTeXtView) childAt;
                float fontHeight = tv.getPaint().getFontSpacing(); // 获取字体高度
                // 文字行数＝文字长度 x 1个字符宽度 / 屏幕宽度
                float lines = tv.getText().length() * fontHeight / screenWidth;
                textHeight += (int) ((fontHeight + lineSpace) * lines);
            }
        }
        // If the estimate exceeds 90dp, the content is fixed at exactly 90dp tall; otherwise it
        // wraps its content.
        if (textHeight > height90dp) {
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height90dp);
            mMoreTextView.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mMoreTextView.setLayoutParams(params);
        }

        List<DayExerciseEntity.DataEntity.KnowledgesEntity> knowledges = data.getKnowledges();
        // Uses only the first knowledge point. With a null or empty list, knoName stays null and
        // is passed to the format string as null.
        String knoName = null;
        if (knowledges != null && knowledges.size() != 0) {
            knoName = knowledges.get(0).getKnowledgeName();
        }
        mTvKnowledgeName.setText(getString(R.string.text_knowledge_name, knoName));
    }

    @Override
    public void showLoadError(int errCode, String errorMessage) {
        if (areViewsMissing()) {
            return;
        }
        // Hides the exercise views and turns the loading view into an error panel with the
        // server's message and no spinner.
        mLlExerciseTitle.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mMoreTextView.setVisibility(View.GONE);
        mTvKnowledgeName.setVisibility(View.GONE);
        mLoadingView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        mLoadingProgress.setVisibility(View.GONE);
        mLoadingMsg.setText(errorMessage);
        // A tap shows the spinner and loading text again and reruns start. setOnClickListener
        // replaces any earlier listener, so repeated errors never stack retries.
        mLoadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingProgress.setVisibility(View.VISIBLE);
                mLoadingMsg.setText(R.string.loading);
                presenter.start();
            }
        });
    }

    @Override
    public void showNetworkError() {
        if (areViewsMissing()) {
            return;
        }
        // Shows the same error panel as showLoadError, but with the fixed network error text.
        mLlExerciseTitle.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mMoreTextView.setVisibility(View.GONE);
        mTvKnowledgeName.setVisibility(View.GONE);
        mLoadingView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        mLoadingProgress.setVisibility(View.GONE);
        String msg = getString(R.string.error_network);
        mLoadingMsg.setText(msg);
        mLoadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingProgress.setVisibility(View.VISIBLE);
                mLoadingMsg.setText(R.string.loading);
                presenter.start();
            }
        });
    }

    @Override
    public void showEmptyTips() {
        if (areViewsMissing()) {
            return;
        }
        // Shows the daily-exercise tip with the spinner hidden. No listener is set here, so a
        // retry listener left by an earlier error stays on the panel.
        mLlExerciseTitle.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mMoreTextView.setVisibility(View.GONE);
        mTvKnowledgeName.setVisibility(View.GONE);
        mLoadingView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        mLoadingProgress.setVisibility(View.GONE);
        mLoadingMsg.setText(R.string.day_exercise_tips);
    }

    private boolean areViewsMissing() {
        // Returns true if any of the six bound views is null.
        if (mLlExerciseTitle == null || mLoadingView == null || mMoreTextView == null || mTvKnowledgeName == null) {
            return true;
        }
        if (mLoadingProgress == null || mLoadingMsg == null) {
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(DayExerciseContract.Presenter presenter) {
        // Stores the presenter that loadData, both retry listeners and onDestroy all use.
        this.presenter = presenter;
    }


}
