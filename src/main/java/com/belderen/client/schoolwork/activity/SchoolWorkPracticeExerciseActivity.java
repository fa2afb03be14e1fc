/*
 * Runs a timed after-school practice session. Setup creates both presenters with this view; the
 * presenter fields are assigned only through setExercisePresenter and setFavoritePresenter. It
 * then fetches questions either from a history record or by task type, and pages them in a
 * ViewPager whose extra last page is the answer card. A one-second handler loop counts usedTime,
 * which is sent with a save when the user leaves or with a commit raised as an event from the
 * answer card. Answers live in the ExerciseAnswerCardProvider singleton, which is cleared on
 * create and destroy and decides whether leaving asks to save; save results always finish the
 * screen, while only a successful commit does.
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
import com.belderen.client.analysis.event.TaskUsedTimeEvent;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.library.prefs.PhotoTipsPrefs;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.mine.model.entity.PopupWindowMenuEntity;
import com.belderen.client.mine.ui.activity.MenuPopupWindow;
import com.belderen.client.practice.activity.DrawingBoardActivity;
import com.belderen.client.practice.activity.PracticeReportActivity;
import com.belderen.client.practice.contract.FavoriteContract;
import com.belderen.client.practice.presenter.FavoriteExercisePresenter;
import com.belderen.client.schoolwork.contract.ExerciseContract;
import com.belderen.client.schoolwork.fragment.SchoolWorkAnswerCardFragment;
import com.belderen.client.schoolwork.fragment.SchoolWorkExerciseFragment;
import com.belderen.client.schoolwork.model.entity.ExerciseAnswerCardProvider;
import com.belderen.client.schoolwork.model.entity.SchoolWorkAnswerCardEntity;
import com.belderen.client.schoolwork.model.entity.SchoolWorkExerciseEntity;
import com.belderen.client.schoolwork.presenter.SchoolWorkExercisePresenter2;
import com.belderen.client.toolbox.dialog.PracticeTipsDialog;
import com.belderen.client.toolbox.dialog.ShareDialog;
import com.belderen.client.toolbox.utils.ImageUrlUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @Description: 课后练习界面
 */

