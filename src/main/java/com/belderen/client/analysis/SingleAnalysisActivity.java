/*
 * Shows the analysis of one exercise and lets the user favorite or unfavorite it or open error
 * feedback. initView disables the favorite button and fetchAnalysis requests the analysis. On
 * success showAnalysis enables the button, sets its selected state from the stored flag and adds a
 * CollapseAnalysisSubjectiveFragment into the content frame. toggleFavorite sends a favorite or
 * unfavorite request and, on success, flips favorited and clears or sets favoriteNote. onDestroy
 * cancels both calls, then posts an EventCenter with code 566 and the position when favoriteNote
 * is non-null and the exercise is not favorited.
 */
package com.belderen.client.analysis;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.analysis.entity.AnalysisEntity;
import com.belderen.client.analysis.fragment.CollapseAnalysisSubjectiveFragment;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.favorite_note_error.activity.FeedbackActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.handler.EventHandlerHost;
import com.belderen.client.library.utils.DensityUtils;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.FavoriteParams;
import com.belderen.client.rest.params.FetchSingleAnalysisParams;

import de.greenrobot.event.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 单题解析
 */
public class SingleAnalysisActivity extends BaseActivity {

    /**
     * Launch bundle keys; the value under EXTRA_POSITION is what the code 566 event carries back.
     */
    public static final String EXTRA_TASK_ID = "arg_task_id";
    public static final String EXTRA_EXERCISE_ID = "arg_exercise_id";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_FAVORITE_NOTE = "favorite_note";
    /**
     * Current favorite state, first taken from result.isStored() and then flipped by each
     * successful toggle; the button's selected state mirrors it.
     */
    boolean favorited;
    @BindView(R.id.content)
    FrameLayout mContent;
    @BindView(R.id.iv_favorite)
    ImageView mIvFavorite;
    private long taskId;
    private long exerciseId;
    private int position;
    /**
     * Starts as the note passed in by the caller, null if none; a successful favorite clears it
     * and a successful unfavorite sets a non-null string, and with favorited it decides the
     * onDestroy event.
     */
    private String favoriteNote;
    private Call<BaseEntity<AnalysisEntity.ResultEntity>> analysisCall;
    private Call<BaseEntity> favoriteCall;


    @Override
    protected void onDestroy() {

        if (analysisCall != null) {
            analysisCall.cancel();
            analysisCall = null;
        }

        if (favoriteCall != null) {
            favoriteCall.cancel();
            favoriteCall = null;
        }

        // Example: opened with a note on a stored exercise, the user unfavorites, so favorited is
        // false and favoriteNote non-null and EventCenter(566, position) is posted; favoriting
        // again nulls the note and nothing is posted.
        if (favoriteNote != null && !favorited) {
            EventBus.getDefault().post(new EventCenter<Integer>(566, position));
        }
        super.onDestroy();
    }

    @Override
    protected void onEventCenter(EventCenter eventCenter) {

    }

