/*
 * Shows the post-exam analysis of a task's exercises as a ViewPager with one page per exercise.
 * The exercise presenter loads exercises in groups of 100, keyed from 1; getGroupIndex and
 * getItemIndex turn a pager position into a group key and an index within that group. The
 * constructed presenters hand themselves back through setPresenter and setFavoritePresenter.
 * setupViews then requests the first group, and onExerciseCountLoaded sizes the pager, enables the
 * action icons and jumps to the requested start position if there is one. The pager adapter
 * requests any group that is still missing when a page for it is built. Favorite, share,
 * answer-sheet, feedback and tutor clicks all look up the entity under currentPosition and then
 * start a presenter call or another screen. onActivityResult handles the replies from the answer
 * sheet and from the tutor request.
 */
package com.belderen.client.analysis.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belderen.client.R;
import com.belderen.client.analysis.b.AnalysisExerciseContract;
import com.belderen.client.analysis.presenter.AnalysisExercisePresenterImpl;
import com.belderen.client.analysis.fragment.AnalysisExerciseFragment;
import com.belderen.client.analysis.model.AnalysisDataManager;
import com.belderen.client.analysis.model.entity.AnalysisExerciseEntity;
import com.belderen.client.favoritenoteerror.activity.FeedbackActivity;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.practice.contract.FavoriteContract;
import com.belderen.client.practice.presenter.FavoriteExercisePresenter;
import com.belderen.client.toolbox.dialog.ShareDialog;
import com.belderen.client.tutor.activity.RequestTutorActivity;
import com.belderen.client.tutor.activity.TutorDetailActivity;

import org.greenrobot.eventbus.EventBus;

/**
 *  练习详情 - 考后分析
 */
