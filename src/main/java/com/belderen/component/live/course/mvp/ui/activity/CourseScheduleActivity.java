/*
 * Shows a month calendar marked with per-day counts and, under it, the courses of the selected
 * day, then opens a chosen course in a trial-listen, playback or live room. initData reads
 * subjectId, limits the calendar to a window around the selected date, wires the listeners and the
 * list, and starts two loads: day marks through mPresenter and the day's courses through
 * searchCoursePresenter. Results come back through showSchedule and showCourseList, and
 * onCalendarSelect repeats the loads when the selection moves. A live entry first asks
 * signInfoPresenter for a code, and the room id saved at tap time is read when onSignInfoLoaded
 * delivers it.
 */
package com.belderen.component.live.course.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.videoplayer.ui.playback.PBRoomUI;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.belderen.component.commonres.dialog.ProgressDialog;
import com.belderen.component.commonsdk.base.BaseActivity;
import com.belderen.client.library.utils.DensityUtils;
import com.belderen.component.live.R;
import com.belderen.component.live.R2;
import com.belderen.component.live.course.di.component.CourseComponent;
import com.belderen.component.live.course.di.module.CourseActivityModule;
import com.belderen.component.live.course.di.module.CourseViewModule;
import com.belderen.component.live.course.mvp.contract.CourseListContract;
import com.belderen.component.live.course.mvp.contract.ScheduleContract;
import com.belderen.component.live.course.mvp.contract.SignInContract2;
import com.belderen.component.live.course.mvp.model.entity.CourseInfo;
import com.belderen.component.live.course.mvp.model.entity.ScheduleInfo;
import com.belderen.component.live.course.mvp.presenter.CourseSchedulePresenter;
import com.belderen.component.live.course.mvp.presenter.SearchCoursePresenter;
import com.belderen.component.live.course.mvp.presenter.SignInfoPresenter;
import com.belderen.component.live.course.mvp.ui.adapter.CourseScheduleAdapter;
import com.belderen.component.live.utils.CalendarUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * One activity serves as the view for three contracts, so all three injected presenters report
 * back to callbacks in this class: schedule marks, course list and sign code.
 */
public class CourseScheduleActivity extends BaseActivity<CourseSchedulePresenter> implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CourseListContract.CourseListView, ScheduleContract.ScheduleView, SignInContract2.SignInView {
    @BindView(R2.id.tv_year_month)
    TextView mTvYearMonth;

    @BindView(R2.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R2.id.calendarLayout)
    CalendarLayout mCalendarLayout;

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * selectedYear and selectedMonth only feed the header text; onYearChange replaces the year but
     * keeps the last month.
     */
    private int selectedYear;
    private int selectedMonth;
    private CourseScheduleAdapter adapter;
    private boolean jumpToToday;
    private ProgressDialog loadingDialog;
    /**
     * Written on each play tap and read later by onSignInfoLoaded, so a second tap before the code
     * arrives makes the live room use the newer course's room id.
     */
    private long roomId;
    /**
     * Taken from the intent, 0 when the extra is absent, and passed unchanged to every schedule
     * and course load.
     */
    private int subjectId;

    @Inject
    SearchCoursePresenter searchCoursePresenter;

