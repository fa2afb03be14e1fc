/*
 * Shows an answer sheet as a five-column grid of answer entries, grouped under a header row each
 * time the exercise type changes, lets the user jump to a question and submits all answers. The
 * answer map arrives as Gson JSON in the fragment arguments and is parsed in initViewsAndEvents.
 * Each call to onUserVisible replaces it with the presenter's map, once setPresenter has been
 * called. getAnswerList, buildSections and appendSection turn the map's values, in insertion
 * order, into header and item rows for AnswerSheetAdapter. submitAnswers2 sends every map entry to
 * submitAnswers on a background thread.
 */
package com.belderen.client.practice.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belderen.client.R;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.practice.activity.AnswerSheetActivity;
import com.belderen.client.practice.adapter.AnswerSheetAdapter;
import com.belderen.client.practice.contract.AnswerSheetContract;
import com.belderen.client.practice.model.entity.AnswersCardEntity;
import com.belderen.client.practice.model.entity.ExamsAnswerSheetSection;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.ExerciseAnswersParams;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ExamsAnswerSheetFragment extends BaseFragment implements com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener {
    private static final String KEY_TITLE = "title";
    private static final String KEY_POSITION = "position";
    private static final String KEY_ANSWER_ENTITY = "answer_entity";
    private static final String KEY_SUBJECT_CODE = "subject_code";
    private static final String KEY_TASK_ID = "task_id";
    private static final String KEY_TIME = "time";


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * 试卷/卷子标题
     */
    private String title;
    /**
     * 试卷ID
     */
    long taskId;
    /**
     * 科目代码
     */
    int subjectCode;
    /**
     * 耗时
     */
    private int usedTime;
    /**
     * 传递过来的position
     */
    int position;
    private AnswerSheetAdapter adapter;

    /**
     * Keyed by Integer; the LinkedHashMap keeps insertion order, which fixes both the order of the
     * grid and the order of the submitted answers. It stays null until the arguments carry JSON or
     * the presenter supplies a map.
     */
    private LinkedHashMap<Integer, AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity> answerMap;

    /**
     * A Bundle cannot hold the map directly, so it is stored as a JSON string. A null map leaves
     * the key absent, so initViewsAndEvents keeps answerMap null and the first grid is empty.
     */
    public static ExamsAnswerSheetFragment newInstance(String title, long taskId, int subjectCode, int usedTime
            , int position, LinkedHashMap<Integer, AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity> answerMap) {
        ExamsAnswerSheetFragment fragment = new ExamsAnswerSheetFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putLong(KEY_TASK_ID, taskId);
        args.putInt(KEY_SUBJECT_CODE, subjectCode);
        args.putInt(KEY_TIME, usedTime);
        args.putInt(KEY_POSITION, position);
        if (answerMap != null) {
            args.putString(KEY_ANSWER_ENTITY, new Gson().toJson(answerMap));
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private AnswerSheetContract.Presenter presenter;

    public void setPresenter(AnswerSheetContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onUserVisible() {
        // The presenter's map overrides the one parsed from the arguments; if the presenter
        // returns null, answerMap becomes null and the grid is emptied.
        if (presenter != null) {
            answerMap = presenter.getAnswerMap();
        }
        if (adapter != null) {
            mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
            // A null or empty answerMap gives an empty grid.
            List<ExamsAnswerSheetSection> sections = buildSections("", getAnswerList());
            adapter.setNewData(sections);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        title = getArguments().getString(KEY_TITLE);
        taskId = getArguments().getLong(KEY_TASK_ID, 0);
        subjectCode = getArguments().getInt(KEY_SUBJECT_CODE, 0);
        usedTime = getArguments().getInt(KEY_TIME, 0);
        position = getArguments().getInt(KEY_POSITION, 0);
        String answerEntity = getArguments().getString(KEY_ANSWER_ENTITY);
        if (!TextUtils.isEmpty(answerEntity)) {
            // The TypeToken carries the full generic type, so Gson turns the JSON object's string
            // keys back into Integer keys and the values into entity objects rather than plain
            // maps.
            answerMap = new Gson().fromJson(answerEntity,
                    new TypeToken<LinkedHashMap<Integer, AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity>>() {
                    }.getType());
        }
        mTvTitle.setText(title);

        // setupAdapter must run after the map is parsed so that the first grid shows it. Submit
        // clicks are then throttled with throttleFirst, which passes the first click and drops any
        // others in the following 3000 ms.
        setupAdapter();
        // 防止重复点击交卷
        RxView.clicks(mBtnSubmit)
                .throttleFirst(3000L, TimeUnit.MILLISECONDS)
                .subscribe(new SubmitClickAction(this));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_answer_sheet;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onItemClick(View view, int i) {
        // 记录统计
        MobclickAgent.onEvent(mContext, "20051");
        // 如果点击的是小标题，不进行任何操作
        if (adapter.getData().get(i).isHeader) {
            return;
        }
        // 跳转到对应的题目
        AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity answerResultEntity = adapter.getData().get(i).t;
        // The chosen entry is posted on the default EventBus with code 446. The host activity is
        // finished only when it is an AnswerSheetActivity; any other host keeps the sheet on
        // screen.
        EventBus.getDefault().post(new EventCenter<AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity>
                (446, answerResultEntity));
        if (getActivity() instanceof AnswerSheetActivity) {
            getActivity().finish();
        }
    }

    /**
     * 交卷
     */
    final void submitAnswers2() {
        ExerciseAnswersParams params = new ExerciseAnswersParams();
        params.setTaskId(taskId);
        // A used time of 0 from the arguments defers to the presenter's value; if there is no
        // presenter, 0 is sent.
        if (usedTime == 0 && presenter != null) {
            params.setUsedTime(presenter.getUsedTime());
        } else {
            params.setUsedTime(usedTime);
        }

        List<ExerciseAnswersParams.AnswersEntity> lists = new ArrayList<>();
        // One AnswersEntity is built per map entry, in insertion order, copying its student
        // answer, exercise id and question id.
        for (Map.Entry<Integer, AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity> entry : answerMap.entrySet()) {
            ExerciseAnswersParams.AnswersEntity answerItem = new ExerciseAnswersParams.AnswersEntity();
            answerItem.setAnswer(entry.getValue().getStudentAnswer());
            answerItem.setExerciseId(entry.getValue().getExerciseId());
            answerItem.setQuestionId(entry.getValue().getQuestionId());
            lists.add(answerItem);
        }
        params.setAnswers(lists);

        // The request runs on the io scheduler and its result is delivered on the main thread to
        // SubmitAnswersSubscriber, which is given this fragment.
        BeldeRenService.createService(BeldeRenAPI.class)
                .submitAnswers(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SubmitAnswersSubscriber(this));

    }

    /**
     * 设置适配器
     */
    private void setupAdapter() {
        // Five spans in a vertical staggered grid; onUserVisible sets the same manager again
        // before it reloads the data.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));

        List<ExamsAnswerSheetSection> sections = buildSections("", getAnswerList());
        adapter = new AnswerSheetAdapter(R.layout.item_answer_sheet_layout, R.layout.item_section_header, sections);
        adapter.openLoadAnimation();
        adapter.setOnRecyclerViewItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Returns the map values in insertion order, or an empty list when answerMap is not set.
     */
    public List<AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity> getAnswerList() {
        List<AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity> lists = new ArrayList<>();
        if (answerMap == null) {
            return lists;
        }
        for (Map.Entry<Integer, AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity> entry : answerMap.entrySet()) {
            lists.add(entry.getValue());
        }
        return lists;
    }

    /**
     * Empty datas give an empty list. Example: types [A, A, B] give header A,
     * A, A, header B, B.
     */
    private List<ExamsAnswerSheetSection> buildSections(String exerciseType, List<AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity> datas) {
        List<ExamsAnswerSheetSection> section = new ArrayList<>();
        if (datas.isEmpty()) {
            return section;
        }
        // When the first item's type already equals exerciseType, no leading header is written.
        // Otherwise a header for that type opens the list, and the loop's first call then matches
        // it, so the header is not repeated.
        if (datas.get(0).getExerciseTypeName().equals(exerciseType)) {
            for (int j = 0, n = datas.size(); j < n; j++) {
                exerciseType = appendSection(exerciseType, datas.get(j), section);
            }
        } else {
            exerciseType = datas.get(0).getExerciseTypeName();
            // 插入小标题
            section.add(new ExamsAnswerSheetSection(true, exerciseType, false));
            for (int j = 0, n = datas.size(); j < n; j++) {
                exerciseType = appendSection(exerciseType, datas.get(j), section);
            }
        }
        return section;
    }

    /**
     * 把item插入到小标题后面
     *
     * @param exerciseType 习题类型
     * @param data         item的数据内容
     * @param section      section容器
     */
    private String appendSection(String exerciseType, AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity data, List<ExamsAnswerSheetSection> section) {
        // For an item whose type differs from the current one, a header is added and the recursive
        // call adds the item itself, because the types now match. For example, with current type A
        // and an item of type B, this adds header B and then item B and returns B. The recursive
        // call's return value is ignored, since the local exerciseType was already updated.
        if (data.getExerciseTypeName().equals(exerciseType)) {
            section.add(new ExamsAnswerSheetSection(data));
        } else {
            exerciseType = data.getExerciseTypeName();
            // 插入小标题
            section.add(new ExamsAnswerSheetSection(true, exerciseType, false));
            appendSection(exerciseType, data, section);
        }
        return exerciseType;
    }
}
