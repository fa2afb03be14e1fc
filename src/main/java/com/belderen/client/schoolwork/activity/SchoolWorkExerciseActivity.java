/*
 * Runs a timed in-school homework session. A ViewPager shows exercises fetched from the presenter
 * in pages of 100, followed by one answer-card page, while a Handler loop counts seconds into
 * usedTime and shows them in the toolbar. The launch Bundle fills the task fields, initContent
 * builds the pager and asks the presenter for the task, and the presenter reports back through the
 * ExerciseView callbacks; onExerciseCountLoaded sizes the pager and starts the clock. Answers live
 * in the shared ExerciseAnswerCardProvider singleton, which is cleared on create and on destroy.
 * Event-bus codes drive paging, jumping from the answer card and submitting, and leaving with
 * answers offers to save them first.
 */
package com.belderen.client.schoolwork.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;
import com.belderen.client.homework.ui.activity.HomeworkReportActivity;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.practice.activity.DrawingBoardActivity;
import com.belderen.client.schoolwork.contract.SchoolWorkExerciseContract;
import com.belderen.client.schoolwork.presenter.SchoolWorkExercisePresenter;
import com.belderen.client.schoolwork.fragment.SchoolWorkAnswerCardFragment;
import com.belderen.client.schoolwork.fragment.SchoolWorkExerciseFragment;
import com.belderen.client.schoolwork.model.entity.ExerciseAnswerCardProvider;
import com.belderen.client.schoolwork.model.entity.SchoolWorkAnswerCardEntity;
import com.belderen.client.toolbox.utils.ImageUrlUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 校内作业做题界面
 */