    @Inject
    SignInfoPresenter signInfoPresenter;

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // inject(this) fills searchCoursePresenter and signInfoPresenter; both view modules
        // receive this activity.
        CourseComponent.builder()
                .appComponent(appComponent)
                .courseViewModule(new CourseViewModule(this))
                .courseActivityModule(new CourseActivityModule(this))
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.live_activity_course_schedule;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_today, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Both branches still fall through to the super call at the end, so the base handling sees
        // every item.
        if (id == android.R.id.home) {
            finishActivity();
        } else if (id == R.id.action_today) {
            // This flag is used once, by onCalendarSelect(Calendar, boolean), on the next selection. It makes
            // that selection count as a click, so only the course list reloads and the schedule
            // marks are not fetched again.
            jumpToToday = true;
            mCalendarView.scrollToCurrent();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        subjectId = intent.getIntExtra("subjectId", 0);

        // The header starts from the calendar's current year and month, before any selection
        // callback exists.
        selectedYear = mCalendarView.getCurYear();
        selectedMonth = mCalendarView.getCurMonth();
        String yearMonth = getString(R.string.live_text_year_month, selectedYear, selectedMonth);
        mTvYearMonth.setText(yearMonth);

        // Runs before setOnCalendarSelectListener, so the scroll inside updateCalendarRange cannot
        // reach onCalendarSelect and start duplicate loads.
        updateCalendarRange();

        mCalendarView.setOnCalendarSelectListener(this);                     //单击日期监听
        mCalendarView.setOnYearChangeListener(this);                             //年份变化监听
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the footer only adds bottom spacing below the last
        // course.
        adapter = new CourseScheduleAdapter(null);
        adapter.addFooterView(createSpaceView());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // The course is looked up in the activity's adapter by the clicked position, so
                // the list must still hold the data that was bound when the click arrives.
                CourseInfo courseInfo = CourseScheduleActivity.this.adapter.getData().get(position);
                long courseId = courseInfo.getCourseId();

                // The play button checks trial-listen first, so a trial course opens that room
                // whatever its status; otherwise status code 4 opens playback and every other
                // status goes through the sign-code request.
                if (id == R.id.tv_player) {
                    boolean isTmpListen = courseInfo.isTmpListen();
                    int status = courseInfo.getCourseStatusCode();
                    // Stored before branching because enterPlaybackRoom and the later
                    // onSignInfoLoaded both read the field rather than a parameter.
                    roomId = courseInfo.getRoomId();
                    if (isTmpListen) {
                        //进入临听课
                        enterTmpListenRoom(courseInfo);
                    } else if (status == 4) {
                        //进入回播
                        enterPlaybackRoom(courseInfo);
                    } else {
                        //进入直播
                        if (signInfoPresenter != null) {
                            // Asynchronous: the code arrives in onSignInfoLoaded, and a failure
                            // arrives in showSignInfoError.
                            signInfoPresenter.loadSignInfo(courseId);
                        }
                    }

                } else if (id == R.id.tv_evaluate) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("courseId", courseId);
                    launchActivity(CourseEvaluationActivity.class, bundle);
                }
            }
        });

        // The two initial loads share one timestamp but get different windows from CalendarUtils:
        // the schedule window for the marks and the course window for the list.
        if (mPresenter != null) {
            //日程列表
            Calendar calendar = mCalendarView.getSelectedCalendar();
            long startTime = CalendarUtils.getScheduleStartTime(calendar.getTimeInMillis());
            long endTime = CalendarUtils.getScheduleEndTime(calendar.getTimeInMillis());
            mPresenter.loadSchedule(startTime, endTime, subjectId);
        }

        if (searchCoursePresenter != null) {
            //课程列表
            Calendar calendar = mCalendarView.getSelectedCalendar();
            long startTime = CalendarUtils.getCourseStartTime(calendar.getTimeInMillis());
            long endTime = CalendarUtils.getCourseEndTime(calendar.getTimeInMillis());
            searchCoursePresenter.searchAllCourses(startTime, endTime, subjectId);
        }
    }

    private void updateCalendarRange() {
        // The range is built from calendars offset -1 and +1 from the selected date, widened to
        // whole months.
        long next = mCalendarView.getSelectedCalendar().getTimeInMillis();
        java.util.Calendar startCalendar = CalendarUtils.getOffsetCalendar(next, -1);
        java.util.Calendar endCalendar = CalendarUtils.getOffsetCalendar(next, 1);

        int startYear = startCalendar.get(java.util.Calendar.YEAR);
        // java.util.Calendar months are zero-based, so 1 is added to match the 1–12 months used by
        // the calendar view's getters; if the offsets land in February and April, the range runs
        // from February 1 to April 30.
        int startMonth = startCalendar.get(java.util.Calendar.MONTH) + 1;
        int startDay = startCalendar.getActualMinimum(java.util.Calendar.DAY_OF_MONTH);
        int endYear = endCalendar.get(java.util.Calendar.YEAR);
        int endMonth = endCalendar.get(java.util.Calendar.MONTH) + 1;
        int endDay = endCalendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);

        mCalendarView.setRange(startYear, startMonth, startDay, endYear, endMonth, endDay);
        // The view is scrolled back to today after the range changes.
        mCalendarView.scrollToCurrent(true);
    }

    /**
     * Both arrows share this handler and scroll one page with animation.
     */
    @OnClick({R2.id.iv_pre_month, R2.id.iv_next_month})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_pre_month) {
            mCalendarView.scrollToPre(true);
        } else if (id == R.id.iv_next_month) {
            mCalendarView.scrollToNext(true);
        }
    }

    @Override
    public View getTargetView() {
        return mRecyclerView;
    }

    @Override
    public void showContentView() {
        super.showContentView();
    }

    @Override
    public void showLoadingView() {
        super.showLoadingView();
    }

    public void finishActivity() {
        finish();
    }


    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void showScheduleError(String message) {
        showMessage(message);
    }

    @Override
    public void showScheduleEmpty(String message) {
    }

    @Override
    public void showSchedule(List<ScheduleInfo> mData) {
        // Each entry becomes a marked day keyed by its toString, so two entries for the same day
        // leave only the later one; a count of 3 shows the text "3".
        int size = mData.size();
        Map<String, Calendar> map = new HashMap<>(size);
        for (ScheduleInfo item : mData) {
            Calendar calendar = createSchemeCalendar(item.getYear(), item.getMonth(), item.getDay(), String.valueOf(item.getCount()));
            map.put(calendar.toString(), calendar);
        }
        mCalendarView.setSchemeDate(map);
    }

    @Override
    public void showCourseList(List<CourseInfo> courseInfoList) {
        // Replaces the whole list with the newly loaded day's courses.
        adapter.setNewData(courseInfoList);

    }

    @Override
    public void showCourseListError(String message) {
        // The retry reissues the search for whatever day is selected when it is tapped, which may
        // differ from the day that failed.
        showErrorView(message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchCoursePresenter != null) {
                    Calendar calendar = mCalendarView.getSelectedCalendar();
                    long startTime = CalendarUtils.getCourseStartTime(calendar.getTimeInMillis());
                    long endTime = CalendarUtils.getCourseEndTime(calendar.getTimeInMillis());
                    searchCoursePresenter.searchAllCourses(startTime, endTime, subjectId);
                }
            }
        });
    }

    @Override
    public void showCourseListEmpty(String message) {
        // No retry listener is given, so the empty state offers nothing to tap.
        showEmptyView(getString(R.string.live_text_no_course_tips, ""), null);
    }

    @Override
    public void onSignInfoLoaded(String encryptedCode) {
        // Pairs the code from the sign request with the roomId saved at the last play tap.
        enterLiveRoom(roomId, encryptedCode);
    }

    @Override
    public void showSignInfoError(String message) {
        showMessage(message);
    }

    @Override
    public void showLoading() {
        // A single dialog is created lazily and reused; the isShowing checks make repeated show or
        // hide calls harmless.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // The header follows every selection, including ones made by paging or scrolling.
        selectedYear = calendar.getYear();
        selectedMonth = calendar.getMonth();
        String yearMonth = getString(R.string.live_text_year_month, selectedYear, selectedMonth);
        mTvYearMonth.setText(yearMonth);
        if (jumpToToday) {
            jumpToToday = false;
            isClick = true;
        }
        // A non-click selection, such as paging to another month, also reloads the day marks; a
        // click only reloads the course list below.
        if (mPresenter != null && !isClick) {
            //日程列表
            long startTime = CalendarUtils.getScheduleStartTime(calendar.getTimeInMillis());
            long endTime = CalendarUtils.getScheduleEndTime(calendar.getTimeInMillis());
            mPresenter.loadSchedule(startTime, endTime, subjectId);
        }
        if (searchCoursePresenter != null) {
            //课程列表
            long startTime = CalendarUtils.getCourseStartTime(calendar.getTimeInMillis());
            long endTime = CalendarUtils.getCourseEndTime(calendar.getTimeInMillis());
            searchCoursePresenter.searchAllCourses(startTime, endTime, subjectId);
        }
    }

    @Override
    public void onYearChange(int year) {
        // Only the year changes here; no data is reloaded.
        selectedYear = year;
        String yearMonth = getString(R.string.live_text_year_month, selectedYear, selectedMonth);
        mTvYearMonth.setText(yearMonth);

    }

    private View createSpaceView() {
        View view = new View(this);
        // The footer is a blank view 16 dp tall, converted to pixels for the current screen
        // density.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 16.0F));
        view.setLayoutParams(params);
        return view;
    }

    private com.haibin.calendarview.Calendar createSchemeCalendar(int year, int month, int day, String scheme) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(0xfff47777);
        // The day's course count is used as the mark text.
        calendar.setScheme(scheme);
        return calendar;
    }

    private void enterPlaybackRoom(CourseInfo courseInfo) {
        // Playback uses the saved roomId as text, the course's recorded token and "-1" as passed;
        // failures are shown as messages.
        PBRoomUI.enterPBRoom(CourseScheduleActivity.this,
                String.valueOf(roomId),
                courseInfo.getRecordedToken(),
                "-1",
                new PBRoomUI.OnEnterPBRoomFailedListener() {
                    @Override
                    public void onEnterPBRoomFailed(String s) {
                        showMessage(s);
                    }
                });
    }

    private void enterTmpListenRoom(CourseInfo courseInfo) {
        // A trial course enters with its own code and needs no sign request.
        String encryptedCode = courseInfo.getTmpCourseCode();
        // The display name comes from preferences and defaults to "" when unset.
        String subAccountName = com.pixplicity.easyprefs.library.Prefs.getString("subAccountName", "");
        LiveSDKWithUI.setShouldShowTechSupport(false); // 不展示技术支持界面
        LiveSDKWithUI.enterRoom(this, encryptedCode, subAccountName, new LiveSDKWithUI.LiveSDKEnterRoomListener() {
            @Override
            public void onError(String message) {
                showMessage(message);
            }
        });

        // The conflict listener is set after the enter call; on a conflict it shows the end type's
        // name and then always calls exit.
        LiveSDKWithUI.setEnterRoomConflictListener(new LiveSDKWithUI.RoomEnterConflictListener() {
            @Override
            public void onConflict(Context context, LPConstants.LPEndType endType, LiveSDKWithUI.LPRoomExitCallback exitCallback) {
                //进入教室冲突时提示后退出
                if (null != endType.name()) {
                    showMessage(getString(R.string.live_text_kick_out, endType.name()));
                }
                exitCallback.exit();
            }
        });
    }

    private void enterLiveRoom(long roomId, String encryptedCode) {
        LiveSDKWithUI.setShouldShowTechSupport(false);
        // The sub-account id defaults to 0L, so the user model gets "0" when no id is stored.
        String subAccountName = com.pixplicity.easyprefs.library.Prefs.getString("subAccountName", "");
        String subAccountId = String.valueOf(com.pixplicity.easyprefs.library.Prefs.getLong("subAccountId", 0L));
        //链接直播间
        LPConstants.LPUserType userType = LPConstants.LPUserType.Student;
        LiveSDKWithUI.enterRoom(this, roomId, encryptedCode,
                new LiveSDKWithUI.LiveRoomUserModel(
                        subAccountName,
                        "",
                        subAccountId,
                        userType),
                new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                    @Override
                    public void onError(String message) {
                        showMessage(message);
                    }
                });
    }
}
