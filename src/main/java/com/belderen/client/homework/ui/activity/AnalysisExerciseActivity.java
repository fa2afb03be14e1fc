/*
 * Shows a task's exercises with their analysis, one AnalysisExerciseFragment per ViewPager page,
 * and lets the user jump to a question through the answer card. initPager creates an
 * ExercisePresenter, disables the answer sheet and asks the presenter to load exercises for
 * taskInfoId. The view methods setAnswerMode, setQuestionCount, showExercises, showError and
 * showEmpty receive the results. The page count comes from questionCount, while the pages
 * themselves are built from the exercises list. A chosen card returns an exercise index and a
 * question index, which scrollToExercise turns into a page change followed by a delayed EventBus
 * event. HomeworkDataManager is cleared both when this activity is created and when it is
 * destroyed.
 */
package com.belderen.client.homework.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belderen.client.R;
import com.belderen.client.homework.contract.HomeworkContract;
import com.belderen.client.homework.model.HomeworkDataManager;
import com.belderen.client.homework.model.entity.ExerciseEntity;
import com.belderen.client.homework.presenter.ExercisePresenter;
import com.belderen.client.homework.ui.dialog.QuestionsLogDialog;
import com.belderen.client.homework.ui.fragment.AnalysisExerciseFragment;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：学案解析页面
 */

