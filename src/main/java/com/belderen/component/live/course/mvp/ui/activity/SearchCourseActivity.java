/*
 * Lets a user search courses by keyword and open a result. Text and focus listeners on the search
 * box enable the search button and show or hide the clear icon. The search button or the
 * keyboard's search action call searchCourse, which sends the user id, current time, subject id
 * and keywords to the presenter. The presenter answers through showSearchResult, showEmptyResult
 * or showErrorWithRetry. Tapping a result's play view opens one of three rooms: a trial room built
 * from the course's trial code, the playback room for status code 4, or a live room reached
 * through a sign-in lookup whose token comes back to enterLiveRoomWithToken.
 */
package com.belderen.component.live.course.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.videoplayer.ui.playback.PBRoomUI;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belderen.component.commonres.dialog.ProgressDialog;
import com.belderen.client.toolbox.view.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.belderen.component.commonsdk.base.BaseActivity;
import com.belderen.client.library.utils.DensityUtils;
import com.belderen.component.live.R;
import com.belderen.component.live.R2;
import com.belderen.component.live.course.di.component.CourseComponent;
import com.belderen.component.live.course.di.module.CourseActivityModule;
import com.belderen.component.live.course.mvp.contract.ScheduleContract;
import com.belderen.component.live.course.mvp.contract.SignInContract2;
import com.belderen.component.live.course.mvp.model.entity.CourseInfo;
import com.belderen.component.live.course.mvp.presenter.SearchCoursePresenter;
import com.belderen.component.live.course.mvp.presenter.SignInfoPresenter;
import com.belderen.component.live.course.mvp.ui.adapter.CourseSearchAdapter;
import com.belderen.component.live.utils.CalendarUtils;
import com.jess.arms.di.component.AppComponent;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.List;

/**
 * Serves as the view for both the schedule contract and the sign-in contract, so search results
 * and the live-room token both come back here.
 */
