/*
 * Shows an answer sheet as a five-column grid with one cell per question and submits every answer
 * to the server. Which questions are answered comes from a map of positions to answers that the
 * host shares with the question pages. The host also passes in the cached question pages and the
 * pager through setters, and the answer map must be set before the view is built so the adapter
 * receives it. Tapping a cell either moves the shared ViewPager to that question or, when the
 * fragment was opened with source EXTRA_ACTIVITY, starts ExerciseActivity with both maps as JSON.
 * A successful submit opens the report, posts refresh events and finishes the host activity.
 */
package com.belderen.client.practice.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belderen.client.R;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.homework.event.NewMsgEvent;
import com.belderen.client.homework.event.RefreshHomeworkListEvent;
import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.logger.Logger;
import com.belderen.client.practice.activity.ExerciseActivity;
import com.belderen.client.practice.activity.ReportActivity;
import com.belderen.client.practice.adapter.ExerciseAnswerSheetAdapter;
import com.belderen.client.practice.model.ExerciseEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.AnswerParam;
import com.belderen.client.rest.params.SaveAnswerAndCommitParams;
import com.belderen.client.toolbox.view.recyclerviewflexibledivider.GridSpacingItemDecoration;
import com.belderen.client.toolbox.utils.Const;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class AnswerSheetFragment extends BaseFragment implements BaseRecyclerViewAdapter.ItemClickListener{
    private static final String EXTRA_TOTALNUM = "totalnum";
    private static final String EXTRA_SOURCE = "source";
    /**
     * Source value that makes a cell tap start ExerciseActivity instead of paging; any other or
     * missing source moves the ViewPager.
     */
    public static final String EXTRA_ACTIVITY = "extra_activity";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_SUBJECT_CODE = "subject_code";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_TASK_ID = "task_id";
    /**
     * Answers keyed by 0-based question position; the same map instance is shared with the
     * question pages, so their changes show here after notifyDataSetChanged.
     */
    private HashMap<Integer,String> mAnswerMap;
    private int mType;
    private int mTaskId;
    private String mSource;//判断是从ExerciseFragment进来的还是Activity进来的
    private int mTotalNum;//题目的总数
    private String mTitle;
    private int mSubjectCode;
    private ExerciseAnswerSheetAdapter mAdapter;
    private ViewPager mViewPager;
    /**
     * Cached question pages keyed by 1-based page number; here they are only forwarded to
     * ExerciseActivity as JSON.
     */
    private HashMap<Integer,List<ExerciseEntity.DataEntity.ResultEntity>> mLoadDataMap;
    public AnswerSheetFragment() {
        // Required empty public constructor
    }


    /**
     * Builds the sheet without a source, so cell taps move the ViewPager given through
     * setViewPager.
     */
    public static  AnswerSheetFragment newInstance(int type, int subject_code, int totalNum,int task_id,String title) {
        AnswerSheetFragment fragment = new AnswerSheetFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_TYPE, type);
        args.putInt(EXTRA_SUBJECT_CODE, subject_code);
        args.putInt(EXTRA_TOTALNUM,totalNum);
        args.putInt(EXTRA_TASK_ID,task_id);
        args.putString(EXTRA_TITLE,title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the other factory but also stores a source; pass EXTRA_ACTIVITY to make cell taps
     * start ExerciseActivity.
     */
    public static  AnswerSheetFragment newInstance(int type, int subject_code, int totalNum,int task_id,String title,String source) {
        AnswerSheetFragment fragment = new AnswerSheetFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_TYPE, type);
        args.putInt(EXTRA_SUBJECT_CODE, subject_code);
        args.putInt(EXTRA_TOTALNUM,totalNum);
        args.putString(EXTRA_SOURCE,source);
        args.putString(EXTRA_TITLE,title);
        args.putInt(EXTRA_TASK_ID,task_id);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing int arguments fall back to 0; source and title stay null when they are absent.
        mType = getArguments().getInt(EXTRA_TYPE, 0);
        mSubjectCode = getArguments().getInt(EXTRA_SUBJECT_CODE, 0);
        mTotalNum = getArguments().getInt(EXTRA_TOTALNUM,0);
        mTaskId = getArguments().getInt(EXTRA_TASK_ID,0);
        mSource = getArguments().getString(EXTRA_SOURCE);
        mTitle = getArguments().getString(EXTRA_TITLE);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        mTvTitle.setText(mTitle);
        mRecyclerView.setHasFixedSize(true);
        // Five cells per row, matching the span count given to the spacing decoration below.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),5);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(
                new GridSpacingItemDecoration(5,(int) getResources().getDimension(R.dimen.spacing_small),true));
        // The adapter is sized by mTotalNum and keeps this map reference, so setAnswerMap must be
        // called before the view is created or the adapter gets null.
        mAdapter = new ExerciseAnswerSheetAdapter(getActivity(),mTotalNum);
        //调用适配器的方法，设置Map集合数据源
        mAdapter.setData(mAnswerMap);
        mAdapter.setItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_answer_sheet;
    }

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //更新数据
        if (isVisibleToUser&&mAdapter!=null){
            mAdapter.notifyDataSetChanged();
        }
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



    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_submit:
                // The dialog is dismissed in both the response and the failure callback of submit.
                showProgressDialog();
                submit();
                break;
        }
    }


    private void submit(){
        SaveAnswerAndCommitParams para = getPara();
        BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);
        Call<BaseEntity> call = api.saveAnswerAndCommit(para);
        call.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Response<BaseEntity> response, Retrofit retrofit) {
                dismissProgressDialog();
                // Three outcomes: HTTP success with status 0 moves on to the report, HTTP success
                // with any other status shows the server message, and an HTTP error shows the
                // response message.
                if (response.isSuccess()){
                    if (response.body().getStatus()==0){
                        // The events are posted before the activity finishes, so listeners
                        // elsewhere can refresh the homework list and close the exercise screen.
                        EventBus.getDefault().post(new NewMsgEvent(true));

                        Bundle bundle = new Bundle();
                        bundle.putInt("task_id",mTaskId);
                        bundle.putInt("type",mType);
                        bundle.putInt("arg_subject_code",mSubjectCode);
                        bundle.putString("homework_title",mTitle);
                        readyGo(ReportActivity.class,bundle);
                        //刷新列表
                        EventBus.getDefault().post(new RefreshHomeworkListEvent());
                        EventBus.getDefault().post(new EventCenter(Const.EVENT_FINISH_EXERCISE));
                        // The fragment may already be detached when the callback runs, so
                        // getActivity can return null.
                        if(getActivity()!=null){
                            getActivity().finish();
                        }
                    }else{
                        showToast(response.body().getMsg());
                    }
                }else{
                    showToast(response.message());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                dismissProgressDialog();
                Logger.e(TAG_LOG,t.getMessage());
                showToast(R.string.error_network);

            }
        });
    }

    //拼装提交答案参数
    private SaveAnswerAndCommitParams getPara(){
        // Sends one entry per question, including unanswered ones, which get an empty string; e.g.
        // mTotalNum 3 and map {0:"A", 2:"C"} give index 1 "A", index 2 "", index 3 "C".
        SaveAnswerAndCommitParams para = new SaveAnswerAndCommitParams();
        para.setTaskId(mTaskId);
        List<AnswerParam> answers = new ArrayList<>();
        for (int i = 0;i<mTotalNum;i++){
            AnswerParam answer = new AnswerParam();
            answer.setIndex(i + 1);
            // Map keys are 0-based while the sent index is i + 1; a null map leaves every answer
            // empty.
            if (mAnswerMap!=null&&mAnswerMap.containsKey(i)){
                answer.setAnswer(mAnswerMap.get(i));
            }else{
                answer.setAnswer("");
            }
            answers.add(answer);
        }
        para.setAnswers(answers);
        return para;
    }

    public void setViewPager(ViewPager viewPager){
        mViewPager = viewPager;
    }

    public void setAnswerMap( HashMap<Integer,String> answerMap){
        mAnswerMap = answerMap;
    }
    public void setLoadDataMap(HashMap<Integer,List<ExerciseEntity.DataEntity.ResultEntity>> loadDataMap){
        mLoadDataMap = loadDataMap;
    }
    @Override
    public void onItemClick(View view, int position) {
        // The emptiness check keeps a null source from reaching equals.
        if (!TextUtils.isEmpty(mSource)&&mSource.equals(EXTRA_ACTIVITY)){
            Bundle bundle = new Bundle();
            bundle.putInt("exercise_type",mType);
            bundle.putString("title",mTitle);
            bundle.putInt("position",position);
            bundle.putInt("taskId",mTaskId);
            bundle.putInt("totalNum",mTotalNum);
            // Both maps are passed as JSON strings under answerMap and loaddatamap along with the
            // tapped position, and the current activity is finished after the new one starts.
            String answerMapJson = new Gson().toJson(mAnswerMap);
            bundle.putString("answerMap",answerMapJson);

            String json = new Gson().toJson(mLoadDataMap);
            bundle.putString("loaddatamap",json);
            readyGo(ExerciseActivity.class,bundle);
            if (getActivity()!=null){
                getActivity().finish();
            }
        }else{
            // The cell position equals the question's page index in the pager, so setViewPager
            // must have been called.
            mViewPager.setCurrentItem(position);
        }
    }
}