@Route(path = "/app/AnalysisExerciseActivity")
public class AnalysisExerciseActivity extends BaseActivity implements HomeworkContract.HomeworkView {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.iv_answer_sheet)
    ImageView mIvAnswerSheet;
    @BindView(R.id.tv_student_answer)
    TextView mTvStudentAnswer;
    //任务ID
    private long taskInfoId;
    //学案数量
    private int questionCount;
    //答题模式
    private int answerMode;

    /**
     * Filled by showExercises and null until a load succeeds, which is why the student-answer
     * click checks it first.
     */
    private List<ExerciseEntity> exercises;
    /**
     * 作业类型
     */
    private int homeworkType;
    /**
     * Assigned only through setPresenter; initPager needs it set by the time loadExercises runs,
     * which is right after the ExercisePresenter is constructed.
     */
    private HomeworkContract.HomeworkPresenter presenter;
    //当前学案位置
    private int exerciseIndex;
    //当前单题位置
    private int exerciseQuestionIndex;
    private ExercisePagerAdapter pagerAdapter;
    //当前ViewPager Position
    private int currentPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_analysis_exercise;
    }

    @Override
    protected View getContentView() {
        return mViewPager;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // Missing keys read as 0; an exerciseIndex of 0 means showExercises does no initial
        // scroll.
        taskInfoId = bundle.getLong("taskInfoId");
        homeworkType = bundle.getInt("homeworkType");
        exerciseIndex = bundle.getInt("exerciseIndex");
        exerciseQuestionIndex = bundle.getInt("exerciseQuestionIndex");
    }

    @Override
    protected void onEventCenter(EventCenter eventCenter) {

    }

    @Override
    protected void onNetStatus(NetUtils.NetType netType) {

    }

    @Override
    protected void initViews() {
        initPager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and empties the shared HomeworkDataManager, which
        // AnalysisAnswerCardActivity later reads its cards from.
        HomeworkDataManager.getInstance().clear();
    }

    @Override
    protected void initData() {
    }

    private void initPager() {
        // The new presenter is not stored here; the field is filled through setPresenter.
        new ExercisePresenter(homeworkType, this);
        setSupportActionBar(mToolbar);
        pagerAdapter = new ExercisePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tracks the visible page so the student-answer button shows the logs for that
                // exercise.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Stays disabled until showExercises enables it, so the answer card cannot open before the
        // data has loaded.
        setAnswerSheetEnabled(false);
        showLoading();
        presenter.loadExercises(taskInfoId);
    }

    @OnClick({R.id.iv_answer_sheet, R.id.tv_student_answer})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_answer_sheet:
                Bundle bundle = new Bundle();
                bundle.putInt("homeworkType", homeworkType);
                // Request code 1100 is matched in onActivityResult to scroll to the chosen
                // question.
                openActivityForResult(AnalysisAnswerCardActivity.class, 1100, bundle);
                break;
            case R.id.tv_student_answer:
                // Guards against a click before loading finishes and against an index past the
                // end, e.g. currentPosition 3 with only 3 exercises.
                if (exercises != null && exercises.size() > currentPosition) {
                    QuestionsLogDialog dialog = QuestionsLogDialog.newInstance(exercises.get(currentPosition).getQuestionInfoLogs());
                    dialog.show(getSupportFragmentManager());
                }
                break;
        }
    }

    @Override
    public void showExercises(List<ExerciseEntity> exercises) {
        hideLoading();
        mTvStudentAnswer.setVisibility(View.VISIBLE);
        setAnswerSheetEnabled(true);
        this.exercises = exercises;
        // Because getItemPosition returns POSITION_NONE, this makes the pager rebuild every page
        // from the new list.
        pagerAdapter.notifyDataSetChanged();
        // Page 0 is already shown, so a scroll is needed only for a later exercise; when
        // exerciseIndex is 0, exerciseQuestionIndex is not applied.
        if(exerciseIndex > 0){
            scrollToExercise(exerciseIndex, exerciseQuestionIndex);
        }
    }


    @Override
    public void showError(String error) {
        // The retry listener repeats the same load for the same taskInfoId.
        toggleShowError(true, error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.loadExercises(taskInfoId);
            }
        });
    }

    @Override
    public void showEmpty(String message) {
        // The message argument is not displayed; a fixed image and string resource are shown
        // instead.
        toggleShowEmpty(true, R.drawable.ic_blank_wrong, getString(R.string.public_text_data_empty), null);
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void setAnswerMode(int mode) {
        answerMode = mode;

    }

    @Override
    public void setQuestionCount(int count) {
        questionCount = count;
    }

    @Override
    public void setPresenter(HomeworkContract.HomeworkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //如果是答题卡返回，则跳转到所选题目
        if (requestCode == 1100
                && resultCode == RESULT_OK) {
            // Missing extras fall back to exercise 0 and question 0.
            scrollToExercise(data.getIntExtra("exerciseIndex", 0),
                    data.getIntExtra("exerciseQuestionIndex", 0));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Lint is suppressed because super runs only on the older branch; on 7.0 and newer, outState
     * stays empty, so the pager's fragments are not restored from it after recreation.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 仅在 Android 7.0 以下保存状态
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            super.onSaveInstanceState(outState);
        }

    }

    private void scrollToExercise(final int index, final int questionIndex) {
        // The exercise index is used directly as the page position, with a smooth scroll.
        mViewPager.setCurrentItem(index, true);
        // The 300 ms delay lets the page switch run before the EventBus event with code 566 and
        // questionIndex is posted.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EventCenter(566, questionIndex));
            }
        }, 300);
    }

    private void setAnswerSheetEnabled(boolean enabled) {
        // mIvAnswerSheet is null before binding and again after unbind.
        if(mIvAnswerSheet != null){
            mIvAnswerSheet.setEnabled(enabled);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter stays null if setPresenter never ran.
        if(presenter != null){
            presenter.detachView();
        }
        HomeworkDataManager.getInstance().clear();
    }

    private class ExercisePagerAdapter extends FragmentStatePagerAdapter {

        public ExercisePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Page count comes from questionCount, not exercises.size(); getItem needs exercises
            // to hold at least that many entries once pages are requested.
            return questionCount;
        }

        @Override
        public Fragment getItem(int position) {
            ExerciseEntity entity = exercises.get(position);
            // Each page receives the answerMode in effect when that page is created.
            return AnalysisExerciseFragment.newInstance(answerMode, entity);
        }

        @Override
        public int getItemPosition(Object object) {
            // Marking every page as changed makes notifyDataSetChanged destroy and recreate all
            // pages instead of keeping the old fragments.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
