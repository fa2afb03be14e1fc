/*
 * Shows one tab of the tutoring list as a bare RecyclerView, with the tab index read from the
 * fragment arguments. Loading sends one request for the first page, of up to 30 items, for the
 * user's class and this tab's type id. It then shows the list, an empty message, or an error whose
 * retry runs the load again. Adapter clicks either delete an item and reload, or open the answer
 * screen for a result, and returning from that screen reloads the list.
 */
package com.belderen.client.tutor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.TutorDeleteItemParams;
import com.belderen.client.rest.params.TutorGetListParams;
import com.belderen.client.toolbox.prefs.UserInfoPrefs;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.tutor.TutorContentActivity;
import com.belderen.client.tutor.adapter.TutorListAdapter;
import com.belderen.client.tutor.entities.TutorListItemEntity;

import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 辅导列表的一页：0 为待辅导（已求辅导、老师尚未解答，可取消请求），1 为已辅导（可查看老师解答或删除）
 */
public class TutorListFragment extends BaseFragment implements TutorListAdapter.OnClickListener {

    private static final String ARG_POSITION = "arg_position";
    /**
     * Only page 1 is ever requested, so at most 30 items appear.
     */
    private static final int PAGE_SIZE = 30;

    private RecyclerView mRecyclerView;
    private TutorListAdapter mAdapter;
    private int mPosition;

    /**
     * The tab index goes into the arguments Bundle so that it survives the system recreating the
     * fragment, which a constructor argument would not.
     */
    public static TutorListFragment newInstance(int position) {
        TutorListFragment fragment = new TutorListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only tab 1 counts as tutored; every other value, including the default 0, is treated as
     * awaiting tutoring.
     */
    private boolean isTutored() {
        return mPosition == 1;
    }

    @Override
    protected View getCustomView() {
        // The view is built in code rather than inflated. getContentView returns this same
        // instance, which is null until this method has run.
        mRecyclerView = new RecyclerView(getActivity());
        return mRecyclerView;
    }

    @Override
    protected View getContentView() {
        return mRecyclerView;
    }

    @Override
    protected void initView() {
        // Missing arguments fall back to tab 0.
        mPosition = getArguments() == null ? 0 : getArguments().getInt(ARG_POSITION);
        mAdapter = new TutorListAdapter(mContext, isTutored());
        mAdapter.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        showLoading();
        requestList();
    }

    private void requestList() {
        TutorGetListParams params = new TutorGetListParams();
        params.setPageNum(1);
        params.setPageSize(PAGE_SIZE);
        // The tab index doubles as the tutorial type id sent to the server, so tab 0 asks for type
        // 0 and tab 1 for type 1.
        params.setTutorialTypeId(mPosition);
        params.setClassId(UserInfoPrefs.getInstance().getUserInfo().getClassId());
        params.setImgTextSize(ImageUrlUtils.getImageSize());
        BeldeRenService.createTutorService(BeldeRenAPI.class).getTutorList(params).enqueue(new Callback<TutorListItemEntity>() {
            @Override
            public void onResponse(Response<TutorListItemEntity> response, Retrofit retrofit) {
                // The response can arrive after the fragment has been detached. Returning early
                // then avoids calling getString, which throws when no activity is attached.
                if (!isAdded()) {
                    return;
                }
                TutorListItemEntity body = response.body();
                // An HTTP failure, a missing body and a body that reports failure all lead to the
                // error view. The message is the server's when there is a body and error_network
                // otherwise; for example, an HTTP 500 with no parsed body shows error_network.
                if (!response.isSuccess() || body == null || !body.isSuccess()) {
                    toggleShowError(true, body == null ? getString(R.string.error_network) : body.getMsg(), retryListener);
                    return;
                }
                List<TutorListItemEntity.ExerciseEntity> list = body.getData() == null ? null : body.getData().getExerciseList();
                // A null data object or a null list is treated the same as zero items.
                if (list == null || list.isEmpty()) {
                    toggleShowEmpty(true, getString(R.string.text_tutor_empty), null);
                } else {
                    hideLoading();
                    mAdapter.updateTutorProblemList(list);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure shows the network error view with the same retry, but only
                // while the fragment is attached.
                if (isAdded()) {
                    toggleNetworkError(true, retryListener);
                }
            }
        });
    }

    /**
     * Retry goes through loadData, so the loading state shows again before the request is sent.
     */
    private final View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadData();
        }
    };

    /**
     * 删除一条辅导问题（待辅导时即取消请求），成功后重新加载本页
     */
    private void deleteTutor(long tutorialExerciseId) {
        TutorDeleteItemParams params = new TutorDeleteItemParams();
        params.setTutorialExerciseId(tutorialExerciseId);
        // Both callbacks dismiss the dialog, so it closes however the request ends.
        showProgressDialog();
        BeldeRenService.createTutorService(BeldeRenAPI.class).deleteTutor(params).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Response<BaseEntity> response, Retrofit retrofit) {
                dismissProgressDialog();
                BaseEntity body = response.body();
                if (response.isSuccess() && body != null && body.isSuccess()) {
                    // A successful delete calls requestList directly, so the list reloads without
                    // showing the full loading view again.
                    requestList();
                } else if (body != null) {
                    showToast(body.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                dismissProgressDialog();
                showToast(R.string.error_network);
            }
        });
    }

    private void openTutorContent(long tutorialExerciseId, long teacherId) {
        Intent intent = new Intent(getActivity(), TutorContentActivity.class);
        intent.putExtra(TutorContentActivity.ARG_TUTOR_ID, tutorialExerciseId);
        intent.putExtra(TutorContentActivity.ARG_TEACHER_ID, teacherId);
        // Starting for a result lets onActivityResult reload the list when the user comes back.
        startActivityForResult(intent, TutorContentActivity.REQ_CODE);
    }

    @Override
    public void onMoreClick(int position, long tutorialExerciseId) {
        // The more action deletes the item on either tab.
        deleteTutor(tutorialExerciseId);
    }

    @Override
    public void onBtnClick(int position, long tutorialExerciseId, long teacherId) {
        // The same button opens the teacher's answer on the tutored tab and cancels the request by
        // deleting it on the other tab.
        if (isTutored()) {
            openTutorContent(tutorialExerciseId, teacherId);
        } else {
            deleteTutor(tutorialExerciseId);
        }
    }

    @Override
    public void onContentClick(int position, long tutorialExerciseId, String subject) {
        // A content tap does something only on the tutored tab. The teacher id comes from the
        // adapter row at that position, and -1 is sent when the adapter returns no item.
        if (isTutored()) {
            TutorListItemEntity.ExerciseEntity item = mAdapter.getItem(position);
            openTutorContent(tutorialExerciseId, item == null ? -1 : item.getTeacherId());
        }
    }

    /**
     * 看过老师解答（可能已评价）后回到本页时重新加载
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads on any result code, including a cancel. mAdapter is null until initView
        // has run, which this check guards against.
        if (requestCode == TutorContentActivity.REQ_CODE && mAdapter != null) {
            requestList();
        }
    }
}
