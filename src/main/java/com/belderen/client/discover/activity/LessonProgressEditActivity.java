/*
 * Lets the user change the learned status of each lesson in one subject and save those changes to
 * the server. A load fetches the lesson list, keeps the server copy in mProgressList and builds
 * editable copies in mEditProgressList, which the adapter shows. Tapping a row stores its position
 * and opens a status picker; listSelect then compares the pick with the server copy to add or drop
 * an entry in changedProgressMap. Saving sends only the entries in that map and, on success, posts
 * a refresh event and closes the screen. Leaving with pending changes first asks whether to save.
 */
package com.belderen.client.discover.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.discover.adapter.LessonProgressEditAdapter;
import com.belderen.client.discover.entity.GetLessonProgressEntity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.logger.Logger;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.GetLessonProgressParams;
import com.belderen.client.rest.params.SaveLessonProgressParams;
import com.belderen.client.toolbox.view.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.belderen.client.toolbox.utils.Const;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class LessonProgressEditActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, LessonProgressEditAdapter.ItemClickListener {
  /**
   * Bundle key for the subject id; getBundleExtras falls back to 0 when it is absent.
   */
  public static final String ARG_SUBJECT = "subject";

  @BindView(R.id.swipe_refresh)
  SwipeRefreshLayout mSwipeRefresh;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;

  /**
   * Latest list request; a new load cancels the previous one, and callbacks compare against this
   * field to drop stale results.
   */
  private Call<GetLessonProgressEntity> getCall;
  private Call<BaseEntity> saveCall;

  private LessonProgressEditAdapter mAdapter;
  /**
   * Lessons exactly as the server returned them, used as the baseline when deciding whether a pick
   * is a real change.
   */
  private List<GetLessonProgressEntity.DataEntity.LessonsEntity> mProgressList = new ArrayList<>();
  /**
   * Editable copies of mProgressList built by refreshData, so status picks never touch the
   * baseline objects.
   */
  private List<GetLessonProgressEntity.DataEntity.LessonsEntity> mEditProgressList = new ArrayList<>();

  /**
   * 标识用户本地修改的学习进度
   */
  private HashMap<Integer, ModifyStudyProgressInfo> changedProgressMap = new HashMap<Integer, ModifyStudyProgressInfo>();

  private int mSubject;
  /**
   * Row tapped last, kept so the picker callback in listSelect knows which lesson to update.
   */
  private int mPosition;

  /**
   * Set in onDestroy once any request is cancelled, so failure callbacks from the cancellation do
   * not touch a destroyed screen.
   */
  private boolean isCancel;

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.activity_lesson_progress;
  }

  @Override
  protected void getBundleExtras(Bundle extras) {
    mSubject = extras.getInt(ARG_SUBJECT, 0);
  }

  @Override
  protected void initViewsAndEvents() {
    mSwipeRefresh.setOnRefreshListener(this);
    // Moves the refresh spinner's resting position 64dp down, converted to pixels for the current
    // screen density.
    mSwipeRefresh.setProgressViewOffset(false, 0, (int) TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics()));

    //初始化RecyclerView
    mRecyclerView.setHasFixedSize(true);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
        .drawable(com.belderen.client.R.drawable.item_diliver)
        .marginResId(R.dimen.spacing_normal, R.dimen.spacing_normal)
        .build());

    mAdapter = new LessonProgressEditAdapter(this);
    // The adapter starts on the empty baseline list and is switched to mEditProgressList once data
    // arrives.
    mAdapter.setData(mProgressList);
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setItemClickListener(this);

    getLessonProgressEditData();
  }

  @Override
  protected View getLoadingTargetView() {
    return mSwipeRefresh;
  }

  @Override
  protected boolean isBindEventBusHere() {
    return false;
  }

  @Override
  protected void eventOnMainThread(EventCenter eventCenter) {

  }

  @Override
  protected void onNetworkConnected(NetUtils.NetType type) {

  }

  @Override
  protected void onNetworkDisConnected() {

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_save, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = true;
    switch (item.getItemId()) {
      case android.R.id.home:
        // Pending changes trigger a save-or-discard prompt instead of closing right away.
        if (changedProgressMap.size() != 0) {
          showSaveProgressDialog();
        } else {
          finish();
        }
        break;
      case R.id.action_save:
        // With nothing changed, Save just closes the screen without a request.
        if (changedProgressMap.size() != 0) {
          saveLessonProgressData();
        } else {
          finish();
        }
        break;
      default:
        result = super.onOptionsItemSelected(item);
        break;
    }
    return result;
  }

  @Override
  public void onRefresh() {
    mSwipeRefresh.setRefreshing(true);
    getLessonProgressEditData();
  }

  /**
   * 显示保存学习进度确认对话框
   */
  private void showSaveProgressDialog() {
    new MaterialDialog.Builder(this)
        .content(R.string.save_progress_tips)
        .positiveText(R.string.btn_ok)
        .negativeText(R.string.btn_cancel)
        .callback(new MaterialDialog.ButtonCallback() {
          @Override
          public void onPositive(MaterialDialog dialog) {
            // Save closes the screen only after the server accepts it; on failure the screen stays
            // open with the edits intact.
            saveLessonProgressData();
          }

          @Override
          public void onNegative(MaterialDialog dialog) {
            // Discards the local edits by closing without a request.
            finish();
          }
        })
        .show();
  }

  @Override
  public void onItemClick(View view, int postion) {
    mPosition = postion;
    showStatusDialog();
  }


  /**
   * 显示状态选择对话框
   */
  private void showStatusDialog() {
    new MaterialDialog.Builder(this)
        .title(R.string.choose_status_title)
        .items(R.array.status_items)
        .itemsCallback(new MaterialDialog.ListCallback() {
          @Override
          public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
            // The picked item's index is used directly as the learned status value.
            listSelect(which);
          }
        }).show();
  }

  /**
   * Tracks only real differences from the server state, keyed by row position. Example: a row at
   * position 2 whose server status is 0 and is picked as 1 stores {2: (id, 1)}; picking 0 again
   * removes that key, so the map is empty and Save just closes the screen. Picking a different
   * status for the same row overwrites its entry.
   */
  private void listSelect(int learnedStatus) {
    GetLessonProgressEntity.DataEntity.LessonsEntity lesson = mProgressList.get(mPosition);
    if (learnedStatus != lesson.getLearnedStatus()) {
      ModifyStudyProgressInfo modifyStudyProgressInfo = new ModifyStudyProgressInfo();
      modifyStudyProgressInfo.id = lesson.getId();
      modifyStudyProgressInfo.learnedStatus = learnedStatus;
      changedProgressMap.put(mPosition, modifyStudyProgressInfo);
      Logger.i(TAG_LOG, "put:" + mPosition);
    } else if (changedProgressMap.containsKey(mPosition)) {
      changedProgressMap.remove(mPosition);
      Logger.i(TAG_LOG, "remove:" + mPosition);
    }
    // The edit copy always takes the pick, even when it matches the server, so the row shows the
    // chosen status.
    mEditProgressList.get(mPosition).setLearnedStatus(learnedStatus);
    mAdapter.setData(mEditProgressList);
    mAdapter.notifyDataSetChanged();
  }

  /**
   * 获取课程学习进度编辑列表信息
   */
  public void getLessonProgressEditData() {
    showLoading();

    //请求参数
    GetLessonProgressParams para = new GetLessonProgressParams();
    para.setSubject(mSubject);
    para.setCanCopy(1);
    para.setSortType(1);

    BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);
    // Cancelling the earlier call and remembering this one as current means only the newest load
    // can update the list.
    if (getCall != null) {
      getCall.cancel();
    }
    getCall = api.getLessonProgressEdit(para);
    final Call<GetLessonProgressEntity> current = getCall;
    getCall.enqueue(new Callback<GetLessonProgressEntity>() {
      @Override
      public void onResponse(Response<GetLessonProgressEntity> response, Retrofit retrofit) {
        // A response from a load that a newer one has replaced is ignored.
        if (current != getCall) {
          return;
        }
        hideLoading();
        mSwipeRefresh.setRefreshing(false);
        // The outer check is the HTTP result; the inner one is the server's own success flag in
        // the body.
        if (response.isSuccess()) {
          if (response.body().isSuccess()) {
            mProgressList = response.body().getData().getLessons();
            // Pending edits are dropped because their keys are positions in the old list and would
            // point at the wrong lessons after a reload.
            changedProgressMap.clear();

            //刷新界面
            refreshData();
            refreshUI();
          } else {
            // An empty result shows the server message in the empty view; any other failure shows
            // an error view whose click retries the load.
            if (response.body().isEmpty()) {
              toggleShowEmpty(true, response.body().getMsg(), null);
            } else {
              toggleShowError(true, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  getLessonProgressEditData();
                }
              });
            }

          }
        } else {
          toggleShowError(true, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              getLessonProgressEditData();
            }
          });
        }
      }

      @Override
      public void onFailure(Throwable t) {
        // A cancelled call also ends up here, so the UI is only touched when nothing was
        // cancelled and no newer load replaced this one.
        if (!isCancel && current == getCall) {
          hideLoading();
          mSwipeRefresh.setRefreshing(false);
          toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              getLessonProgressEditData();
            }
          });
        }
      }
    });
  }

  /**
   * 进行编辑数据准备工作
   */
  public void refreshData() {
    mEditProgressList.clear();
    for (GetLessonProgressEntity.DataEntity.LessonsEntity lesson : mProgressList) {
      GetLessonProgressEntity.DataEntity.LessonsEntity sLesson = new GetLessonProgressEntity.DataEntity.LessonsEntity();
      sLesson.setId(lesson.getId());
      sLesson.setLearnedStatus(lesson.getLearnedStatus());
      sLesson.setBook(lesson.getBook());
      sLesson.setName(lesson.getName());
      sLesson.setStatus(lesson.getStatus());
      mEditProgressList.add(sLesson);
    }
  }

  private void refreshUI() {
    mAdapter.setData(mEditProgressList);
    mAdapter.notifyDataSetChanged();
  }

  /**
   * 保存课程学习进度信息
   */
  public void saveLessonProgressData() {
    showLoading();
    SaveLessonProgressParams para = getSaveLessonProgressPara();
    BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);
    saveCall = api.saveLessonProgress(para);
    saveCall.enqueue(new Callback<BaseEntity>() {
      @Override
      public void onResponse(Response<BaseEntity> response, Retrofit retrofit) {
        hideLoading();
        mSwipeRefresh.setRefreshing(false);
        if (response.isSuccess()) {
          if (response.body().getStatus() == 0) {
            showToast(R.string.common_operate_suc);
            // 通知学习进度已修改
            EventBus.getDefault().post(new EventCenter<>(Const.EVENT_REFRESH_LESSON_PROGRESS));
            finish();
          } else {
            showToast(response.body().getMsg());
          }
        } else {
          showToast(R.string.common_operate_fail);
        }
      }

      @Override
      public void onFailure(Throwable t) {
        // Unlike the load failure path, there is only ever one save call, so only the cancellation
        // flag is checked.
        if (!isCancel) {
          hideLoading();
          mSwipeRefresh.setRefreshing(false);
          showToast(R.string.common_operate_fail);
        }
      }
    });
  }

  /**
   * 获取课程学习进度编辑的参数
   */
  private SaveLessonProgressParams getSaveLessonProgressPara() {
    SaveLessonProgressParams para = new SaveLessonProgressParams();
    ArrayList<SaveLessonProgressParams.LessonsEntity> lessonsEntities = new ArrayList<>();
    Set<Map.Entry<Integer, ModifyStudyProgressInfo>> changeProgressIdSet = changedProgressMap.entrySet();
    for (Map.Entry<Integer, ModifyStudyProgressInfo> entry : changeProgressIdSet) {
      SaveLessonProgressParams.LessonsEntity lessonsEntity = new SaveLessonProgressParams.LessonsEntity();
      ModifyStudyProgressInfo changeProgressInfo = entry.getValue();
      lessonsEntity.setId(changeProgressInfo.id);
      lessonsEntity.setLearnedStatus(changeProgressInfo.learnedStatus);
      lessonsEntities.add(lessonsEntity);
    }
    para.setSubject(1);
    para.setLessons(lessonsEntities);
    return para;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Both calls are cancelled when the screen goes away, and the flag stops their failure
    // callbacks from updating views.
    if (getCall != null) {
      getCall.cancel();
      isCancel = true;
    }
    if (saveCall != null) {
      saveCall.cancel();
      isCancel = true;
    }
  }

  /**
   * One pending change: the lesson id to send and the learned status the user picked.
   */
  class ModifyStudyProgressInfo {
    int id;
    int learnedStatus;
  }
}