public class SchoolWorkPracticeExerciseActivity extends BaseActivity
        implements FavoriteContract.FavoriteExerciseView, ExerciseContract.ExerciseView, PracticeTipsDialog.PracticeTipsListener {
    @BindView(R.id.tv_commit_status)
    TextView mTvCommitStatus;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private int subjectCode;
    private String subjectName;
    private int taskTypeCode;
    private String taskName;
    private long taskId;
    /**
     * Seconds spent, seeded from the used_time argument and raised by one on each timer tick. It
     * is shown in the time item and sent with saves, commits and the save-success event.
     */
    private int usedTime;
    /**
     * Index of the selected page, set by onPageSelected. It equals questionCount while the answer
     * card page is shown, so buildMenuEntities and the favourite callbacks check it against the
     * list size before indexing exerciseResults.
     */
    private int currentPosition;
    /**
     * Number of loaded questions. It stays zero until onExercisesLoaded runs, which keeps the
     * pager empty and lets back and home leave without the exit dialog.
     */
    private int questionCount;
    private long materialId;
    private long knowledgeId;
    private int listPosition;

    //启用ActionBar MenuItem
    private boolean menuEnabled = false;
    private MenuItem timeItem;
    private MenuItem answerItem;
    private MenuItem draftItem;
    private MenuItem moreItem;
    private ExercisePagerAdapter pagerAdapter;

    private String shareUrl;
    private String shareTitle;
    private String shareContent;

    private ExerciseContract.ExercisePresenter exercisePresenter;
    private FavoriteContract.FavoriteExercisePresenter favoritePresenter;
    private List<SchoolWorkExerciseEntity.ResultEntity> exerciseResults;
    /**
     * Non-empty when a history record is reopened. In that case questions come from
     * fetchHistoryExercises, and the taskId argument is kept instead of the id returned with the
     * questions.
     */
    private String history;
    private int exerciseCount;

    @Override
    public boolean handleMessage(Message msg) {
        // Code 10086 is the one timerRunnable sends; it is consumed here to advance the clock, and
        // any other message goes to the superclass.
        if (msg.what == 10086) {
            onTimerTick();
            return true;
        }
        return super.handleMessage(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears answers left in the shared provider by an earlier session, because hasAnswers and
        // the exit dialog read them from there.
        ExerciseAnswerCardProvider.getInstances().dispose();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies menuEnabled to the answer, draft and more items, which stay null until the
        // options menu has been created.
        updateMenuState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ExerciseAnswerCardProvider.getInstances().dispose();
        // Removing the pending tick stops onTimerTick from running after destruction.
        stopTimer();
        if (this.exercisePresenter != null) {
            this.exercisePresenter.unsubscribe();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schoolwork_exercise;
    }

    @Override
    protected void parseArguments(Bundle args) {
        //科目代码
        subjectCode = args.getInt("subject_code");
        //科目名称
        subjectName = args.getString("subject_name");
        //任务类型代码
        taskTypeCode = args.getInt("task_type_code");
        //任务名称
        taskName = args.getString("task_name");
        //教材id
        materialId = args.getLong("material_id");
        //知识点id
        knowledgeId = args.getLong("knowledge_id");
        //任务ID
        taskId = args.getLong("task_id");
        //任务用时
        usedTime = args.getInt("used_time");
        //任务列表某一项的位置
        listPosition = args.getInt("list_position");
        //历史记录
        history = args.getString("history");
        //历史记录上传的题目个数
        exerciseCount = args.getInt("exercise_Count");
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEvent(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 826) {
            //下一题
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mViewPager != null) {
                        // Runs 300 ms later, when the view may already be unbound, hence the null
                        // check. On the last page the increment points past the end, and ViewPager
                        // clamps it to the last page.
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                    }
                }
            }, 300);
        } else if (eventCenter.getEventCode() == 856) {
            //提交答案卡
            showProgressDialog();
            // Sends the accumulated usedTime with the commit. The outcome returns through
            // onCommitSuccess, onCommitNetworkError or onCommitFailure, each of which closes the
            // progress dialog.
            this.exercisePresenter.commitExercise(taskId, taskTypeCode, usedTime);
        } else if (eventCenter.getEventCode() == 866) {
            //答案卡跳转到具体的某道题
            final SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity entity = (SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity) eventCenter.getData();
            int index = entity.getTaskExerciseIndex();
            // Answer card indexes start at one while pages start at zero, so index 3 selects page
            // 2.
            mViewPager.setCurrentItem(index - 1, true);
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Re-posts the chosen entity as event 876 after the 300 ms delay, so
                    // subscribers receive it once the page has been switched.
                    EventBus.getDefault().post(new EventCenter(876, entity));
                }
            }, 300);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return mViewPager;
    }

    @Override
    protected void initViewsAndEvents() {
        setupViews();
    }

    @Override
    protected void onNetChange(NetUtils.NetType type) {

    }

    @Override
    protected void initContent() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_practice_exercise, menu);
        timeItem = menu.findItem(R.id.action_time);
        answerItem = menu.findItem(R.id.action_answer);
        draftItem = menu.findItem(R.id.action_draft);
        moreItem = menu.findItem(R.id.action_more);
        if (timeItem != null) {
            // Stays disabled until onExercisesLoaded enables it. It is titled with the starting
            // usedTime, which is non-zero when the used_time argument carries earlier time.
            timeItem.setEnabled(false);
            timeItem.setTitle(ImageUrlUtils.formatTime(usedTime));
        }
        updateMenuState();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_time:
                //练习计时
                stopTimer();
                showPauseDialog();
                return true;
            case R.id.action_answer:
                //答题卡
                Bundle bundle = new Bundle();
                bundle.putString("task_name", this.taskName);
                readyGo(SchoolWorkAnswerCardActivity.class, bundle);
                overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
                return true;
            case R.id.action_draft:
                //草稿
                readyGo(DrawingBoardActivity.class);
                overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
                return true;
            case R.id.action_more:
                //更多
                showMoreMenu();
                return true;
            case android.R.id.home:
                //返回
                exitExercise();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Leaving with at least one non-empty answer asks first. Otherwise the activity closes at
        // once, including while questions are still loading and questionCount is zero.
        if (questionCount > 0 && hasAnswers()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void setupViews() {
        // fetchExercises at the end of this method calls exercisePresenter directly, so the
        // presenter must have been set through setExercisePresenter by the time construction
        // returns.
        new SchoolWorkExercisePresenter2(this);
        new FavoriteExercisePresenter(this);
        //初始化ToolBar
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        //初始化底部自动提交文案
        mTvCommitStatus.setVisibility(View.GONE);
        //创建ViewPager的Adapter
        pagerAdapter = new ExercisePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        //监听翻页器
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //position = 最后一页 && positionOffset = 0 && positionOffsetPixels = 0时，关闭MenuItems
                if (position == questionCount && positionOffset == 0 && positionOffsetPixels == 0) {
                    menuEnabled = false;
                    updateMenuState();
                } else {
                    menuEnabled = true;
                    updateMenuState();
                }
            }

            @Override
            public void onPageSelected(int position) {
                //当前页的位置
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //显示加载
        showLoading();

        //拉取试题
        fetchExercises(taskTypeCode);
    }

    @Override
    public void showShareInfo(String shareUrl, String codes, String shareHeader) {
        // Keeps the share URL for the share dialog; the title and content always come from fixed
        // string resources.
        this.shareUrl = shareUrl;
        this.shareTitle = getString(R.string.text_exercise_share_title);
        this.shareContent = getString(R.string.text_exercise_share_content);
    }

    @Override
    public void onExercisesLoaded(long taskId, List<SchoolWorkExerciseEntity.ResultEntity> result) {
        if (timeItem != null) {
            timeItem.setEnabled(true);
        }
        hideLoading();
        //初始化试题列表
        exerciseResults = result;
        //题数
        questionCount = exerciseResults.size();
        // For a fresh task, the id returned with the questions replaces the argument and is used
        // for the later save, commit, favourite and report calls.
        if (TextUtils.isEmpty(history))
            this.taskId = taskId;
        // The adapter reports POSITION_NONE for every page fragment, so this rebuilds all pages
        // from the new list, plus the answer card page.
        pagerAdapter.notifyDataSetChanged();
        // The tips dialog can appear only for a fresh task of type 12, when the preference allows
        // it and the activity is in the foreground. In that case the clock starts from
        // onTipsDismissed instead of here.
        if (TextUtils.isEmpty(history) && taskTypeCode == 12) {
            if (PhotoTipsPrefs.getInstance().isShowPracticeTips() && this.mIsForeground) {
                PracticeTipsDialog dialog = PracticeTipsDialog.newInstance(taskTypeCode);
                dialog.show(getSupportFragmentManager(), "practiceTips");
            } else {
                //开始计时
                startTimer();
            }
        } else {
            //开始计时
            startTimer();
        }
    }

    @Override
    public void onExercisesEmpty(String s) {
        toggleShowEmpty(true, R.drawable.ic_blank_wrong, s, null);
    }

    @Override
    public void onExercisesLoadError(int code, String msg) {
        // The retry shows loading again and repeats the same fetch path, history or task type.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                fetchExercises(taskTypeCode);
            }
        });
    }

    @Override
    public void onExercisesNetworkError() {
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                fetchExercises(taskTypeCode);
            }
        });
    }

    @Override
    public void onSaveSuccess(String s) {
        //通知其他页面保存结果
        EventBus.getDefault().post(new EventCenter(356, new TaskUsedTimeEvent(listPosition, usedTime)));
        //弹出提示
        showToast(R.string.text_save_success);
        //结束加载提示
        dismissProgressDialog();
        //退出界面
        finish();
    }

    @Override
    public void onSaveNetworkError() {
        //网络错误
        showToast(R.string.error_network);
        //结束加载提示
        dismissProgressDialog();
        //退出界面
        finish();
    }

    @Override
    public void onSaveFailure(int code, String msg) {
        //弹出提示
        showToast(R.string.text_save_failure);
        //结束加载提示
        dismissProgressDialog();
        //退出界面
        finish();
    }

    @Override
    public void onCommitSuccess(String msg) {
        //结束加载提示
        dismissProgressDialog();
        //返回作业界面，更新任务列表状态
        EventBus.getDefault().post(new EventCenter(366, this.listPosition));
        //其他刷新一些数据
        EventBus.getDefault().post(new EventCenter(466, this.subjectCode));
        //报告界面参数
        Bundle bundle = new Bundle();
        bundle.putLong("task_id", this.taskId);
        bundle.putInt("subject_code", this.subjectCode);
        bundle.putInt("task_type_code", this.taskTypeCode);
        //启动报告界面
        readyGo(PracticeReportActivity.class, bundle);
        //退出界面
        finish();
    }

    @Override
    public void onCommitNetworkError() {
        //结束加载提示
        dismissProgressDialog();
        //网络错误
        showToast(R.string.error_network);
    }

    @Override
    public void onCommitFailure(int code, String msg) {
        dismissProgressDialog();
        //其他错误
        showToast(msg);
    }

    @Override
    public void setExercisePresenter(ExerciseContract.ExercisePresenter presenter) {
        this.exercisePresenter = presenter;
    }

    @Override
    public void onFavoriteSuccess(String msg) {
        dismissProgressDialog();
        // Skips the update and the toast while the answer card page is selected, where
        // currentPosition equals the list size.
        if (this.exerciseResults.size() > this.currentPosition) {
            this.exerciseResults.get(this.currentPosition).setStored(true);
            showToast(msg);
        }
    }

    @Override
    public void onFavoriteFailure(int code, String msg) {
        //结束加载提示
        dismissProgressDialog();
        //Toast
        showToast(msg);
    }

    @Override
    public void onCancelFavoriteSuccess(String msg) {
        dismissProgressDialog();
        if (this.exerciseResults.size() > this.currentPosition) {
            this.exerciseResults.get(this.currentPosition).setStored(false);
            showToast(msg);
        }
    }

    @Override
    public void onCancelFavoriteFailure(int code, String msg) {
        //结束加载提示
        dismissProgressDialog();
        //Toast
        showToast(msg);
    }

    @Override
    public void onFavoriteNetworkError() {
        dismissProgressDialog();
        showToast(R.string.error_network);
    }

    @Override
    public void setFavoritePresenter(FavoriteContract.FavoriteExercisePresenter presenter) {
        this.favoritePresenter = presenter;
    }

    //练习贴士消失后，开始计时
    @Override
    public void onTipsDismissed() {
        //继续计时
        startTimer();
    }

    private void fetchExercises(int taskTypeCode) {
        // A history record takes priority over the task type. Otherwise types 11 and 15 fetch by
        // knowledge point, 12 by textbook for the logged-in student and 17 as a custom set; any
        // other type sends no request.
        if (!TextUtils.isEmpty(history)) {
            //历史记录
            this.exercisePresenter.fetchHistoryExercises(taskId, 1, exerciseCount, taskName);
        } else {
            switch (taskTypeCode) {
                case 11:
                case 15:
                    //按知识点获取练习
                    this.exercisePresenter.fetchKnowledgeExercises(subjectCode, knowledgeId, this.taskTypeCode, taskName);
                    break;
                case 12:
                    int studentId = mApplication.getUserInfo().getStudentId();
                    //按教材获取练习
                    this.exercisePresenter.fetchMaterialExercises(studentId, subjectCode, materialId, taskName);
                    break;
                case 17:
                    this.exercisePresenter.fetchCustomExercises(subjectCode, taskName);
                    break;
                default:
                    break;
            }
        }
    }

    private void showExitDialog() {
        String text = getResources().getString(R.string.text_exit_homework_exercise);
        new MaterialDialog.Builder(this)
                .content(text)
                .titleColor(ContextCompat.getColor(mContext, R.color.blue))
                .positiveColor(ContextCompat.getColorStateList(mContext, R.color.primary_text_selector))
                .negativeColor(ContextCompat.getColorStateList(mContext, R.color.primary_text_selector))
                .positiveText(R.string.btn_ok)
                .negativeText(R.string.btn_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Saves only if the provider holds at least one entry; with none the
                        // activity simply closes. The negative button has no callback, so
                        // cancelling just returns to the session.
                        if (ExerciseAnswerCardProvider.getInstances().getAnswers().size() > 0) {
                            showProgressDialog();
                            //保存练习
                            exercisePresenter.saveExercise(taskId, usedTime);
                        } else {
                            finish();
                        }
                    }
                })
                .show();
    }

    private void startTimer() {
        // Removing any queued tick before posting keeps a single chain running, so calling this
        // twice still advances the clock only once per second.
        this.timerHandler.removeCallbacks(this.timerRunnable);
        this.timerHandler.postDelayed(this.timerRunnable, 1000L);
    }

    private void stopTimer() {
        this.timerHandler.removeCallbacks(this.timerRunnable);
    }

    /**
     * 是否存在答案
     */
    private boolean hasAnswers() {
        Map<Integer, SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity> answers = ExerciseAnswerCardProvider.getInstances().getAnswers();
        Iterator<Map.Entry<Integer, SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity>> iterator = answers.entrySet().iterator();
        // Returns true at the first entry whose student answer list is non-empty. An empty map, or
        // entries whose lists are all empty, give false.
        while (iterator.hasNext()) {
            Map.Entry<Integer, SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity> next = iterator.next();
            SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity entity = next.getValue();
            if (entity.getStudentAnswer().size() > 0) {
                return true;
            }
        }
        return false;
    }

    private void showPauseDialog() {
        //时间暂停
        String title = getResources().getString(R.string.text_pause_time_title);
        final String content = getResources().getString(R.string.text_pause_time);
        // The dialog is not cancelable, so back presses and outside taps cannot close it. The
        // continue button is the only way out, and it restarts the timer that was stopped when the
        // time item was tapped.
        new MaterialDialog.Builder(this)
                .title(title)
                .titleColor(ContextCompat.getColor(mContext, R.color.blue))
                .contentColor(ContextCompat.getColor(mContext, R.color.black_light))
                .positiveColor(ContextCompat.getColorStateList(mContext, R.color.primary_text_selector))
                .negativeColor(ContextCompat.getColorStateList(mContext, R.color.primary_text_selector))
                .content(content)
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
        MenuPopupWindow menuPopupWindow = new MenuPopupWindow();
        // buildMenuEntities returns null on the answer card page, where there is no current
        // question to favourite or share, so no popup is shown.
        if (buildMenuEntities() == null) {
            return;
        }
        menuPopupWindow.show(this, mToolbar, buildMenuEntities());
        menuPopupWindow.setMenuItemListener(new MenuPopupWindow.MenuItemListener() {
            @Override
            public void onItemClick(int itemId, PopupWindowMenuEntity entity) {
                // Item 0 toggles the current question's favourite state according to isStored; the
                // favourite callbacks flip isStored and close the progress dialog. Any other item
                // opens the share dialog with a URL built from the exercise id and the id of the
                // question's first entry.
                if (itemId == 0) {
                    if (exerciseResults.get(currentPosition).isStored()) {
                        showProgressDialog();
                        final long exerciseId = exerciseResults.get(currentPosition).getExerciseId();
                        favoritePresenter.cancelFavorite(taskId, exerciseId);
                    } else {
                        showProgressDialog();
                        long exerciseId = exerciseResults.get(currentPosition).getExerciseId();
                        favoritePresenter.addFavorite(taskId, exerciseId);
                    }
                } else {
                    long exerciseId = exerciseResults.get(currentPosition).getExerciseId();
                    long questionId = exerciseResults.get(currentPosition).getQuestion().get(0).getQuestionId();
                    ShareDialog.newInstance(String.format(ApiUrls.EXERCISE_SHARE_URL, exerciseId, questionId), shareUrl, shareTitle, shareContent, 0)
                            .show(getSupportFragmentManager(), "shareDialog");
                }
            }

            @Override
            public void onDismiss() {
                //popupWindow完全隐藏
            }
        });
    }

    /**
     * Applies the same rule as onBackPressed, for the toolbar home button.
     */
    private void exitExercise() {
        //作业未保存，存在草稿
        if (questionCount > 0 && hasAnswers()) {
            showExitDialog();
        } else {
            //退出本界面
            finish();
        }
    }

    /**
     * Built with this activity as its callback, so messages sent to it reach handleMessage on the
     * thread that created the activity.
     */
    Handler timerHandler = new Handler(this);
    /**
     * startTimer posts this with a one-second delay. It only sends message 10086 and leaves the
     * counting to onTimerTick.
     */
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            timerHandler.sendEmptyMessage(10086);
        }
    };

    private List<PopupWindowMenuEntity> buildMenuEntities() {
        List<PopupWindowMenuEntity> entities = new ArrayList<>();
        PopupWindowMenuEntity entity = new PopupWindowMenuEntity();
        // Returns null when currentPosition points at the answer card, one past the last question.
        // Otherwise it builds one favourite entry whose icon and label reflect the current stored
        // state.
        if (exerciseResults.size() == this.currentPosition) {
            return null;
        }
        SchoolWorkExerciseEntity.ResultEntity resultEntity = exerciseResults.get(this.currentPosition);
        if (resultEntity == null)
            return null;
        if (resultEntity.isStored()) {
            entity.setIcon(R.drawable.ic_favorite_yellow);
            entity.setName(getString(R.string.action_cancel_favorite));
        } else {
            entity.setIcon(R.drawable.ic_favorite_white);
            entity.setName(getString(R.string.action_favorite));
        }
        entities.add(entity);
        return entities;
    }

    private void updateMenuState() {
        if (answerItem != null) {
            answerItem.setEnabled(menuEnabled);
        }
        if (draftItem != null) {
            draftItem.setEnabled(menuEnabled);
        }
        if (moreItem != null) {
            moreItem.setEnabled(menuEnabled);
        }
    }

    /**
     * 时间更新
     */
    private void onTimerTick() {
        // Each tick adds one second, refreshes the time label and schedules the next tick, so the
        // clock keeps running until stopTimer removes the pending runnable.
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
            //最后一页为答题卡
            return questionCount > 0 ? questionCount + 1 : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Page index questionCount is the answer card; every lower index maps directly to the
            // same index in exerciseResults.
            if (position == questionCount) {
                return SchoolWorkAnswerCardFragment.newInstance(taskName);
            }
            return SchoolWorkExerciseFragment.newInstance(exerciseResults.get(position), taskName);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for both fragment types makes notifyDataSetChanged recreate
            // every page instead of keeping fragments built from an older list.
            if (object.getClass().getName().equals(SchoolWorkExerciseFragment.class.getName())
                    || object.getClass().getName().equals(SchoolWorkAnswerCardFragment.class.getName())) {
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public Parcelable saveState() {
            if (Build.VERSION.SDK_INT < 24) {
                return super.saveState();
            }
            return (Bundle) super.saveState();
        }
    }
}
