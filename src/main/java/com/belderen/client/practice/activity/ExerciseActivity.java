/*
 * Runs one paged exercise session. getBundleExtras reads the intent extras, including question and
 * answer maps sent as Gson JSON. initViewsAndEvents then takes one loading path chosen by the
 * source extra: fetch saved answers, delete the open task and create a new one, create a task, or
 * show the pages at once. Each path ends in initViewpager, which builds the question pages plus a
 * final answer-sheet page and gives the fragments this activity's maps. Leaving with recorded
 * answers asks for confirmation and submits one entry per question before finishing. Pending calls
 * are cancelled in onDestroy.
 */
package com.belderen.client.practice.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.logger.Logger;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.practice.fragment.AnswerSheetFragment;
import com.belderen.client.practice.fragment.ExerciseFragment;
import com.belderen.client.practice.model.AnswersEntity;
import com.belderen.client.practice.model.CreateTaskEntity;
import com.belderen.client.practice.model.ExerciseEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.AnswerParam;
import com.belderen.client.rest.params.CreateTaskParams;
import com.belderen.client.rest.params.FetchAnswersParams;
import com.belderen.client.rest.params.RemoveOpenParams;
import com.belderen.client.rest.params.SaveAnswersParams;
import com.belderen.client.toolbox.utils.Const;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * desc：练习activity
 */

public class ExerciseActivity extends BaseActivity {
    public static final String EXTRA_EXERCISE_TYPE = "exercise_type";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_SUBJECT = "subject";
    public static final String EXTRA_TASKID = "taskId";
    public static final String EXTRA_TOTALNUM = "totalNum";
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_LOADDATAMAP = "loaddatamap";
    public static final String EXTRA_ANSWERMAP = "answerMap";

    /**
     * Two constant groups share values. TYPE_PRACTICE and TYPE_HOMEWORK are compared with mType,
     * which selects the practice or homework wording and is forwarded to the answer sheet. The
     * TYPE_FETCH_ANSWER, TYPE_REMOVE_TASK and TYPE_CREATE_TASK values are compared with
     * mTypeSource in loadContent to choose the loading path.
     */
    public static final int TYPE_PRACTICE = 1;
    public static final int TYPE_FETCH_ANSWER = 1;
    public static final int TYPE_HOMEWORK = 2;
    public static final int TYPE_REMOVE_TASK = 2;
    public static final int TYPE_CREATE_TASK = 3;

    private DoHomeWorkPagerAdapter mAdapter;
    private String mTitle;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Controls whether the answer and draft menu items are shown. It starts false, so those items
     * stay hidden until the pager reports a scroll position that is not the answer sheet.
     */
    private boolean isVisible = false;
    private MenuItem mMenuAnswerItem, mMenuDraftItem;
    /**
     * Each pending call is kept so onDestroy can cancel it.
     */
    private Call<AnswersEntity> fetchAnswersCall;//获取答案接口
    private Call<BaseEntity> removeOpenCall;//删除练习接口
    private Call<CreateTaskEntity> createTaskCall;//生成任务接口
    private Call<BaseEntity> saveAnswersCall;//交卷
    private int mTaskId;
    private int mTotalNum;
    /**
     * Set in onDestroy after cancelling calls. The onFailure handlers check it and then skip error
     * screens and toasts for a screen that is going away.
     */
    private boolean isCancel;
    private int mType, mTypeSource, mPosition;
    private int mSubject;
    /**
     * The keys of mAnswerMap are zero-based question positions. The server uses one-based indexes,
     * so fetchAnswers subtracts 1 and getPara adds 1.
     */
    private HashMap<Integer, List<ExerciseEntity.DataEntity.ResultEntity>> mLoadDataMap;
    private HashMap<Integer, String> mAnswerMap;

    /**
     * These hold what was decoded from the intent extras and stay null when the extras are absent.
     * initViewsAndEvents copies them into the working maps only when they are non-null.
     */
    private HashMap<Integer, List<ExerciseEntity.DataEntity.ResultEntity>> mAnswerSheetLoadDataMap;
    private HashMap<Integer, String> mAnswerSheetAnswerMap;

