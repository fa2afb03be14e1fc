/*
 * Shows courses for a chosen subject and date range, grouped under date headers, and opens live
 * rooms, playback rooms or evaluation screens from buttons in each course row. initData sets the
 * default filter (subject 0 and a range around the current time from CalendarUtils) and builds the
 * list adapter. lazyLoad, a subject or date change, an error retry and a tap on the empty state
 * all call the presenter's refreshCourses with the current startTime, endTime and subjectId. The
 * presenter answers through the view callbacks, which flatten entities into sections and stop the
 * swipe spinner. For ordinary lessons the sign-in presenter is asked first, and
 * enterLiveRoomWithToken later reads the roomId stored when the row was clicked.
 */
package com.belderen.component.live.course.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.videoplayer.ui.playback.PBRoomUI;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.belderen.component.commonres.dialog.ProgressDialog;
import com.belderen.client.toolbox.view.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.belderen.component.commonsdk.base.BaseFragment;
import com.belderen.client.library.utils.DensityUtils;
import com.belderen.component.live.R;
import com.belderen.component.live.R2;
import com.belderen.component.live.course.di.component.CourseComponent;
import com.belderen.component.live.course.di.module.CourseActivityModule;
import com.belderen.component.live.course.mvp.contract.SignInContract;
import com.belderen.component.live.course.mvp.contract.SignInContract2;
import com.belderen.component.live.course.mvp.model.entity.CourseEntity;
import com.belderen.component.live.course.mvp.model.entity.CourseInfo;
import com.belderen.component.live.course.mvp.model.entity.CourseSection;
import com.belderen.component.live.course.mvp.presenter.CoursePresenter;
import com.belderen.component.live.course.mvp.presenter.SignInfoPresenter;
import com.belderen.component.live.course.mvp.ui.activity.CourseEvaluationActivity;
import com.belderen.component.live.course.mvp.ui.activity.CourseScheduleActivity;
import com.belderen.component.live.course.mvp.ui.activity.SearchCourseActivity;
import com.belderen.component.live.course.mvp.ui.adapter.CourseAdapter;
import com.belderen.component.live.course.mvp.ui.popup.DatePopup;
import com.belderen.component.live.course.mvp.ui.popup.SubjectPopup;
import com.belderen.component.live.utils.CalendarUtils;
import com.jess.arms.di.component.AppComponent;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Other modules can look this fragment up through this ARouter path.
 */