public class SearchCourseActivity extends BaseActivity<SearchCoursePresenter>
        implements ScheduleContract.ScheduleView, SignInContract2.SignInView {

    @BindView(R2.id.et_search)
    EditText mEtSearch;
    @BindView(R2.id.tv_search)
    TextView mTvSearch;
    @BindView(R2.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R2.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Subject filter sent with every search; 0 when the launching intent has no "subjectId" extra.
     */
    private int subjectId;
    private CourseSearchAdapter adapter;
    /**
     * Room of the course whose play view was tapped last. It is read by enterPlaybackRoom and
     * later by enterLiveRoomWithToken, which gets only a token and relies on this field for the
     * room.
     */
    private long roomId;
    /**
     * Created on the first showLoading and reused after that.
     */
    private ProgressDialog progressDialog;

    /**
     * Loads sign-in info for courses that are neither trial nor playback; when it is null, tapping
     * such a course does nothing.
     */
    SignInfoPresenter signInfoPresenter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects this activity's dependencies through the course component, passing the activity
        // both as the view and to the activity module.
        CourseComponent.builder().appComponent(appComponent)
                .view(this)
                .courseActivityModule(new CourseActivityModule(this))
                .build().inject(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.live_activity_search_course;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        subjectId = getIntent().getIntExtra("subjectId", 0);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Search is enabled whenever the box holds any character, even if it is only
                // whitespace; searchCourse rejects that case after trimming.
                mTvSearch.setEnabled(s.length() > 0);
                setDeleteVisible(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Regaining focus brings the clear icon back only if there is text to clear.
                    setDeleteVisible(mEtSearch.getText().length() > 0);
                } else {
                    setDeleteVisible(false);
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchCourse();
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs after the search starts.
                return false;
            }
        });

        // The list's own size does not depend on its content, so data changes do not resize the
        // RecyclerView.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(this);
        builder.drawable(R.drawable.live_shape_divider);
        mRecyclerView.addItemDecoration(builder.build());
        // Starts empty; showSearchResult swaps in each new result list.
        adapter = new CourseSearchAdapter(null);
        // A blank 16dp footer leaves space below the last result.
        adapter.addFooterView(createSpacerView());
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                // Reads the tapped course by position from the list data.
                CourseInfo courseInfo = (CourseInfo) SearchCourseActivity.this.adapter.getData().get(position);
                long courseId = courseInfo.getCourseId();
                //进入课程
                if (viewId == R.id.tv_player) {
                    boolean tmpListen = courseInfo.isTmpListen();
                    int myCourseCode = courseInfo.getCourseStatusCode();
                    // Stored before the branch so the playback path and the later token callback
                    // both use this course's room.
                    roomId = courseInfo.getRoomId();
                    // The trial flag is checked first, so a trial course with status code 4 still
                    // opens the trial room, not playback.
                    if (tmpListen) {
                        enterTmpCourseRoom(courseInfo);
                    } else if (myCourseCode == 4) {//回放
                        enterPlaybackRoom(courseInfo);
                    } else {
                        if (signInfoPresenter != null) {
                            // Entry continues in enterLiveRoomWithToken once the presenter
                            // supplies a token.
                            signInfoPresenter.loadSignInfo(courseId);
                        }
                    }
                }
                //评价
                else if (viewId == R.id.tv_evaluate) {
                    Bundle bundle = new Bundle();
                    // The evaluation screen receives only the course id, under the "courseId" key.
                    bundle.putLong("courseId", courseId);
                    launchActivity(CourseEvaluationActivity.class, bundle);
                }
            }
        });
    }

    @OnClick({R2.id.iv_delete,R2.id.tv_search})
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_delete) {
            if (mEtSearch != null) {
                // Clearing the text triggers the text watcher, which disables search and hides
                // this icon.
                mEtSearch.setText("");
            }
        } else if (viewId == R.id.tv_search) {
            // Hides the keyboard before searching so it does not cover the results.
            com.jess.arms.utils.DeviceUtils.hideSoftKeyboard(this, mEtSearch);
            searchCourse();
        }
    }

    @Override
    public View getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void onPageStart() {
        super.onPageStart();
    }

    @Override
    public void onPageStop() {
        super.onPageStop();
    }

    @Override
    public void showSearchResult(List<CourseInfo> listData) {
        // Replaces the list instead of appending to it, so each search shows only its own results.
        adapter.setNewData(listData);
    }

    @Override
    public void showErrorWithRetry(String error) {
        showErrorView(error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry searches with whatever text the box holds now, not the text of the
                // search that failed.
                if (mPresenter != null) {
                    searchCourse();
                }
            }
        });
    }

    @Override
    public void showEmptyResult(String tip) {
        showEmptyView(getString(R.string.live_text_search_empty), null);
    }

    @Override
    public void enterLiveRoomWithToken(String token) {
        // Pairs the token with the roomId saved at the last play tap.
        enterLiveRoom(roomId, token);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showLoading() {
        // Built lazily, and never shown twice, so repeated showLoading calls stack no dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void setDeleteVisible(boolean visible) {
        // Does nothing once the bound view has been cleared.
        if (mIvDelete != null) {
            mIvDelete.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void searchCourse() {
        // Trimmed, so input of only spaces counts as empty and shows the hint toast instead of
        // searching.
        String keywords = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keywords)) {
            showToastRes(R.string.live_hint_search_course_key);
        } else {
            if (mPresenter != null) {
                // User id and current time are read fresh on each search and sent with the subject
                // id and keywords.
                long userId = CalendarUtils.getUserId();
                long currentTime = CalendarUtils.getCurrentTime();
                mPresenter.searchCourses(userId, currentTime, subjectId, keywords);
            }
        }
    }

    private View createSpacerView() {
        View view = new View(this);
        // Full width, with the 16dp height converted to pixels for the screen density.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(this, 16));
        view.setLayoutParams(params);
        return view;
    }

    private void enterPlaybackRoom(CourseInfo courseInfo) {
        // Uses the roomId field as a string together with the course's recorded token; a failure
        // only shows a toast.
        PBRoomUI.enterPBRoom(this, String.valueOf(roomId),
                courseInfo.getRecordedToken(), "-1", new PBRoomUI.OnEnterPBRoomFailedListener() {
                    @Override
                    public void onEnterPBRoomFailed(String msg) {
                        showToast(msg);
                    }
                });
    }

    private void enterTmpCourseRoom(CourseInfo courseInfo) {
        // The course's trial code serves as the room token; the sub-account name falls back to an
        // empty string if none is stored.
        String liveToken = courseInfo.getTmpCourseCode();
        String subAccountName = Prefs.getString("subAccountName", "");
        LiveSDKWithUI.setShouldShowTechSupport(false);
        LiveSDKWithUI.enterRoom(this, liveToken,
                subAccountName, new LiveSDKWithUI.LiveSDKEnterRoomListener() {

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }
                });
        // Registered right after enterRoom. On a conflict it shows the end type's name in a toast
        // and always leaves the room through the callback.
        LiveSDKWithUI.setEnterRoomConflictListener(new LiveSDKWithUI.RoomEnterConflictListener() {
            @Override
            public void onConflict(Context context, LPConstants.LPEndType type, LiveSDKWithUI.LPRoomExitCallback callback) {
                if (type.name() != null) {
                    showToast(getString(R.string.live_text_kick_out, type.name()));
                }
                callback.exit();
            }
        });
    }

    private void enterLiveRoom(long liveId, String liveToken) {
        LiveSDKWithUI.setShouldShowTechSupport(false);
        String subAccountName = Prefs.getString("subAccountName", "");
        // A missing stored id becomes "0".
        String subAccountId = String.valueOf(Prefs.getLong("subAccountId", 0L));
        // Joins as a student with the stored sub-account name and id; errors are shown as a toast.
        LiveSDKWithUI.enterRoom(this, liveId, liveToken,
                new LiveSDKWithUI.LiveRoomUserModel(subAccountName, "",
                        subAccountId, LPConstants.LPUserType.Student), new LiveSDKWithUI.LiveSDKEnterRoomListener() {

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }
                });
    }
}