    /**
     * The source value 0 (the default when the extra is missing) and any unknown value skip the
     * network and build the pages straight from the intent data.
     */
    private void loadContent() {
        switch (mTypeSource) {
            case TYPE_FETCH_ANSWER://获取答案
                fetchAnswers(mTaskId);
                break;
            // The open task is deleted first, and createTask is then started from removeOpen's
            // response.
            case TYPE_REMOVE_TASK://删除试卷然后新建
                removeOpen(mTaskId);
                break;
            case TYPE_CREATE_TASK://新建试卷
                createTask();

                break;
            default:
                hideLoading();
                initViewpager();
                break;
        }
    }

    /**
     * Builds the pager only after the task id, question count and answers are known, because the
     * adapter reads mTotalNum and the maps when it creates pages. The pager opens at mPosition,
     * which defaults to the first question.
     */
    private void initViewpager() {
        mAdapter = new DoHomeWorkPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(listener);
        mViewPager.setCurrentItem(mPosition, true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Applies isVisible to the menu again when the screen comes back to the foreground.
        visibleMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any call that has been created is cancelled. A call that already finished is also
        // cancelled here and still sets isCancel.
        if (fetchAnswersCall != null) {
            fetchAnswersCall.cancel();
            isCancel = true;
        }
        if (removeOpenCall != null) {
            removeOpenCall.cancel();
            isCancel = true;
        }
        if (createTaskCall != null) {
            createTaskCall.cancel();
            isCancel = true;
        }
        if (saveAnswersCall != null) {
            saveAnswersCall.cancel();
            isCancel = true;
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Integer extras default to 0. A task id of 0 is sent unchanged to fetchAnswers or
        // removeOpen.
        mType = getIntent().getIntExtra(EXTRA_EXERCISE_TYPE, 0);
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        mSubject = getIntent().getIntExtra(EXTRA_SUBJECT, 0);
        // Without a title extra, the title is built from the subject code by getSubjectTitle.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = getSubjectTitle(mSubject);
        }
        mPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        mTaskId = getIntent().getIntExtra(EXTRA_TASKID, 0);
        mTotalNum = getIntent().getIntExtra(EXTRA_TOTALNUM, 0);

        Gson mGson = new Gson();
        String json = getIntent().getStringExtra(EXTRA_LOADDATAMAP);//获取数据HashMap
        Type dataMapType = new TypeToken<HashMap<Integer, List<ExerciseEntity.DataEntity.ResultEntity>>>() {
        }.getType();
        // Gson returns null for a null JSON string, so a missing extra leaves this field null
        // rather than empty.
        mAnswerSheetLoadDataMap = mGson.fromJson(json, dataMapType);

        String anwserMap = getIntent().getStringExtra(EXTRA_ANSWERMAP);//获取答案map
        Type answerMapType = new TypeToken<HashMap<Integer, String>>() {
        }.getType();
        mAnswerSheetAnswerMap = mGson.fromJson(anwserMap, answerMapType);

        mTypeSource = getIntent().getIntExtra(EXTRA_SOURCE, 0);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_exercise;
    }

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == Const.EVENT_FINISH_EXERCISE) {
            finish();
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return mViewPager;
    }

    @Override
    protected void initViewsAndEvents() {
        // initViewsAndEvents depends on the fields that getBundleExtras sets. It makes sure both
        // maps are non-null before any page or handler reads them.
        isCancel = false;
        mLoadDataMap = new HashMap<>();
        mAnswerMap = new HashMap<>();
        if (mAnswerSheetLoadDataMap != null) {
            mLoadDataMap = mAnswerSheetLoadDataMap;
        }
        if (mAnswerSheetAnswerMap != null) {
            mAnswerMap = mAnswerSheetAnswerMap;
        }
        // The loading view stays up until one of the loadContent paths calls hideLoading or
        // replaces it with an error or empty view.
        showLoading();
        loadContent();
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * The menu items are only looked up here. Before this runs, visibleMenu finds them null and
     * does nothing.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_exercise, menu);
        mMenuAnswerItem = menu.findItem(R.id.action_answer);
        mMenuDraftItem = menu.findItem(R.id.action_draft);
        visibleMenu();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // The home button follows the same rule as onBackPressed. With no answers
                // recorded, the activity closes without saving. Otherwise the user must confirm,
                // and the answers are submitted first.
                if (mAnswerMap.size() > 0) {
                    showExitExerciseDialog();
                } else {
                    finish();
                }
                break;
            case R.id.action_draft:
                readyGo(DraftAcitivity.class);
                break;
            case R.id.action_answer:
                Bundle bundle = new Bundle();
                bundle.putInt("type", mType);
                bundle.putInt("subject_code", mSubject);
                bundle.putString("title", mTitle);
                bundle.putInt("totalNum", mTotalNum);
                bundle.putInt("taskId", mTaskId);
                // Both maps go to the answer sheet screen as JSON strings. That screen receives a
                // serialized snapshot, so changes made there are not written back into these maps.
                String answerMapjson = new Gson().toJson(mAnswerMap);
                bundle.putString("answerMap", answerMapjson);
                String loadMapJson = new Gson().toJson(mLoadDataMap);
                bundle.putString("loadDataMap", loadMapJson);
                readyGo(AnswerSheetActivity.class, bundle);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * 监听返回按钮
     */
    @Override
    public void onBackPressed() {
        if (mAnswerMap.size() > 0) {
            showExitExerciseDialog();
        } else {
            finish();
        }
    }