@Route(path = "/app/AnalysisExerciseActivity")
public class AnalysisExerciseActivity extends BaseActivity
                    implements AnalysisExerciseContract.ExerciseView,
                        FavoriteContract.FavoriteExerciseView {


    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.iv_favorite)
    ImageView mIvFavorite;
    @BindView(R.id.iv_answer_sheet)
    ImageView mIvAnswerSheet;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.iv_feedback)
    ImageView mIvFeedback;
    @BindView(R.id.fab_tutor)
    ImageView mIvTutor;

    /**
     * Set by FavoriteExercisePresenter's constructor through setFavoritePresenter; it stays null
     * until setupViews has run.
     */
    private FavoriteContract.FavoriteExercisePresenter favoritePresenter;
    /**
     * Set through setPresenter when the presenter is constructed in setupViews; every group lookup
     * in this class goes through it.
     */
    private AnalysisExerciseContract.AnalysisExercisePresenter exercisePresenter;

    private ExercisePagerAdapter pagerAdapter;

    private String taskName;
    /**
     * collapsed, single and wrong are passed unchanged to every AnalysisExerciseFragment; wrong
     * also selects the knowledge-group loading path in place of the task path.
     */
    private boolean collapsed;
    private boolean single;
    private boolean wrong;
    private boolean offline;
    private boolean complete;
    /**
     * Starts as true, which makes setupViews hide the favorite icon.
     */
    boolean favoriteHidden = true;
    private long taskId;
    private long userId;
    private int analysisType;

    /**
     * The pager position that is showing now. It is first read from the arguments as the start
     * position and then kept in step by onPageSelected.
     */
    private int currentPosition;
    /**
     * Stays 0 until onExerciseCountLoaded, so the pager shows no pages until then.
     */
    private int exerciseCount;
    /**
     * Position inside the exercise to scroll to once the start page is shown; it is sent along
     * with event 566.
     */
    private int exercisePosition;
    /**
     * Set only when the screen opens past page 0, so that onExerciseCountLoaded moves the pager
     * there once the count is known.
     */
    private boolean pendingScroll;

    private String subjectName;
    private int subjectCode;
    private long knowledgeId;
    private long createTime;
    private boolean isWrongMode() {
        return wrong;
    }

    @Override
    protected void readArguments(Bundle args) {
        // A missing key reads as null, false or 0 here. With positionInTask absent, the screen
        // opens at page 0 with no pending scroll.
        taskName = args.getString("taskName");
        collapsed = args.getBoolean("isCollapse");
        single = args.getBoolean("isSingle");
        wrong = args.getBoolean("isWrong");
        offline = args.getBoolean("isOffline");
        complete = args.getBoolean("isComplete");
        taskId = args.getLong("taskId");
        userId = args.getLong("userId");
        analysisType = args.getInt("analysisType");
        currentPosition = args.getInt("positionInTask");
        exercisePosition = args.getInt("positionInExercise");

        subjectCode = args.getInt("subjectCode");
        subjectName = args.getString("subjectName");
        createTime = args.getLong("createTime");
        // The id is read from the key "knowledgeKd" and passed to loadKnowledgeGroup.
        knowledgeId = args.getLong("knowledgeKd");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears the shared AnalysisDataManager singleton both here and in onDestroy, so this
        // screen begins and ends with an empty store.
        AnalysisDataManager.getInstance().clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The presenter is null if the activity is destroyed before setupViews has run.
        if (exercisePresenter != null) {
            exercisePresenter.destroy();
        }
        AnalysisDataManager.getInstance().clear();
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_analysis_task_exercise;
    }

    @Override
    protected View getContentView() {
        // Used by the base class as the view that loading, empty and error states act on.
        return mViewPager;
    }

    @Override
    protected void initViews() {
        setupViews();
    }

    @Override
    protected void onReload() {

    }

    private void setupViews() {
        //绑定Presenters 和 View，Presenter 通过 setPresenter 回传
        if (isWrongMode()) {
            // The wrong-answer presenter is built without task, user or analysis type; it loads by
            // subject, knowledge id and create time.
            new AnalysisExercisePresenterImpl(this);
        } else {
            new AnalysisExercisePresenterImpl(taskId,userId,analysisType,this);
        }
        new FavoriteExercisePresenter(this);

        //init toolbar and viewpager
        setSupportActionBar(mToolbar);
        pagerAdapter = new ExercisePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // ViewPager does not call onPageSelected for the first page shown, which is why
        // onExerciseCountLoaded refreshes the icons for page 0 itself.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                //更新收藏状态
                int groupIndex = getGroupIndex(currentPosition);
                // If the group for this page has not loaded yet, or the group is shorter than the
                // index, the favorite and tutor icons keep their previous state.
                if (exercisePresenter.getExerciseGroups().indexOfKey(groupIndex) >= 0) {
                    int subIndex = getItemIndex(currentPosition);
                    if (exercisePresenter.getExerciseGroups().get(groupIndex).size() > subIndex) {
                        AnalysisExerciseEntity.ResultEntity entity = exercisePresenter.getExerciseGroups()
                                .get(groupIndex)
                                .get(subIndex);

                        setFavoriteSelected(entity.isStored());

                        //辅导情况
                        int tutorStatus = entity.getTutorialflag();
                        updateTutorIcon(tutorStatus);

                        //是否有老师
                        entity.isHasTeacher();
                    }
                }
            }
        });

        //是否可以进行操作
        setActionsEnabled(false);

        showLoading();
        if (isWrongMode()) {
            mIvFavorite.setVisibility(View.GONE);
            mIvTutor.setVisibility(View.GONE);

            // Wrong-answer mode always starts from group 1, the key that page 0 maps to, whatever
            // start position was passed in.
            exercisePresenter.loadKnowledgeGroup(subjectCode,knowledgeId,createTime,1);
        } else {
            if (currentPosition > 0) {
                // Page 0 is already the pager's default, so a scroll is only needed for a later
                // start page.
                pendingScroll = true;
            }
            // Loads the group that holds the start page; for example, positionInTask 150 loads
            // group 2, in which the page is item 50.
            int groupIndex = getGroupIndex(currentPosition);
            exercisePresenter.loadGroup(groupIndex);
        }

        if (favoriteHidden) mIvFavorite.setVisibility(View.GONE);
    }

    /**
     * The null checks let this run even when views are not bound. The share icon is hidden on
     * every call, whatever enable is.
     */
    private void setActionsEnabled(boolean enable) {
        if (mIvFavorite != null) {
            mIvFavorite.setEnabled(enable);
        }
        if (mIvShare != null) {
            mIvShare.setEnabled(enable);
            mIvShare.setVisibility(View.GONE);
        }
        if (mIvAnswerSheet != null) {
            mIvAnswerSheet.setEnabled(enable);
        }
        if (mIvFeedback != null) {
            mIvFeedback.setEnabled(enable);
        }
    }

    private void setFavoriteSelected(boolean favorite) {
        if (mIvFavorite != null) {
            mIvFavorite.setSelected(favorite);
        }
    }

    private void updateTutorIcon(int tutorialStatus) {
        // 0 offers a tutor request, 1 shows tutoring in progress and 2 shows a finished tutorial.
        // Any other value leaves the icon as it was.
        if (tutorialStatus == 0) {
            mIvTutor.setImageResource(R.drawable.ic_tutor_request);
        } else if (tutorialStatus == 1) {
            mIvTutor.setImageResource(R.drawable.ic_tutoring);
        } else if (tutorialStatus == 2) {
            mIvTutor.setImageResource(R.drawable.ic_see_tutored);
        }
    }


    /**
     * Builds one AnalysisExerciseFragment per pager position from the presenter's groups. When the
     * data for a position is not there yet, it builds a fragment with a null entity in its place.
     */
    private class ExercisePagerAdapter extends FragmentStatePagerAdapter {

        public ExercisePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return exerciseCount;
        }

        @Override
        public Fragment getItem(int position) {
            int groupIndex = getGroupIndex(position);
            //获取当前item对应的题目详情
            AnalysisExerciseFragment fragment;
            // Group present but shorter than subIndex: the page gets a null entity and no load is
            // requested.
            if (exercisePresenter.getExerciseGroups().indexOfKey(groupIndex) >= 0 ) {//有数据
                int subIndex = getItemIndex(position);
                if (exercisePresenter.getExerciseGroups().get(groupIndex).size() > subIndex) {
                    fragment = AnalysisExerciseFragment
                            .newInstance(exercisePresenter.getExerciseGroups().get(groupIndex).get(subIndex),
                                    taskName,
                                    taskId,
                                    collapsed,
                                    single,
                                    wrong);
                } else {//没数据
                    fragment = AnalysisExerciseFragment
                            .newInstance(null,
                                    taskName,
                                    taskId,
                                    collapsed,
                                    single,
                                    wrong);
                }
            } else {//没数据
                fragment = AnalysisExerciseFragment
                        .newInstance(null,
                                taskName,
                                taskId,
                                collapsed,
                                single,
                                wrong);
                // Each page built for a group that has not loaded asks for it again, so
                // neighbouring pages in the same missing group can each trigger a load of it.
                if (isWrongMode()) {
                    exercisePresenter.loadKnowledgeGroup(subjectCode,knowledgeId,createTime,groupIndex);
                } else {
                    exercisePresenter.loadGroup(groupIndex);
                }
            }

            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and rebuild the pages it has.
            // Pages that were built with a null entity are therefore rebuilt from the groups that
            // have loaded since.
            return POSITION_NONE;
        }

        @Override
        public Parcelable saveState() {
            // From API 24 (N) an oversized saved state raises TransactionTooLargeException.
            // Dropping the per-fragment "states" array keeps page fragment state out of the saved
            // bundle there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return super.saveState();
            } else {
                Bundle bundle = (Bundle) super.saveState();
                if (bundle != null) {
                    bundle.putParcelableArray("states", null);
                }
                return bundle;
            }
        }
    }

    /**
     * Called once the presenter knows how many exercises exist. Until this runs, getCount is 0 and
     * the actions are disabled.
     */
    @Override
    public void onExerciseCountLoaded(int count) {
        setActionsEnabled(true);
        hideLoading();
        this.exerciseCount = count;
        pagerAdapter.notifyDataSetChanged();
        // Refreshes the icons for page 0 by hand, because onPageSelected does not fire for the
        // first page.
        if (currentPosition == 0) {//第一页刷新收藏状态
            int groupIndex = getGroupIndex(currentPosition);
            if (exercisePresenter.getExerciseGroups().indexOfKey(groupIndex) >= 0) {
                int subIndex = getItemIndex(currentPosition);
                if (exercisePresenter.getExerciseGroups().get(groupIndex).size() > subIndex) {
                    AnalysisExerciseEntity.ResultEntity entity = exercisePresenter.getExerciseGroups()
                            .get(groupIndex)
                            .get(subIndex);

                    setFavoriteSelected(entity.isStored());

                    int tutoredFlag = entity.getTutorialflag();
                    updateTutorIcon(tutoredFlag);

                    //是否有老师
                    entity.isHasTeacher();
                }
            }
        }

        //处理重新定位问题
        if (pendingScroll) {
            // Moves to the start page read from the arguments. After 300 ms the page animation has
            // had time to run, and event 566 then carries exercisePosition so the page can scroll
            // within the exercise.
            mViewPager.setCurrentItem(currentPosition, true);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new EventCenter(566, exercisePosition));
                }
            }, 300L);
        }
    }

    @Override
    public void showRetryError() {
        // The retry reloads only the group that holds the current page, on the same wrong-mode or
        // task path that setupViews chose.
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                if (isWrongMode()) {
                    exercisePresenter.loadKnowledgeGroup(subjectCode,knowledgeId,createTime,getGroupIndex(currentPosition));
                } else {
                    exercisePresenter.loadGroup(getGroupIndex(currentPosition));
                }
            }
        });
    }


    @Override
    public void showEmpty(String errorMessage) {
        toggleShowEmpty(true,
                R.drawable.ic_blank_wrong,
                errorMessage,
                null);
    }

    @Override
    public void showLoadError(int errorCode, String errorMessage) {
        // Same reload as the network retry, but shown with the presenter's error message.
        toggleShowError(true,
                errorMessage,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading();
                        if (isWrongMode()) {
                            exercisePresenter.loadKnowledgeGroup(subjectCode,knowledgeId,createTime,getGroupIndex(currentPosition));
                        } else {
                            exercisePresenter.loadGroup(getGroupIndex(currentPosition));
                        }
                    }
                });
    }

    @Override
    public void onNetworkError() {
        // Closes the progress dialog that the favorite actions opened before their request.
        dismissProgressDialog();
        showToast(R.string.error_network);
    }


    @OnClick({R.id.fab_tutor, R.id.iv_feedback, R.id.iv_share, R.id.iv_favorite, R.id.iv_answer_sheet})
    public void onClick(View v) {
        Bundle args = new Bundle();
        // Each branch finds the current entity the same way: a group key from currentPosition,
        // then an index checked against that group's size. Clicks do nothing while the group is
        // not loaded.
        switch (v.getId()) {
            case R.id.iv_favorite:
                //获取当前item对应的题目详情
                int groupIndexFavorite = getGroupIndex(currentPosition);
                if (exercisePresenter.getExerciseGroups().indexOfKey(groupIndexFavorite) >= 0) {
                    int subIndex = getItemIndex(currentPosition);
                    if (exercisePresenter.getExerciseGroups().get(groupIndexFavorite).size() > subIndex) {
                        AnalysisExerciseEntity.ResultEntity entity = exercisePresenter.getExerciseGroups()
                                .get(groupIndexFavorite)
                                .get(subIndex);
                        if (entity == null) {
                            return;
                        }

                        long questionId = entity.getExerciseId();
                        //更新收藏状态
                        if (entity.isStored()) {
                            showProgressDialog();
                            favoritePresenter.removeFavorite(taskId,questionId);
                        } else {
                            showProgressDialog();
                            favoritePresenter.addFavorite(taskId,questionId);
                        }
                    }
                }
                break;

            case R.id.iv_share:
                int groupIndexShare = getGroupIndex(currentPosition);
                if (exercisePresenter.getExerciseGroups().indexOfKey(groupIndexShare) >= 0) {
                    int subIndex = getItemIndex(currentPosition);
                    if (exercisePresenter.getExerciseGroups().get(groupIndexShare).size() > subIndex) {
                        AnalysisExerciseEntity.ResultEntity entity = exercisePresenter.getExerciseGroups()
                                .get(groupIndexShare)
                                .get(subIndex);
                        if (entity == null) {
                            return;
                        }
                        long exerciseId =entity.getExerciseId();
                        // The share link is filled in with the exercise id and the id of the
                        // exercise's first question.
                        long questionId = entity.getQuestion().get(0).getQuestionId();
                        String exerciseTitle = getString(R.string.text_exercise_share_title);
                        String exerciseContent = getString(R.string.text_exercise_share_content);
                        String shareUrl = String.format(ApiUrls.EXERCISE_SHARE_URL, exerciseId, questionId);
                        ShareDialog.newInstance(shareUrl,"",exerciseTitle,exerciseContent,0)
                                .show(getSupportFragmentManager(),"shareDialog");
                    }
                }

                break;
            case R.id.iv_answer_sheet:
                if (exerciseCount > 0) {
                    args.putLong("arg_task_id", taskId);
                    args.putLong("arg_student_id",userId);
                    // answer_type is 2 for any nonzero analysisType and 1 when it is 0.
                    args.putInt("answer_type", analysisType != 0 ? 2 : 1);
                    args.putInt("subject_code",subjectCode);
                    args.putLong("knowledge_id",knowledgeId);
                    args.putLong("create_time",createTime);
                    // Request code 1100 sends the chosen positions back to onActivityResult, which
                    // moves the pager there.
                    readyGoForResult(AnalysisAnswerSheetActivity.class,
                            1100,
                            args);
                    overridePendingTransition(R.anim.bottom_in,R.anim.bottom_out);
                }
                break;
            case R.id.iv_feedback:
                int groupIndexFeedback = getGroupIndex(currentPosition);
                if (exercisePresenter.getExerciseGroups().indexOfKey(groupIndexFeedback) >= 0) {
                    int subIndex = getItemIndex(currentPosition);
                    if (exercisePresenter.getExerciseGroups().get(groupIndexFeedback).size() > subIndex) {
                        AnalysisExerciseEntity.ResultEntity entity = exercisePresenter.getExerciseGroups()
                                .get(groupIndexFeedback)
                                .get(subIndex);

                        //题目反馈
                        args.putLong("exercise_id", entity.getExerciseId());
                        readyGo(FeedbackActivity.class, args);
                    }
                }
                break;
            case R.id.fab_tutor:
                // A horizontal scale of 0 means the button is shrunk out of view, so a click on it
                // is ignored.
                if (mIvTutor.getScaleX() == 0.0f) return;
                int groupIndexTutor = getGroupIndex(currentPosition);
                if (exercisePresenter.getExerciseGroups().indexOfKey(groupIndexTutor) >= 0) {
                    int subIndex = getItemIndex(currentPosition);
                    if (exercisePresenter.getExerciseGroups().get(groupIndexTutor).size() > subIndex) {
                        AnalysisExerciseEntity.ResultEntity entity = exercisePresenter.getExerciseGroups()
                                .get(groupIndexTutor)
                                .get(subIndex);
                        if (entity == null) {
                            return;
                        }

                        //获取辅导状态
                        int tutoredFlag = entity.getTutorialflag();

                        // Flag 0 opens a tutor request; its result comes back under request code
                        // 111. Flag 1 (tutoring in progress) has no branch here and does nothing.
                        if (tutoredFlag == 0) {//申请辅导
                            args.putLong("exercise_id", entity.getExerciseId());
                            args.putInt("subject_code", entity.getSubjectCode());
                            args.putLong("teacher_id", entity.getTeacherId());
                            args.putString("teacher_name", entity.getTeacherName());
                            readyGoForResult(RequestTutorActivity.class, 111,args);
                        }

                        if (tutoredFlag == 2) {//查看辅导记录
                            args.putLong("tutorial_id", entity.getReqTutorialId());
                            args.putBoolean("show_key_bord", false);
                            readyGo(TutorDetailActivity.class,args);
                        }
                    }
                }
                break;
        }
    }


    @Override
    public void setPresenter(AnalysisExerciseContract.AnalysisExercisePresenter presenter) {
        exercisePresenter = presenter;
    }


    /****************************收藏操作****************************/

    @Override
    public void onFavoriteAdded(String errorMessage) {
        // Marks the entity under the current page as stored, reading the group without the size
        // checks that onClick makes. The string passed in is shown as the toast text.
        dismissProgressDialog();
        int groupIndex = getGroupIndex(currentPosition);
        int subIndex = getItemIndex(currentPosition);
        exercisePresenter.getExerciseGroups()
                .get(groupIndex)
                .get(subIndex)
                .setStored(true);

        showToast(errorMessage);
        setFavoriteSelected(true);
    }


    @Override
    public void onFavoriteError(int errorCode,String errorMessage) {
        dismissProgressDialog();
        showToast(errorMessage);
    }

    @Override
    public void onFavoriteRemoved(String errorMessage) {
        // Mirror of onFavoriteAdded: it clears the stored flag on the current page's entity and
        // deselects the icon.
        dismissProgressDialog();
        int groupIndex = getGroupIndex(currentPosition);
        int subIndex = getItemIndex(currentPosition);
        exercisePresenter.getExerciseGroups()
                .get(groupIndex)
                .get(subIndex)
                .setStored(false);
        showToast(errorMessage);
        setFavoriteSelected(false);
    }

    @Override
    public void onUnfavoriteError(int errorCode, String errorMessage) {
        dismissProgressDialog();
        showToast(errorMessage);
    }

    @Override
    public void setFavoritePresenter(FavoriteContract.FavoriteExercisePresenter presenter) {
        favoritePresenter = presenter;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // From API 24 (N) the activity saves no instance state at all, since super is skipped;
        // below N it saves as usual.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            super.onSaveInstanceState(outState);
        }
    }

    /**
     * Groups hold 100 exercises and their keys start at 1. Positions 0 to 99 map to group 1, and
     * position 237 maps to group 3.
     */
    private int getGroupIndex(int position) {
        return (position/100) + 1;
    }

    /**
     * The index inside the group: position 237 gives item 37 of group 3.
     */
    private int getItemIndex(int position) {
        return position % 100;
    }

    @Override
    protected void onEventReceived(EventCenter event) {

    }

    @Override
    protected void onNetworkChanged(NetUtils.NetType netType) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The answer sheet sends back a pager position and a position inside that exercise.
        // Missing extras fall back to 0.
        if (requestCode == 1100
                && resultCode == Activity.RESULT_OK) {
            final int questionPostion =
                    data.getIntExtra("positionInTask", 0);//在pager中所在的位置
            final int optionPostion =
                    data.getIntExtra("positionInExercise", 0);//在题中所在的位置
            // The pager moves first; the list inside the page is scrolled 300 ms later through
            // event 566.
            mViewPager.setCurrentItem(questionPostion, true);

            //延迟300ms
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //首先执行pager切换动画，再执行列表定位
                    EventBus.getDefault().post(new EventCenter(566, optionPostion));
                }
            }, 300L);
        } else if (requestCode == 111
                    && resultCode == Activity.RESULT_OK) {
            // A tutor request went through. The current entity is set to flag 1 locally, so the
            // icon switches to tutoring without a reload.
            showToast(R.string.tutor_analysis_has_applied);

            int groupIndexTutor = getGroupIndex(currentPosition);
            if (exercisePresenter.getExerciseGroups().indexOfKey(groupIndexTutor) >= 0) {
                int subIndex = getItemIndex(currentPosition);
                if (exercisePresenter.getExerciseGroups().get(groupIndexTutor).size() > subIndex) {
                    AnalysisExerciseEntity.ResultEntity entity = exercisePresenter.getExerciseGroups()
                            .get(groupIndexTutor)
                            .get(subIndex);
                    if (entity == null) {
                        return;
                    }
                    //设置辅导状态
                    entity.setTutorialflag(1);
                    updateTutorIcon(entity.getTutorialflag());
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