@Route(path = "/live/LiveFragment")
public class CourseFragment  extends BaseFragment<CoursePresenter> implements SwipeRefreshLayout.OnRefreshListener, SignInContract.CourseView, SignInContract2.SignInView {

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tv_subject)
    TextView mTvSubject;
    @BindView(R2.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R2.id.tv_date)
    TextView mTvDate;
    @BindView(R2.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Its data is the flat header-and-item list built by toSections and replaced as a whole on
     * each result.
     */
    private CourseAdapter courseAdapter;

    /**
     * startTime, endTime and subjectId are the current filter, and the same three values go with
     * every course request.
     */
    private long startTime;
    private long endTime;
    /**
     * 0 stands for every subject: initData resets to it, and showEmpty then leaves the subject
     * name out of the tip.
     */
    private int subjectId;
    private String subjectName;

    private ProgressDialog progressDialog;

    /**
     * Used only for player clicks that are neither trial listening nor playback; while it is null
     * those clicks do nothing.
     */
    SignInfoPresenter signInInfoPresenter;
    /**
     * Written on each player click and read later by enterLiveRoomWithToken and enterPlaybackRoom,
     * so it always holds the last clicked course's room.
     */
    private long roomId;

    /**
     * Search and schedule always receive subjectId 0, whatever subject is selected here.
     */
    @OnClick({R2.id.iv_search, R2.id.tv_schedule, R2.id.ll_subject, R2.id.tv_date})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search) {
            Bundle bundle = new Bundle();
            bundle.putInt("subjectId", 0);
            launchActivity(SearchCourseActivity.class, bundle);
        } else if (v.getId() == R.id.tv_schedule) {
            Bundle bundle = new Bundle();
            bundle.putInt("subjectId", 0);
            launchActivity(CourseScheduleActivity.class, bundle);
        } else if (v.getId() == R.id.ll_subject) {
            showSubjectPopup(v, mIvArrow);
        } else if (v.getId() == R.id.tv_date) {
            showDatePopup(v);
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // The presenter is injected here, so any call on mPresenter before this runs finds it null
        // and is skipped.
        CourseComponent
                .builder()
                .appComponent(appComponent)
                .courseActivityModule(new CourseActivityModule(this))
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first load uses the filter set in initData, so initData must run before this.
        if (mPresenter != null) {
            mPresenter.refreshCourses(startTime, endTime, subjectId);
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_fragment_course, container, false);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mToolbar.setTitle("");
        // The cast assumes the host activity is an AppCompatActivity, which setSupportActionBar
        // needs.
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        }
        //学科重置
        subjectId = 0;
        subjectName = "全部";
        mTvSubject.setText(subjectName);

        // Both range ends come from the same moment, so they are consistent with each other.
        long nowTime = System.currentTimeMillis();
        startTime = CalendarUtils.getRangeStart(nowTime);
        endTime = CalendarUtils.getRangeEnd(nowTime);
        updateDateText();

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(mContext);
        builder.drawable(R.drawable.live_shape_divider);
        mRecyclerView.addItemDecoration(builder.build());

        // The adapter starts with no data and gets its rows later from showCourses or
        // showMoreCourses.
        courseAdapter = new CourseAdapter(R.layout.live_item_course_layout, R.layout.live_item_section_header, null);
        // The footer adds 16dp of empty space after the last row.
        courseAdapter.addFooterView(createSpacerView());
        mRecyclerView.setAdapter(courseAdapter);

        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                int id = view.getId();
                // The position indexes the adapter's flat data, so this assumes the click came
                // from a course row whose t holds a CourseInfo.
                CourseInfo info = ((CourseSection) courseAdapter.getData().get(position)).t;
                final long courseId = info.getCourseId();
                if (id == R.id.tv_player) {
                    boolean isTmpListen = info.isTmpListen();
                    final int courseStatusCode = info.getCourseStatusCode();
                    // Stored before branching because the sign-in path enters the room only after
                    // an asynchronous reply.
                    roomId = info.getRoomId();
                    // Trial listening is checked before the status code, so a trial course with
                    // status 4 still enters the live room.
                    if (isTmpListen) {
                        enterLiveRoom(info);
                    } else if (courseStatusCode == 4) {
                        // 状态码 4 进入回放
                        enterPlaybackRoom(info);
                    } else {
                        // Entry happens later: enterLiveRoomWithToken receives the token and
                        // combines it with the roomId stored above.
                        if (signInInfoPresenter != null) {
                            signInInfoPresenter.loadSignInfo(courseId);
                        }
                    }
                } else if (id == R.id.tv_evaluate) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("courseId", courseId);
                    launchActivity(CourseEvaluationActivity.class, bundle);
                }
            }
        });

    }

    /**
     * Loading, error and empty states are drawn over the swipe layout, not over the whole
     * fragment.
     */
    @Override
    public View getLoadingTargetView() {
        return mSwipeRefreshLayout;
    }

    @Override
    public void showLoadingState() {
        super.showLoadingState();
    }

    @Override
    public void showContentState() {
        super.showContentState();
    }

    /**
     * 更新数据
     */
    @Override
    public void showCourses(List<CourseEntity> data) {
        // The whole list is replaced, so no rows from an earlier filter remain.
        List<CourseSection> sections = toSections(data);
        courseAdapter.setNewData(sections);
        // The null check matters because unbinding the views sets this field to null, and a
        // presenter reply can come after that.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showErrorWithRetry(String error) {
        // Retrying reruns refreshCourses with whatever filter is current at the moment of the tap.
        showErrorState(error, v -> retryLoad(v));
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 重新加载数据
     */
    private void retryLoad(View v) {
        if (mPresenter != null) {
            mPresenter.refreshCourses(startTime, endTime, subjectId);
        }
    }

    @Override
    public void showEmpty(String message) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // getString needs an attached fragment; when it is detached, the presenter's message is
        // shown unchanged.
        if (isAdded()) {
            if (subjectId == 0) {
                // With subject 0 the tip is formatted with an empty string, so no subject name
                // appears in it.
                message = getString(R.string.live_text_no_course_tips, "");
            } else {
                message = getString(R.string.live_text_no_course_tips, subjectName);
            }
        }
        showEmptyState(message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.refreshCourses(startTime, endTime, subjectId);
                }
            }
        });
    }

    @Override
    public void showMoreCourses(List<CourseEntity> data) {
        // Like showCourses, this replaces the whole list rather than appending to it.
        List<CourseSection> sections = toSections(data);
        courseAdapter.setNewData(sections);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        if (mPresenter != null) {
            // Pull-to-refresh calls loadMoreCourses, not refreshCourses, with the same three
            // filter values.
            mPresenter.loadMoreCourses(startTime, endTime, subjectId);
        }
    }

    @Override
    public void enterLiveRoomWithToken(String roomToken) {
        // The room id is not part of this callback, so the roomId field set by the last player
        // click is used.
        enterRoomById(roomId, roomToken);
    }

    @Override
    public void showFailure(String message) {
        showToast(message);
    }

    @Override
    public void showLoading() {
        // One dialog is created on first use and reused; the isShowing check stops a second show
        // call while it is visible.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Both ends are formatted as yyyy-MM-dd and placed into the live_text_date string resource.
     */
    private void updateDateText() {
        String start = CalendarUtils.formatDate(startTime, "yyyy-MM-dd");
        String end = CalendarUtils.formatDate(endTime, "yyyy-MM-dd");
        String text = mContext.getString(R.string.live_text_date, start, end);
        mTvDate.setText(text);
    }

    /**
     * The arrow rotates up when the popup opens and down when it closes; picking a subject keeps
     * the date range and reloads.
     */
    private void showSubjectPopup(View view, final ImageView arrow) {
        SubjectPopup subjectPopup = new SubjectPopup();
        subjectPopup.show(mContext, view, subjectId);
        subjectPopup.setOnSubjectSelectListener(new SubjectPopup.OnSubjectSelectListener() {
            @Override
            public void onSubjectSelected(int id, String name) {
                subjectId = id;
                subjectName = name;
                mTvSubject.setText(name);
                // If the views or the presenter are missing, only the filter fields change, and
                // the next load uses them.
                if (mSwipeRefreshLayout != null && mPresenter != null) {
                    mSwipeRefreshLayout.setRefreshing(true);
                    mPresenter.refreshCourses(startTime, endTime, subjectId);
                }
            }

            @Override
            public void onDismiss() {
                if (arrow != null) {
                    final Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.rotation_down);
                    animation.setInterpolator(new LinearInterpolator());
                    arrow.startAnimation(animation);
                }
            }
        });
        final Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.rotation_up);
        animation.setInterpolator(new LinearInterpolator());
        arrow.startAnimation(animation);
    }

    /**
     * The popup starts from the current range; a selection replaces both ends, updates the label
     * and shows the full loading state instead of the swipe spinner.
     */
    private void showDatePopup(View view) {
        DatePopup datePopup = new DatePopup();
        datePopup.show(mContext, view, startTime, endTime);
        datePopup.setOnDateSelectListener(new DatePopup.OnDateSelectListener() {
            @Override
            public void onDateSelected(long start, long end) {
                startTime = start;
                endTime = end;
                updateDateText();
                if (mSwipeRefreshLayout != null && mPresenter != null) {
                    showLoadingState();
                    mPresenter.refreshCourses(startTime, endTime, subjectId);
                }
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 16dp is converted to pixels for the current screen density.
     */
    private View createSpacerView() {
        View view = new View(mContext);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 16.0F)));
        return view;
    }

    /**
     * Each entity adds one header followed by its items. For example, two entities, the first with
     * two courses and the second with a null list, give header, item, item, header. An empty input
     * gives an empty list.
     */
    public List<CourseSection> toSections(List<CourseEntity> entities) {
        List<CourseSection> sections = new ArrayList<>();
        for (CourseEntity entity : entities) {
            // The header text also depends on isToday, so today's group can be labelled
            // differently from other dates.
            String mmdd = CalendarUtils.formatSectionDate(entity.getDate(), "yyyy-MM-dd", entity.isToday());
            sections.add(new CourseSection(true, mmdd, false));
            List<CourseInfo> items = entity.getCourseItemEntityList();
            // An entity with no course list still keeps its header.
            if (items == null) {
                continue;
            }
            for (CourseInfo item : items) {
                sections.add(new CourseSection(item));
            }
        }
        return sections;
    }

    /**
     *参加课堂回放
     */
    private void enterPlaybackRoom(CourseInfo courseInfo) {
        // roomId was set by the click handler just before this method is called.
        String userId = String.valueOf(roomId);
        String userToken = courseInfo.getRecordedToken();
        String cookie = "-1";
        // If entry fails, only a toast with the SDK's message is shown.
        PBRoomUI.enterPBRoom(mContext, userId, userToken, cookie, new PBRoomUI.OnEnterPBRoomFailedListener() {
            @Override
            public void onEnterPBRoomFailed(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 参加百家云视频直播课堂
     */
    private void enterLiveRoom(CourseInfo info) {
        // This local roomId hides the field: trial rooms are entered by the temporary course code,
        // under the saved sub-account name, which is empty if none was saved.
        String roomId = info.getTmpCourseCode();
        String name = Prefs.getString("subAccountName", "");
        //关闭技术支持
        LiveSDKWithUI.setShouldShowTechSupport(false);
        //进入课堂
        LiveSDKWithUI.enterRoom(mContext, roomId, name, new LiveSDKWithUI.LiveSDKEnterRoomListener() {
            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
        //设置进入课堂冲突监听器
        LiveSDKWithUI.setEnterRoomConflictListener(new LiveSDKWithUI.RoomEnterConflictListener() {
            @Override
            public void onConflict(Context context, LPConstants.LPEndType status, LiveSDKWithUI.LPRoomExitCallback exitCallback) {
                // The toast needs an attached fragment for getString; it uses the name of the end
                // type.
                if (isAdded() && status.name() != null) {
                    showToast(getString(R.string.live_text_kick_out, status.name()));
                }
                // Exit is called even when no toast was shown, so a conflict always leaves the
                // room.
                exitCallback.exit();
            }
        });
    }

    /**
     * The numeric room id and the token identify the room; the user is a student built from the
     * saved sub-account name and id, which becomes "0" if no id was saved.
     */
    private void enterRoomById(long roomId, String roomToken) {
        //关闭技术支持
        LiveSDKWithUI.setShouldShowTechSupport(false);
        String userName  = Prefs.getString("subAccountName", "");
        String id = String.valueOf(Prefs.getLong("subAccountId", 0L));
        LiveSDKWithUI.LiveRoomUserModel userModel = new LiveSDKWithUI.LiveRoomUserModel(userName, "", id, LPConstants.LPUserType.Student);
        LiveSDKWithUI.enterRoom(mContext, roomId, roomToken, userModel, new LiveSDKWithUI.LiveSDKEnterRoomListener() {
            @Override
            public void onError(String s) {
                showToast(s);
            }
        });
    }

}
