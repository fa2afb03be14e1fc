/*
 * Runs a timed exercise session in a ViewPager. A presenter loads the exercise list, splitSections
 * groups it into section-header and question entries, and ExercisePagerAdapter shows one page per
 * entry plus a final answer-card page. A Handler loop adds one to usedTime each second and shows
 * it in the toolbar, and that count is passed on when answers are saved or submitted. Answers are
 * read from the shared ExerciseAnswerCardProvider, and hasAnswers uses them to decide whether
 * leaving needs confirmation. EventBus events drive paging, submission and answer-card jumps,
 * while page scrolls set answerEnabled and headerPage, which updateMenuState applies to the
 * toolbar items.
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
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.mine.model.entity.PopupWindowMenuEntity;
import com.belderen.client.mine.ui.activity.MenuPopupWindow;
import com.belderen.client.practice.contract.FavoriteContract;
import com.belderen.client.practice.activity.DrawingBoardActivity;
import com.belderen.client.practice.activity.ExamPracticeReportActivity;
import com.belderen.client.practice.presenter.FavoriteExercisePresenter;
import com.belderen.client.schoolwork.contract.ExerciseContract;
import com.belderen.client.schoolwork.presenter.SchoolWorkExercisePresenter2;
import com.belderen.client.schoolwork.fragment.ExerciseTypeDescFragment;
import com.belderen.client.schoolwork.fragment.SchoolWorkAnswerCardFragment;
import com.belderen.client.schoolwork.fragment.SchoolWorkExerciseFragment;
import com.belderen.client.schoolwork.model.entity.ExerciseAnswerCardProvider;
import com.belderen.client.schoolwork.model.entity.SchoolWorkAnswerCardEntity;
import com.belderen.client.schoolwork.model.entity.SchoolWorkExamExerciseSection;
import com.belderen.client.schoolwork.model.entity.SchoolWorkExerciseEntity;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.toolbox.dialog.ShareDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SchoolWorkExamExerciseActivity extends BaseActivity implements FavoriteContract.FavoriteExerciseView, ExerciseContract.ExerciseView {

    @BindView(R.id.tv_commit_status)
    TextView mTvCommitStatus;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Created in setupViews; its page count depends on questionCount, so it must be notified after
     * sections is replaced.
     */
    private ExercisePagerAdapter pagerAdapter;

    /**
     * Both presenter fields are assigned only through the setPresenter callbacks, not from the
     * constructors called in setupViews.
     */
    private ExerciseContract.ExercisePresenter exercisePresenter;
    private FavoriteContract.FavoriteExercisePresenter favoritePresenter;

    private String taskName;
    private int subjectCode;
    private String subjectName;
    private int taskTypeCode;
    private long topicId;
    private long taskId;
    /**
     * Seconds spent so far: seeded from the launch arguments, raised by onTimerTick, and sent with
     * save and submit requests.
     */
    private int usedTime;
    private int listPosition;
    private String history;
    /**
     * Passed as the count to loadHistoryExercises when history mode is active.
     */
    private int exerciseCount;
    /**
     * Number of section entries, headers included, so it also indexes the answer-card page in the
     * adapter.
     */
    private int questionCount;

    /**
     * Flat list built by splitSections in which header entries and question entries alternate by
     * exercise type; it stays null until the first load succeeds.
     */
    private List<SchoolWorkExamExerciseSection> sections;

    private String shareLink;
    private String shareContent;
    private String shareTitle;
    /**
     * Page index from onPageSelected, used to find the question for favorite and share actions.
     */
    private int currentPage;
    private MenuItem timeItem;
    private MenuItem answerItem;
    private MenuItem draftItem;
    private MenuItem moreItem;

    /**
     * Both flags start in the state that disables the answer, draft and more items until the first
     * scroll callback sets them.
     */
    private boolean answerEnabled = false;
    private boolean headerPage = true;

    /**
     * Timer loop: timerRunnable sends the message, handleMessage calls onTimerTick, and
     * onTimerTick re-posts the runnable one second later.
     */
    Handler handler = new Handler(this);
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(10086);
        }
    };

    @Override
    public boolean handleMessage(Message message) {
        // Handles only the code sent by timerRunnable; any other message goes to the base class.
        if (message.what == 10086) {
            onTimerTick();
            return true;
        }
        return super.handleMessage(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Disposes the shared answer-card provider at the start and again in onDestroy, so what
        // this screen reads from it is bounded by the activity's lifetime.
        ExerciseAnswerCardProvider.getInstances().dispose();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the flags to the menu items when returning from the answer-card or drawing
        // screens; before the menu exists, the null checks make this a no-op.
        updateMenuState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ExerciseAnswerCardProvider.getInstances().dispose();
        // Removes any pending tick so the runnable does not fire after the activity is gone.
        stopTimer();
        if (exercisePresenter != null) {
            exercisePresenter.unSubscribe();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schoolwork_exercise;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        subjectCode = bundle.getInt("subject_code");
        subjectName = bundle.getString("subject_name");
        taskTypeCode = bundle.getInt("task_type_code");
        taskName = bundle.getString("task_name");
        topicId = bundle.getLong("topic_id");
        taskId = bundle.getLong("task_id");
        usedTime = bundle.getInt("used_time");
        listPosition = bundle.getInt("list_position");
        // A non-empty history switches loadExercises to the history request and keeps this taskId
        // when the exercises load.
        history = bundle.getString("history");
        exerciseCount = bundle.getInt("exercise_Count");
    }

    @Override
    protected void onEvent(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 826) { // 请求下一题
            // Waits 300 ms before moving one page forward; on the last page, setCurrentItem clamps
            // the index to the valid range.
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                }
            }, 300);
        } else if (eventCenter.getEventCode() == 856) { // 提交练习
            showProgressDialog();
            // usedTime is read at the moment of the event, so it includes every tick up to now.
            exercisePresenter.submitAnswers(taskId, taskTypeCode, usedTime);
        } else if (eventCenter.getEventCode() == 866) { // 点击答题卡题号的响应
            final SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity answerResult
                    = (SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity) eventCenter.getData();
            int taskExerciseIndex = answerResult.getTaskExerciseIndex();
            int groupIndex = answerResult.getGroupIndex();
            // Jumps to the page at the sum of the two indices minus one; for example,
            // taskExerciseIndex 3 and groupIndex 2 select page 4.
            mViewPager.setCurrentItem(taskExerciseIndex + groupIndex - 1, true);
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Re-posts the same answer result under code 876 after 300 ms, so it is sent
                    // after the page switch has begun.
                    EventBus.getDefault().post(new EventCenter(876, answerResult));
                }
            }, 300);
        }
    }

    @Override
    protected View getLoadingView() {
        return mViewPager;
    }

    @Override
    protected void initContent() {
        setupViews();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_practice_exercise, menu);
        timeItem = menu.findItem(R.id.action_time);
        answerItem = menu.findItem(R.id.action_answer);
        draftItem = menu.findItem(R.id.action_draft);
        moreItem = menu.findItem(R.id.action_more);
        // The time item stays disabled until onExercisesLoaded enables it, so the pause dialog
        // cannot be opened while loading.
        if (timeItem != null) {
            timeItem.setEnabled(false);
            timeItem.setTitle(ImageUrlUtils.formatTime(usedTime));
        }
        updateMenuState();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                exitExercise();
                return true;
            case R.id.action_time:
                // Stops counting before the dialog is shown; only the dialog's positive button
                // restarts the timer.
                stopTimer();
                showPauseDialog();
                return true;
            case R.id.action_answer:
                Bundle bundle = new Bundle();
                bundle.putString("task_name", taskName);
                readyGo(SchoolWorkAnswerCardActivity.class, bundle);
                overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
                return true;
            case R.id.action_draft:
                readyGo(DrawingBoardActivity.class);
                overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
                return true;
            case R.id.action_more:
                showMoreMenu();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation only once questions exist and at least one answer has content;
        // otherwise the back press goes through.
        if (questionCount > 0 && hasAnswers()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void setupViews() {
        // loadExercises below dereferences exercisePresenter, so these constructors must hand
        // themselves back through setPresenter before it runs.
        new SchoolWorkExercisePresenter2(this);
        new FavoriteExercisePresenter(this);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mTvCommitStatus.setVisibility(View.GONE);
        pagerAdapter = new ExercisePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // When settled exactly on the answer-card page, the answer, draft and more items
                // are disabled.
                if (position == questionCount && positionOffset == 0 && positionOffsetPixels == 0) {
                    answerEnabled = false;
                    updateMenuState();
                } else {
                    answerEnabled = true;
                    // Any other position is a section entry: header pages disable draft and more
                    // but keep the answer item enabled.
                    headerPage = sections.get(position).isHeader;
                    updateMenuState();
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        showLoading();
        loadExercises(taskTypeCode);
    }

    @Override
    public void onShareInfoLoaded(String shareUrl, String subjectCode, String taskTypeCode) {
        shareLink = shareUrl;
        shareTitle = getString(R.string.text_exercise_share_title);
        shareContent = getString(R.string.text_exercise_share_content);
    }

    @Override
    public void onExercisesLoaded(long taskId, List<SchoolWorkExerciseEntity.ResultEntity> exerciseList) {
        if (timeItem != null) {
            timeItem.setEnabled(true);
        }
        hideLoading();
        // The empty string is the starting title passed to splitSections; with a non-empty list
        // the first type either matches it or gets its own header.
        sections = splitSections("", exerciseList);
        questionCount = sections.size();
        // In history mode the taskId from the launch arguments is kept, and the one returned by
        // the load is ignored.
        if (TextUtils.isEmpty(history)) {
            this.taskId = taskId;
        }
        // The adapter count grows from 0 to questionCount + 1 here, which creates the question,
        // header and answer-card pages.
        pagerAdapter.notifyDataSetChanged();
        startTimer();
    }

    @Override
    public void onLoadNetworkError(String msg) {
        toggleShowEmpty(true, R.drawable.ic_blank_wrong, msg, null);
    }

    @Override
    public void onLoadError(int resultCode, String msg) {
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadExercises(taskTypeCode);
            }
        });
    }

    @Override
    public void onNetError() {
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadExercises(taskTypeCode);
            }
        });
    }

    @Override
    public void onSaveSuccess(String msg) {
        showToast(R.string.text_save_success);
        dismissProgressDialog();
        // All three save callbacks close the screen whatever the outcome; each only picks a
        // different toast.
        finish();
    }

    @Override
    public void onSaveNetworkError() {
        showToast(R.string.error_network);
        dismissProgressDialog();
        finish();
    }

    @Override
    public void onSaveFailure(int resultCode, String msg) {
        showToast(R.string.text_save_failure);
        dismissProgressDialog();
        finish();
    }

    @Override
    public void onSubmitSuccess(String msg) {
        dismissProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("task_id", taskId);
        bundle.putInt("subject_code", subjectCode);
        // The report screen receives the taskId chosen in onExercisesLoaded or from the launch
        // arguments.
        readyGo(ExamPracticeReportActivity.class, bundle);
        finish();
    }

    @Override
    public void onSubmitNetworkError() {
        dismissProgressDialog();
        // Submission failures keep the screen open so the student can retry.
        showToast(R.string.error_network);
    }

    @Override
    public void onSubmitFailure(int resultCode, String msg) {
        dismissProgressDialog();
        showToast(msg);
    }

    @Override
    public void setPresenter(ExerciseContract.ExercisePresenter presenter) {
        this.exercisePresenter = presenter;
    }

    @Override
    public void onFavoriteSuccess(String msg) {
        dismissProgressDialog();
        // Updates the stored flag only while currentPage indexes a section, so the next more-menu
        // shows the opposite action.
        if (sections.size() > currentPage) {
            sections.get(currentPage).t.setStored(true);
            showToast(msg);
        }
    }

    @Override
    public void onFavoriteFailure(int resultCode, String msg) {
        dismissProgressDialog();
        showToast(msg);
    }

    @Override
    public void onUnfavoriteSuccess(String msg) {
        dismissProgressDialog();
        if (sections.size() > currentPage) {
            sections.get(currentPage).t.setStored(false);
            showToast(msg);
        }
    }

    @Override
    public void onUnfavoriteFailure(int resultCode, String msg) {
        dismissProgressDialog();
        showToast(msg);
    }

    @Override
    public void onFavoriteNetworkError() {
        dismissProgressDialog();
        showToast(R.string.error_network);
    }

    @Override
    public void setPresenter(FavoriteContract.FavoriteExercisePresenter presenter) {
        this.favoritePresenter = presenter;
    }

    private void loadExercises(int taskTypeCode) {
        if (!TextUtils.isEmpty(history)) {
            // History mode requests from item 1 up to exerciseCount for the saved task; otherwise
            // a new set is requested by subject, topic and type.
            exercisePresenter.loadHistoryExercises(taskId, 1, exerciseCount, taskName);
        } else {
            exercisePresenter.loadExercises(subjectCode, topicId, taskTypeCode, taskName);
        }
    }

    private void showExitDialog() {
        String exitMessage = getResources().getString(R.string.text_exit_homework_exercise);
        new MaterialDialog.Builder(this).content(exitMessage)
                .titleColor(ContextCompat.getColor(mContext, R.color.blue))
                .positiveColor(ContextCompat.getColorStateList(mContext, R.color.primary_text_selector))
                .negativeColor(ContextCompat.getColorStateList(mContext, R.color.primary_text_selector))
                .positiveText(R.string.btn_ok)
                .negativeText(R.string.btn_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Saves when the provider holds any entry, even one with no answer
                        // content, and closes at once when it holds none.
                        if (ExerciseAnswerCardProvider.getInstances().getAnswers().size() > 0) {
                            showProgressDialog();
                            exercisePresenter.saveAnswers(taskId, usedTime);
                        } else {
                            finish();
                        }
                    }
                })
                .show();
    }

    private void startTimer() {
        // Removing first keeps a single pending tick, even when startTimer is called again before
        // the previous one fires.
        handler.removeCallbacks(timerRunnable);
        handler.postDelayed(timerRunnable, 1000);
    }

    private void stopTimer() {
        handler.removeCallbacks(timerRunnable);
    }

    private boolean hasAnswers() {
        for (Map.Entry<Integer, SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity> entry :
                ExerciseAnswerCardProvider.getInstances().getAnswers().entrySet()) {
            // An answer counts when it has at least one chosen answer or at least one attached
            // photo.
            if (entry.getValue().getStudentAnswer().size() > 0 || entry.getValue().getAnswerPhotoCount() > 0) {
                return true;
            }
        }
        return false;
    }

    private void showPauseDialog() {
        String title = getResources().getString(R.string.text_pause_time_title);
        String message = getResources().getString(R.string.text_pause_time);
        new MaterialDialog.Builder(this).title(title)
                .titleColor(ContextCompat.getColor(mContext, R.color.blue))
                .contentColor(ContextCompat.getColor(mContext, R.color.black_light))
                .positiveColor(ContextCompat.getColorStateList(mContext, R.color.primary_text_selector))
                .negativeColor(ContextCompat.getColorStateList(mContext, R.color.primary_text_selector))
                .content(message)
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

    private void showMoreMenu() {
        MenuPopupWindow menuPopup = new MenuPopupWindow();
        // A null menu, on the answer-card page or for an entry without a question, means no popup
        // is shown.
        if (buildMoreMenu() == null) {
            return;
        }
        menuPopup.show(this, mToolbar, buildMoreMenu());
        menuPopup.setMenuItemListener(new MenuPopupWindow.MenuItemListener() {
            @Override
            public void onMenuItemClick(int position, PopupWindowMenuEntity menuItem) {
                SchoolWorkExerciseEntity.ResultEntity result = sections.get(currentPage).t;
                // Position 0 is the favorite entry, toggled by the current stored flag; the
                // progress dialog is closed by the favorite callbacks.
                if (position == 0) {
                    if (result.isStored()) {
                        showProgressDialog();
                        long exerciseId = result.getExerciseId();
                        favoritePresenter.cancelFavorite(taskId, exerciseId);
                    } else {
                        showProgressDialog();
                        long exerciseId = result.getExerciseId();
                        favoritePresenter.addFavorite(taskId, exerciseId);
                    }
                } else {
                    long exerciseId = result.getExerciseId();
                    // The share URL is built from the exercise id and the id of its first
                    // question.
                    long questionId = result.getQuestion().get(0).getQuestionId();
                    ShareDialog.newInstance(String.format(ApiUrls.SHARE_EXERCISE_URL, exerciseId, questionId),
                            shareLink, shareTitle, shareContent, 0)
                            .show(getSupportFragmentManager(), "shareDialog");
                }
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    private void exitExercise() {
        if (questionCount > 0 && hasAnswers()) {
            showExitDialog();
        } else {
            finish();
        }
    }

    private List<PopupWindowMenuEntity> buildMoreMenu() {
        List<PopupWindowMenuEntity> mMenuEntities = new ArrayList<>();
        PopupWindowMenuEntity menuEntity = new PopupWindowMenuEntity();
        // currentPage equal to the section count is the answer-card page, which has no question to
        // favorite.
        if (sections.size() == currentPage) {
            return null;
        }
        SchoolWorkExerciseEntity.ResultEntity currentQuestion = sections.get(currentPage).t;
        if (currentQuestion == null) {
            return null;
        }
        if (currentQuestion.isStored()) {
            menuEntity.setIcon(R.drawable.ic_favorite_yellow);
            menuEntity.setName(getString(R.string.action_cancel_favorite));
        } else {
            menuEntity.setIcon(R.drawable.ic_favorite_white);
            menuEntity.setName(getString(R.string.action_favorite));
        }
        // The list holds a single favorite entry whose icon and label show whether the question is
        // already stored.
        mMenuEntities.add(menuEntity);
        return mMenuEntities;
    }

    private void updateMenuState() {
        if (answerItem != null) {
            answerItem.setEnabled(answerEnabled);
        }
        if (draftItem != null) {
            // Header pages always disable draft and more; question pages follow answerEnabled.
            if (headerPage == true) {
                draftItem.setEnabled(false);
            } else {
                draftItem.setEnabled(answerEnabled);
            }
        }
        if (moreItem != null) {
            if (headerPage == true) {
                moreItem.setEnabled(false);
            } else {
                moreItem.setEnabled(answerEnabled);
            }
        }
    }

    private void onTimerTick() {
        // Each tick adds one second and then schedules the next, so counting continues until
        // stopTimer removes the runnable.
        usedTime++;
        if (timeItem != null) {
            timeItem.setTitle(ImageUrlUtils.formatTime(usedTime));
        }
        startTimer();
    }

    private class ExercisePagerAdapter extends FragmentStatePagerAdapter {
        public ExercisePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Adds one page for the answer card after all sections, but only once data exists; an
            // empty or unloaded list gives zero pages.
            return questionCount > 0 ? questionCount + 1 : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // The last index is the answer card, and every other index maps to sections, either a
            // question page or a type-description page.
            if (position == questionCount) {
                return SchoolWorkAnswerCardFragment.newInstance(taskName);
            }
            if (!sections.get(position).isHeader) {
                return SchoolWorkExerciseFragment.newInstance(sections.get(position).t, taskName);
            } else {
                String secHeader = sections.get(position).header;
                return ExerciseTypeDescFragment.newInstance(taskName, secHeader, position);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Question and answer-card fragments return POSITION_NONE, so notifyDataSetChanged
            // recreates them; description fragments keep the base result.
            if (object.getClass().getName().equals(SchoolWorkExerciseFragment.class.getName()) ||
                    object.getClass().getName().equals(SchoolWorkAnswerCardFragment.class.getName())) {
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public Parcelable saveState() {
            // Only the per-fragment state array is cleared on API 24 and later; the rest of the
            // base bundle is kept, so restored pages are rebuilt through getItem.
            if (Build.VERSION.SDK_INT >= 24) {
                Bundle bundle = (Bundle) super.saveState();
                if (bundle != null) {
                    bundle.putParcelableArray("states", null); // Never maintain any states from the base class, just null it out
                }
                return bundle;
            } else {
                return super.saveState();
            }
        }
    }

    @Override
    protected void onNetChange(NetUtils.NetType netWorkState) {

    }

    /**
     * 将试题列表按照所属的题型分类
     */
    public List<SchoolWorkExamExerciseSection> splitSections(String sectionTitle, List<SchoolWorkExerciseEntity.ResultEntity> questions) {
        List<SchoolWorkExamExerciseSection> samples = new ArrayList<>();
        String prevHeader = sectionTitle; //上一个题目所属的题型
        // If the first question already matches the given title, no leading header is added;
        // otherwise one is added for the first question's type.
        if (questions.get(0).getExerciseTypeName().equals(sectionTitle)) {
            for (int i = 0, size = questions.size(); i < size; i++) {
                prevHeader = appendSection(prevHeader, questions.get(i), samples);
            }
        } else {
            prevHeader = questions.get(0).getExerciseTypeName();
            samples.add(new SchoolWorkExamExerciseSection(true, prevHeader));
            for (int i = 0, size = questions.size(); i < size; i++) {
                prevHeader = appendSection(prevHeader, questions.get(i), samples);
            }
        }
        return samples;
    }


    /**
     * 试题所属的题型分类规则
     */
    private String appendSection(String prevHeader, SchoolWorkExerciseEntity.ResultEntity item, List<SchoolWorkExamExerciseSection> samples) {
        // Example: types A, A, B give header A, A1, A2, header B, B1, since a new type adds a
        // header and then re-runs with that type as prevHeader.
        if (item.getExerciseTypeName().equals(prevHeader)) {
            samples.add(new SchoolWorkExamExerciseSection(item));
        } else {
            prevHeader = item.getExerciseTypeName();
            samples.add(new SchoolWorkExamExerciseSection(true, prevHeader));
            // The recursive call always matches the new header on its second pass, so it adds the
            // question and recurses no further.
            appendSection(prevHeader, item, samples);
        }
        return prevHeader;
    }
}