    /**
     * Page positions 0 to mTotalNum-1 are questions, and position mTotalNum is the answer sheet. A
     * zero offset means the pager is resting exactly on a page. For example, with 10 questions,
     * resting on position 10 hides the menu, and any other position or any scroll in progress
     * shows it.
     */
    private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (position == mTotalNum && positionOffset == 0 && positionOffsetPixels == 0) {
                // answer sheet page: hide the menu items
                isVisible = false;
                visibleMenu();
            } else {
                isVisible = true;
                visibleMenu();
                if (position != 0) {
                    if (position % 5 == 0 && positionOffset == 0 && positionOffsetPixels == 0) {
                    }
                }
            }
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * The null checks cover calls made before onCreateOptionsMenu has found the items.
     */
    private void visibleMenu() {
        if (mMenuAnswerItem != null) {
            mMenuAnswerItem.setVisible(isVisible);
        }
        if (mMenuDraftItem != null) {
            mMenuDraftItem.setVisible(isVisible);
        }
    }

    /**
     * desc：ViewPager 适配器
     */

    public class DoHomeWorkPagerAdapter extends FragmentStatePagerAdapter {
        public DoHomeWorkPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // There is one extra page for the answer sheet. For example, 10 questions give 11
            // pages.
            return mTotalNum + 1;
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            // The last position gets the answer sheet, and every other position gets a question
            // fragment for that index. Both receive the pager and the answer map, and question
            // pages also receive the loaded question data.
            if (position == mTotalNum) {
                AnswerSheetFragment answerSheetFragment = AnswerSheetFragment.newInstance(mType, mSubject, mTotalNum, mTaskId, mTitle);
                fragment = answerSheetFragment;
                answerSheetFragment.setViewPager(mViewPager);
                answerSheetFragment.setAnswerMap(mAnswerMap);
            } else {
                ExerciseFragment exerciseFragment = ExerciseFragment.newInstance(position, mTaskId, mTotalNum, mTitle);
                fragment = exerciseFragment;
                exerciseFragment.setViewPager(mViewPager);
                exerciseFragment.setLoadDataMap(mLoadDataMap);
                exerciseFragment.setAnswerMap(mAnswerMap);
            }
            return fragment;
        }
    }

    /**
     * desc：获取答案内容
     */
    private void fetchAnswers(int taskId) {
        FetchAnswersParams para = new FetchAnswersParams();
        para.setId(taskId);
        BeldeRenAPI mBeldeRenZYAPI = BeldeRenService.createService(BeldeRenAPI.class);
        fetchAnswersCall = mBeldeRenZYAPI.fetchAnswers(para);
        fetchAnswersCall.enqueue(new Callback<AnswersEntity>() {
            @Override
            public void onResponse(Response<AnswersEntity> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    // A successful HTTP response with a non-zero status shows the same retry error
                    // as an HTTP failure.
                    if (response.body().getStatus() == 0) {
                        List<AnswersEntity.DataEntity.AnswerEntity> answersEntities = response.body().getData().getAnswer();
                        final int size = answersEntities.size();
                        for (int i = 0; i < size; i++) {
                            // Empty answers are skipped, so unanswered questions have no key in
                            // the map. For example, an answer with index 3 and text "B" is stored
                            // as key 2 mapped to "B".
                            if (!TextUtils.isEmpty(answersEntities.get(i).getAnswer())) {
                                mAnswerMap.put(answersEntities.get(i).getIndex() - 1, answersEntities.get(i).getAnswer());
                            }
                        }
                        // The pages are built only after the loop finishes, so they start with the
                        // fetched answers already in the map.
                        hideLoading();
                        initViewpager();
                    } else {
                        toggleShowError(true, "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoading();
                                // Retry uses the mTaskId field rather than the taskId parameter.
                                // Both are equal here because fetchAnswers is only started with
                                // mTaskId.
                                fetchAnswers(mTaskId);
                            }
                        });
                    }
                } else {
                    toggleShowError(true, "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading();
                            fetchAnswers(mTaskId);
                        }
                    });
                }

            }

            @Override
            public void onFailure(Throwable t) {
                // Failures caused by onDestroy's cancel are ignored. Other failures are logged and
                // show a network error view with retry.
                if (!isCancel) {
                    Logger.e(TAG_LOG, t.getMessage());
                    toggleNetworkError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading();
                            fetchAnswers(mTaskId);
                        }
                    });
                }
            }
        });
    }


    /**
     * desc：删除之前未完成任务 然后新建任务
     */
    private void removeOpen(int taskId) {
        RemoveOpenParams para = new RemoveOpenParams();
        // TYPE_PRACTICE is always sent as the task type, whatever mType is.
        para.setTaskType(TYPE_PRACTICE);
        para.setSubject(mSubject);
        para.setTaskId(taskId);
        BeldeRenAPI mBeldeRenZYAPI = BeldeRenService.createService(BeldeRenAPI.class);
        removeOpenCall = mBeldeRenZYAPI.removeOpen(para);
        removeOpenCall.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Response<BaseEntity> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    // Status 0 and status 155 both go on to create a task. Any other status, or an
                    // HTTP failure, shows an error whose retry calls removeOpen again.
                    if (response.body().getStatus() == 0) {
                        createTask();
                    } else if (response.body().getStatus() == 155) {
                        createTask();
                    } else {
                        toggleShowError(true, "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoading();
                                removeOpen(mTaskId);
                            }
                        });
                    }
                } else {
                    toggleShowError(true, "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading();
                            removeOpen(mTaskId);
                        }
                    });
                }

            }

            @Override
            public void onFailure(Throwable t) {
                if (!isCancel) {
                    Logger.e(TAG_LOG, t.getMessage());
                    toggleNetworkError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading();
                            removeOpen(mTaskId);
                        }
                    });
                }
            }
        });
    }


    /**
     * desc：新建一个试卷
     */
    private void createTask() {
        CreateTaskParams para = new CreateTaskParams();
        para.setSubject(mSubject);
        BeldeRenAPI mBeldeRenZYAPI = BeldeRenService.createService(BeldeRenAPI.class);
        createTaskCall = mBeldeRenZYAPI.createTask(para);
        createTaskCall.enqueue(new Callback<CreateTaskEntity>() {
            @Override
            public void onResponse(Response<CreateTaskEntity> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    if (response.body().getStatus() == 0) {
                        // On success the server's task id and question count replace the intent
                        // values. That changes the page count and the task id used when answers
                        // are saved.
                        mTaskId = response.body().getData().getTaskId();
                        mTotalNum = response.body().getData().getTotalNum();
                        hideLoading();
                        initViewpager();
                    } else if (response.body().getStatus() == 208 || response.body().getStatus() == 157) {
                        String title = "";
                        if (mType == TYPE_PRACTICE) {
                            title = getResources().getString(R.string.text_exercise_empty_title);
                        } else {
                            title = getResources().getString(R.string.text_homework_empty_title);
                        }
                        showEmpty(R.drawable.ic_no_excise, title, response.body().getMsg(), null);
                        isVisible = false;
                        visibleMenu();
                    } else {
                        String title = "";
                        if (mType == TYPE_PRACTICE) {
                            title = getResources().getString(R.string.text_exercise_empty_title);
                        } else {
                            title = getResources().getString(R.string.text_homework_empty_title);
                        }
                        showEmpty(R.drawable.ic_no_excise, title, response.body().getMsg(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoading();
                                createTask();
                            }
                        });
                        isVisible = false;
                        visibleMenu();
                    }
                } else {
                    // HTTP-level failures show the response message with a retry.
                    toggleShowError(true, response.message(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading();
                            createTask();
                        }
                    });
                    isVisible = false;
                    visibleMenu();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!isCancel) {
                    Logger.e(TAG_LOG, t.getMessage());
                    toggleNetworkError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading();
                            createTask();
                        }
                    });
                    isVisible = false;
                    visibleMenu();
                }

            }
        });
    }

    /**
     * desc：提交答案
     */
    private void saveAnswers(int taskId) {
        // getPara already puts the task id on the parameters, so the call below sets the same
        // value again.
        SaveAnswersParams para = getPara(taskId);
        para.setTaskId(taskId);
        BeldeRenAPI mBeldeRenZYAPI = BeldeRenService.createService(BeldeRenAPI.class);
        saveAnswersCall = mBeldeRenZYAPI.saveAnswers(para);
        saveAnswersCall.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Response<BaseEntity> response, Retrofit retrofit) {
                // The activity closes after any reply; a save the server did not accept is reported
                // first, so the user can leave even when saving fails.
                dismissProgressDialog();
                // The activity closes after any reply. A save that is rejected at the HTTP level,
                // has no body or has a non-zero status is logged and reported with a toast first,
                // so the user can still leave when saving fails.
                if (!response.isSuccess() || response.body() == null || response.body().getStatus() != 0) {
                    Logger.e(TAG_LOG, response.message());
                    showToast(R.string.text_save_failure);
                }
                //退出本页面
                finish();
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed save also closes the screen, unless the failure came from cancellation
                // in onDestroy.
                if (!isCancel) {
                    Logger.e(TAG_LOG, t.getMessage());
                    dismissProgressDialog();
                    showToast(R.string.text_save_failure);
                    finish();
                }
            }
        });
    }


    /**
     * Builds exactly mTotalNum entries in question order and fills gaps with empty strings. For
     * example, mTotalNum 3 and the map {0:"A", 2:"C"} give (1,"A"), (2,""), (3,"C").
     */
    private SaveAnswersParams getPara(int taskId) {
        SaveAnswersParams para = new SaveAnswersParams();
        para.setTaskId(taskId);
        List<AnswerParam> answers = new ArrayList<AnswerParam>();

        for (int i = 0; i < mTotalNum; i++) {
            AnswerParam answerParam = new AnswerParam();
            answerParam.setIndex(i + 1);
            if (mAnswerMap != null && mAnswerMap.containsKey(i)) {
                answerParam.setAnswer(mAnswerMap.get(i));
            } else {
                answerParam.setAnswer("");
            }
            answers.add(answerParam);
        }
        para.setAnswers(answers);
        return para;
    }

    /**
     * desc：退出当前页面的对话框
     */
    private void showExitExerciseDialog() {
        String content;
        // Only TYPE_PRACTICE gets the practice wording. Every other mType gets the homework
        // wording.
        if (mType == TYPE_PRACTICE) {
            content = getResources().getString(R.string.text_exit_exercise);
        } else {
            content = getResources().getString(R.string.text_exit_homework_exercise);
        }
        new MaterialDialog.Builder(this)
                .content(content)
                .positiveText(R.string.btn_ok)
                .negativeText(R.string.btn_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        showProgressDialog();
                        saveAnswers(mTaskId);
                    }
                }).show();
    }

    /**
     * The exercise string is appended first and the subject name is inserted in front of it. For
     * example, subject 2 gives the text_math string followed by the exercise string. Codes other
     * than 1, 2 and 3 give the exercise string alone.
     */
    private String getSubjectTitle(int subjectId) {
        String subjectStr = "";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getString(R.string.exercise));
        switch (subjectId) {
            case 1:
                stringBuilder.insert(0, getString(R.string.text_chinese));
                subjectStr = stringBuilder.toString();
                break;
            case 2:
                stringBuilder.insert(0, getString(R.string.text_math));
                subjectStr = stringBuilder.toString();
                break;
            case 3:
                stringBuilder.insert(0, getString(R.string.text_english));
                subjectStr = stringBuilder.toString();
                break;
            default:
                subjectStr = stringBuilder.toString();
                break;
        }
        return subjectStr;
    }
}