    @Override
    protected void readArguments(Bundle bundle) {

        // Missing ids default to -1, and a missing position to 0.
        taskId = bundle.getLong(EXTRA_TASK_ID, -1);
        exerciseId = bundle.getLong(EXTRA_EXERCISE_ID, -1);
        position = bundle.getInt(EXTRA_POSITION);
        // 传入的收藏笔记
        favoriteNote = bundle.getString(EXTRA_FAVORITE_NOTE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_analysis;
    }

    @Override
    protected View getContentView() {
        return mContent;
    }

    @Override
    protected void initView() {

        // Stays disabled until showAnalysis knows the stored state, so a tap cannot toggle from
        // the default false.
        mIvFavorite.setEnabled(false);
        showLoading();
        fetchAnalysis();
    }

    @Override
    protected void onLocalEvent(EventHandlerHost.ActivityEvent activityEvent) {


    }

    @Override
    protected void afterInit() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @OnClick({R.id.iv_favorite, R.id.iv_error})
    public void onClick(View v) {

        switch (v.getId()) {
            // 收藏
            case R.id.iv_favorite:
                // Requests the opposite of the current state; the field itself changes only in the
                // success callback.
                toggleFavorite(!favorited);
                break;
            case R.id.iv_error:
                // 跳转到错题反馈
                Bundle bundle = new Bundle();
                bundle.putLong("exercise_id", exerciseId);
                launchActivity(FeedbackActivity.class, bundle);
                break;
        }
    }

    private void fetchAnalysis() {

        FetchSingleAnalysisParams params = new FetchSingleAnalysisParams();
        // The request carries 12dp converted to pixels for this device's density as its size.
        params.setSize(DensityUtils.toPixels(this, 12.0F));
        params.setTaskId(taskId);
        params.setExerciseId(exerciseId);
        analysisCall = BeldeRenService.createService(BeldeRenAPI.class).fetchSingleAnalysis(params);
        analysisCall.enqueue(new Callback<BaseEntity<AnalysisEntity.ResultEntity>>() {
            @Override
            public void onResponse(Call<BaseEntity<AnalysisEntity.ResultEntity>> call,
                                   Response<BaseEntity<AnalysisEntity.ResultEntity>> response) {

                BaseEntity<AnalysisEntity.ResultEntity> baseEntity = response.body();

                // A null body and a transport failure both show code 0 with an empty message; a
                // server rejection passes its own code and message.
                if (baseEntity == null) {
                    showError(0, "");
                } else if (baseEntity.isSuccess()) {

                    showAnalysis(baseEntity.getData());
                } else {
                    showError(baseEntity.getCode(), baseEntity.getMsg());
                }

            }

            @Override
            public void onFailure(Call<BaseEntity<AnalysisEntity.ResultEntity>> call, Throwable t) {

                showError(0, "");
            }
        });

    }

    /**
     * 展示单题解析
     *
     * @param result 返回的解析JavaBean
     */
    private void showAnalysis(AnalysisEntity.ResultEntity result) {

        if (result != null) {

            // 激活按钮状态
            mIvFavorite.setEnabled(true);

            // 获取是否收藏的状态
            favorited = result.isStored();
            mIvFavorite.setSelected(favorited);

            // 显示解析内容
            CollapseAnalysisSubjectiveFragment fragment = CollapseAnalysisSubjectiveFragment.newInstance(result, 0, 0,
                    taskId, true, favorited, position);
            // commitAllowingStateLoss lets the add go through even if the response arrives after
            // the activity state was saved.
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment, TAG).commitAllowingStateLoss();

        } else {
            showError(0, "");
        }
    }

    private void toggleFavorite(final boolean favorited) {

        // Disabled while the request runs so repeated taps cannot overlap requests; every callback
        // path enables it again.
        mIvFavorite.setEnabled(false);
        FavoriteParams params = new FavoriteParams();
        params.setExerciseId(exerciseId);
        params.setTaskId(taskId);
        // The parameter shadows the field and selects both the endpoint and which favoriteNote
        // branch runs on success.
        if (favorited) {
            favoriteCall = BeldeRenService.createService(BeldeRenAPI.class).favorite(params);
        } else {
            favoriteCall = BeldeRenService.createService(BeldeRenAPI.class).unfavorite(params);
        }

        favoriteCall.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {

                BaseEntity baseEntity = response.body();

                if (baseEntity != null && baseEntity.isSuccess()) {
                    if (favorited) {
                        SingleAnalysisActivity.this.favoriteNote = null;
                    } else {
                        SingleAnalysisActivity.this.favoriteNote = "我是随意写的收藏笔记.";
                    }
                    // 更新收藏的按钮状态
                    SingleAnalysisActivity.this.favorited = !SingleAnalysisActivity.this.favorited;
                    SingleAnalysisActivity.this.mIvFavorite.setSelected(SingleAnalysisActivity.this.favorited);
                    SingleAnalysisActivity.this.mIvFavorite.setEnabled(true);
                } else {
                    SingleAnalysisActivity.this.mIvFavorite.setEnabled(true);
                    if (baseEntity != null) {
                        // A server rejection shows its message; a null body, like onFailure, only
                        // re-enables the button.
                        toast(baseEntity.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {

                SingleAnalysisActivity.this.mIvFavorite.setEnabled(true);
            }
        });
    }


}