public class SchoolWorkExerciseActivity extends BaseActivity implements SchoolWorkExerciseContract.ExerciseView {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_commit_status)
    TextView mTvCommitStatus;

    /**
     * Identifies the task in every presenter load, save and submit call, and is passed on to the
     * report screen.
     */
    private long taskId;
    private String taskName;
    /**
     * Starts from the launch arguments and is replaced by onGroupIdLoaded; a value of zero or less
     * hides the commit status text.
     */
    private long groupId;
    /**
     * Elapsed seconds, seeded from the arguments so a resumed session keeps counting, raised once
     * per tick and sent with saved or submitted answers.
     */
    private int usedTime;
    /**
     * Pager position last selected; retries after a failed exercise load use it to pick which
     * 100-exercise page to fetch again.
     */
    private int currentPosition;
    private int subjectCode;
    private String subjectName;
    /**
     * Null until onCreateOptionsMenu runs, so every use checks for null first.
     */
    private MenuItem timeMenuItem, answerMenuItem, draftMenuItem;
    private SchoolWorkExerciseContract.ExercisePresenter exercisePresenter;

    private ExercisePagerAdapter pagerAdapter;
    /**
     * Index of the final answer-card page, equal to the exercise count the presenter reports; zero
     * means nothing is loaded, which empties the pager and skips the exit prompt.
     */
    private int answerCardPosition;
    // 答题卡按钮是否可用
    private boolean menuEnabled = false;

    /**
     * 定时器，每隔1秒用一次
     */
    Handler handler = new Handler(this);
    /**
     * Posted one second after each startTimer; it does not count by itself but sends message
     * 10086, so the count runs through handleMessage on the handler's thread.
     */
    Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            SchoolWorkExerciseActivity.this.handler.sendEmptyMessage(10086);
        }
    };

    @Override
    public boolean handleMessage(Message msg) {
        // Only the timer message is consumed here; any other message goes to the base class.
        if (msg.what == 10086) {
            tickTimer();
            return true;
        }
        return super.handleMessage(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears answers left in the shared provider by an earlier session so this one starts
        // empty; onDestroy clears them again.
        ExerciseAnswerCardProvider.getInstances().dispose();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies menuEnabled to the answer-card and draft buttons each time the screen returns
        // to the foreground.
        updateMenuState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ExerciseAnswerCardProvider.getInstances().dispose();
        // Removing the pending task keeps any further tick from reaching a destroyed activity.
        stopTimer();
        if (exercisePresenter != null) {
            exercisePresenter.detach();
        }
    }

    @Override
    protected void readArguments(Bundle bundle) {
        taskName = bundle.getString("task_name");
        taskId = bundle.getLong("task_id");
        groupId = bundle.getLong("group_id");
        usedTime = bundle.getInt("used_time");
        currentPosition = bundle.getInt("current_position");
        subjectCode = bundle.getInt("subject_code");
        subjectName = bundle.getString("subject_name");
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventCenter(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 826) { // 翻到下一页
            // Moves one page forward after 300 ms; the null check guards against the view having
            // been cleared by the time this runs.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                    }
                }
            }, 300);
        } else if (eventCenter.getEventCode() == 856) { // 提交答案
            showProgressDialog();
            // Sends every answer held in the provider with the elapsed time; the result arrives in
            // one of the onSubmit callbacks, each of which closes the progress dialog.
            exercisePresenter.submitAnswers(taskId, usedTime, ExerciseAnswerCardProvider.getInstances().getAnswers());
        } else if (eventCenter.getEventCode() == 866) { // 跳到答题卡选中的题目
            final SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity answerResult = (SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity) eventCenter.getData();
            // Exercise indexes start at 1 while pager positions start at 0, so index 5 opens page
            // 4.
            final int exerciseIndex = answerResult.getTaskExerciseIndex();
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mViewPager.setCurrentItem(exerciseIndex - 1, true);
                        // After the jump the chosen result is rebroadcast as event 876; an
                        // exception from either step is swallowed.
                        EventBus.getDefault().post(new EventCenter(876, answerResult));
                    } catch (Exception e) {
                        // Do nothing.
                    }
                }
            }, 300);
        }
    }

    @Override
    protected View createContentView() {
        return mViewPager;
    }

    @Override
    protected void onNetStatusChanged(NetUtils.NetType type) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected void initContent() {
        setupViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schoolwork_exercise;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_homework_exercise, menu);
        timeMenuItem = menu.findItem(R.id.action_time);
        answerMenuItem = menu.findItem(R.id.action_answer);
        draftMenuItem = menu.findItem(R.id.action_draft);
        if (timeMenuItem != null) {
            // The clock stays disabled until onExerciseCountLoaded enables it, but its title shows
            // the seeded time at once.
            timeMenuItem.setEnabled(false);
            timeMenuItem.setTitle(ImageUrlUtils.formatTime(usedTime));
        }
        updateMenuState();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_time:
                // Tapping the clock pauses counting; the pause dialog cannot be cancelled, and
                // only its continue button restarts the timer.
                stopTimer();
                showPauseDialog();
                return true;
            case R.id.action_answer:
                // The answer-card screen receives the task name only; it reads answers from the
                // shared provider.
                Bundle bundle = new Bundle();
                bundle.putString("task_name", taskName);
                openActivity(SchoolWorkAnswerCardActivity.class, bundle);
                overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
                return true;
            case R.id.action_draft:
                openActivity(DrawingBoardActivity.class);
                overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
                return true;
            case android.R.id.home:
                onBackClicked();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The exit prompt appears only when exercises are loaded and at least one answer has
        // content; otherwise back leaves at once without saving.
        if (answerCardPosition > 0 && hasAnswers()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onExerciseCountLoaded(int answerCardPosition) {
        if (timeMenuItem != null) {
            timeMenuItem.setEnabled(true);
        }
        hideLoading();
        this.answerCardPosition = answerCardPosition;
        pagerAdapter.notifyDataSetChanged();
        startTimer();
    }

    @Override
    public void onGroupIdLoaded(long groupId) {
        this.groupId = groupId;
        if (this.groupId <= 0) {
            mTvCommitStatus.setVisibility(View.GONE);
        } else {
            mTvCommitStatus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadExercisesFailed(int code, String msg) {
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // Retry fetches the 100-exercise page holding the current position; for example,
                // position 150 reloads task index 2.
                exercisePresenter.loadExercises(taskId, getTaskIndex(currentPosition), 100);
            }
        });
    }

    @Override
    public void onLoadExercisesNetworkError() {
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                exercisePresenter.loadExercises(taskId, getTaskIndex(currentPosition), 100);
            }
        });
    }

    @Override
    public void onLoadTaskFailed(int code, String msg) {
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                exercisePresenter.loadTask(taskId);
            }
        });
    }

    @Override
    public void onLoadTaskNetworkError() {
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                exercisePresenter.loadTask(taskId);
            }
        });
    }

    @Override
    public void onSaveSuccess(String info) {
        // Posts event 406 before leaving; save failures and network errors also finish the screen,
        // so the screen closes whatever the outcome of a save.
        EventBus.getDefault().post(new EventCenter(406));
        showToast(R.string.text_save_success);
        dismissProgressDialog();
        finish();
    }

    @Override
    public void onSaveNetworkError() {
        showToast(R.string.error_network);
        dismissProgressDialog();
        finish();
    }

    @Override
    public void onSaveFailed(int code, String msg) {
        // 都直接提示“保存失败”
        showToast(R.string.text_save_failure);
        dismissProgressDialog();
        finish();
    }

    @Override
    public void onSubmitSuccess(String msg) {
        // Posts events 406 and 416, then after 1.5 s closes the dialog, finishes this screen and
        // opens the report with taskId and groupId.
        EventBus.getDefault().post(new EventCenter(406));
        EventBus.getDefault().post(new EventCenter(416));
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                finish();
                Bundle bundle = new Bundle();
                bundle.putLong("taskId", taskId);
                bundle.putLong("groupId", groupId);
                openActivity(HomeworkReportActivity.class, bundle);
            }
        }, 1500);
    }

    @Override
    public void onSubmitNetworkError() {
        // Unlike save errors, submit errors leave the screen open with its answers intact.
        dismissProgressDialog();
        showToast(R.string.error_network);
    }

    @Override
    public void onSubmitFailed(int code, String msg) {
        dismissProgressDialog();
        showToast(msg);
    }

    @Override
    public void setPresenter(SchoolWorkExerciseContract.ExercisePresenter presenter) {
        this.exercisePresenter = presenter;
    }

    /**
     * 更新答题卡和草稿按钮的状态
     */
    private void updateMenuState() {
        if (answerMenuItem != null) {
            answerMenuItem.setEnabled(menuEnabled);
        }
        if (draftMenuItem != null) {
            draftMenuItem.setEnabled(menuEnabled);
        }
    }

    private void setupViews() {
        // The new presenter is not stored here, yet exercisePresenter is read a few lines below,
        // so it must be assigned through setPresenter during this constructor.
        new SchoolWorkExercisePresenter(this);
        toolbar.setTitle(subjectName);
        setSupportActionBar(toolbar);
        pagerAdapter = new ExercisePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Both buttons are disabled only while the pager rests exactly on the answer-card
                // page with no scroll offset; any other page or any drag enables them.
                if (position == answerCardPosition && positionOffset == 0.0f && positionOffsetPixels == 0) {
                    menuEnabled = false;
                    updateMenuState();
                } else {
                    menuEnabled = true;
                    updateMenuState();
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }
        });

        showLoading();
        // Loading starts with the task; exercise pages are requested lazily from getItem as
        // positions are needed.
        exercisePresenter.loadTask(taskId);
    }

    /**
     * 显示退出对话框
     */
    private void showExitDialog() {
        String exitHomework = getResources().getString(R.string.text_exit_homework_exercise);
        new MaterialDialog.Builder(this)
                .content(exitHomework)
                .titleColor(ContextCompat.getColor(context, R.color.blue))
                .positiveColor(ContextCompat.getColorStateList(context, R.color.primary_text_selector))
                .negativeColor(ContextCompat.getColorStateList(context, R.color.primary_text_selector))
                .positiveText(R.string.btn_ok)
                .negativeText(R.string.btn_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        LinkedHashMap<Integer, SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity> answers = ExerciseAnswerCardProvider.getInstances().getAnswers();
                        // With an empty answer map there is nothing to save, so the screen closes;
                        // otherwise the onSave callbacks finish it once the request returns.
                        if (answers.size() > 0) {
                            showProgressDialog();
                            exercisePresenter.saveAnswers(taskId, usedTime, answers);
                        } else {
                            SchoolWorkExerciseActivity.this.finish();
                        }
                    }
                })
                .show();
    }

    /**
     * 开始计时
     */
    private void startTimer() {
        // Removing first keeps only one pending tick, so calling startTimer twice cannot double
        // the counting rate.
        handler.removeCallbacks(timerTask);
        handler.postDelayed(timerTask, 1000L);
    }

    private void stopTimer() {
        handler.removeCallbacks(timerTask);
    }

    /**
     * 答题卡中是否有答案
     */
    private boolean hasAnswers() {
        LinkedHashMap<Integer, SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity> answerMaps = ExerciseAnswerCardProvider.getInstances().getAnswers();
        for (Map.Entry<Integer, SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity> entry : answerMaps.entrySet()) {
            // An answer counts if it has answer entries, attached photos or a non-zero photo
            // count; entries with all three empty are ignored.
            if (entry.getValue().getStudentAnswer().size() > 0 || entry.getValue().getAnswerPhoto().size() > 0 || entry.getValue().getAnswerPhotoCount() > 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * 暂停对话框
     */
    private void showPauseDialog() {
        String pauseTitle = getResources().getString(R.string.text_pause_time_title);
        String pauseContent = getResources().getString(R.string.text_pause_time);
        new MaterialDialog.Builder(this)
                .title(pauseTitle)
                .titleColor(ContextCompat.getColor(context, R.color.blue))
                .contentColor(ContextCompat.getColor(context, R.color.black_light))
                .positiveColor(ContextCompat.getColorStateList(context, R.color.primary_text_selector))
                .negativeColor(ContextCompat.getColorStateList(context, R.color.primary_text_selector))
                .content(pauseContent)
                .positiveText(R.string.text_goon)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        startTimer();
                    }
                })
                .show();
    }

    private void onBackClicked() {
        // Same rule as onBackPressed, but the toolbar home button finishes directly instead of
        // deferring to the default back handling.
        if (answerCardPosition > 0 && hasAnswers()) {
            showExitDialog();
        } else {
            finish();
        }
    }

    private void tickTimer() {
        // Each tick adds one second, refreshes the title and re-arms the one-second delay, forming
        // the loop that stopTimer breaks.
        usedTime++;
        if (timeMenuItem != null) {
            timeMenuItem.setTitle(ImageUrlUtils.formatTime(usedTime));
        }

        startTimer();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // On API N and later the base class is not called, so nothing is written to outState.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            super.onSaveInstanceState(outState);
        }
    }

    private int getTaskIndex(int position) {
        // Exercises come in pages of 100 numbered from 1: position 237 maps to task index 3.
        return position / 100 + 1;
    }

    private int getPositionInTask(int position) {
        // Offset inside that page: position 237 gives 37.
        return position % 100;
    }

    /**
     * Builds one page per exercise plus the trailing answer card, reading exercise data from the
     * presenter's map keyed by task index.
     */
    private class ExercisePagerAdapter extends FragmentStatePagerAdapter {

        public ExercisePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Before loading, answerCardPosition is 0 and the pager is empty; with 250 exercises
            // it has 251 pages, the last being the answer card.
            if (answerCardPosition > 0) {
                return answerCardPosition + 1;
            }
            return 0;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == answerCardPosition) {

                return SchoolWorkAnswerCardFragment.newInstance(taskName);
            } else {
                int taskIndex = getTaskIndex(position);
                // If the page holding this position is loaded, the fragment gets its exercise;
                // otherwise it gets null, the page is requested, and the placeholder is replaced
                // when the pager is next refreshed.
                if (exercisePresenter.getExercises().indexOfKey(taskIndex) >= 0) {
                    int positionInTask = getPositionInTask(position);
                    return SchoolWorkExerciseFragment.newInstance(exercisePresenter.getExercises().get(taskIndex).get(positionInTask), taskName, true, subjectCode);
                } else {
                    SchoolWorkExerciseFragment fragment = SchoolWorkExerciseFragment.newInstance(null, taskName, true, subjectCode);
                    exercisePresenter.loadExercises(taskId, taskIndex, 100);

                    return fragment;
                }
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Comparing class names makes both fragment types rebuild on every
            // notifyDataSetChanged; other objects keep the base behaviour.
            if (object.getClass().getName().equals(SchoolWorkExerciseFragment.class.getName()) || object.getClass().getName().equals(SchoolWorkAnswerCardFragment.class.getName())) {
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public Parcelable saveState() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return super.saveState();
            } else {
                // On N and later the rest of the adapter bundle is kept; only the fragment states
                // are dropped, so pages are rebuilt rather than restored.
                Bundle bundle = (Bundle) super.saveState();
                if (bundle != null) {
                    bundle.putParcelableArray("states", null); // Never maintain any states from the base class, just null it out
                }
                return bundle;
            }
        }
    }
}
