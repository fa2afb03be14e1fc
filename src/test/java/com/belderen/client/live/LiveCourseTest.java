/*
 * Drives the live course screens reached from the home screen's live tab. liveTab signs in, opens
 * the tab, keeps its CourseFragment in the tab field that later steps read, and waits for the
 * week's courses; the tests then use the subject popup, date range, schedule calendar, search and
 * evaluation screens from there. Row buttons are pressed with synthetic touch events at the
 * button's centre (tapRow, touch), screen text is read with a local text helper that joins visible
 * TextViews with '|', and click runs the main looper before clicking.
 */
package com.belderen.client.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baijiayun.live.ui.RoomActivity;
import com.belderen.client.AppTestCase;
import com.belderen.client.login.ui.activity.HomeActivity;
import com.belderen.component.live.R;
import com.belderen.component.live.course.mvp.ui.activity.CourseEvaluationActivity;
import com.belderen.component.live.course.mvp.ui.activity.CourseScheduleActivity;
import com.belderen.component.live.course.mvp.ui.activity.SearchCourseActivity;
import com.belderen.component.live.course.mvp.ui.fragment.CourseFragment;
import com.belderen.component.live.widgets.ratingbar.RatingBar;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * Fixes the screen at 360dp by 1280dp, so the laid-out sizes the touch coordinates below are
 * computed from are known.
 */
@Config(qualifiers = "w360dp-h1280dp")
public class LiveCourseTest extends AppTestCase {

    /**
     * The CourseFragment set by liveTab; null until liveTab has run in the test.
     */
    private Fragment tab;

    /** Signs in, opens the live tab (the fragment ARouter gives) and waits for the week's courses. */
    private View liveTab() {
        HomeActivity home = signedInHome();
        // The tab is found by its label text, not by an id.
        find(home.getWindow().getDecorView(), "直播").performClick();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // If several CourseFragments are present, the last one listed is kept.
            if (f instanceof CourseFragment) tab = f;
        }
        waitFor(() -> text(tab.getView()).contains("有理数的乘方"));
        return tab.getView();
    }

    @Test
    public void liveTabListsTheClasssCoursesOfTheWeekBySubject() {
        String week = text(liveTab());
        assertTrue(week, week.contains("古诗词鉴赏") && week.contains("记叙文写作") && week.contains("去试听"));
        // The default subject's week leaves out the maths courses that appear later.
        assertFalse(week, week.contains("一元一次方程") || week.contains("几何初步"));

        pickSubject("英语");
        waitFor(() -> text(tab.getView()).contains("暂无英语课程"));
        server.store().expireAccessTokens(); // renewed on the way (commonsdk TokenInterceptor)
        pickSubject("数学");
        // The subject change is done once the maths course shows and the earlier subject's course
        // is gone.
        waitFor(() -> text(tab.getView()).contains("有理数的乘方") && !text(tab.getView()).contains("古诗词鉴赏"));
        assertTrue(server.calls().contains("api/wireless/exchangetoken"));

        tab.getView().findViewById(R.id.tv_date).performClick(); // from yesterday on
        ViewGroup range = (ViewGroup) shadowOf(app()).getLatestPopupWindow().getContentView();
        // Child 0 of the popup opens the start-date picker; child 2 confirms the range.
        range.getChildAt(0).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar rolls the month and year back when today is the first.
        day.add(Calendar.DAY_OF_MONTH, -1);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(range.getChildAt(2));
        waitFor(() -> text(tab.getView()).contains("一元一次方程"));
    }

    @Test
    public void liveAndTrialCoursesEnterTheirRoomsAsTheStudent() {
        // Tapping the play button of a live course opens its room; signInfo is fetched on the way.
        Activity room = follow(tapRow(liveTab(), "有理数的乘方", R.id.tv_player, tab.getActivity()));
        assertTrue(server.calls().contains("api/wireless/live/course/signInfo"));
        String shown = text(room.getWindow().getDecorView());
        // Each text is one TextView's text, so the newlines are inside a single TextView and '|'
        // separates views.
        assertTrue(shown, shown.contains("房间号：20250003\n参加码：") && shown.contains("用户：李明\n用户编号：1001"));
        find(room.getWindow().getDecorView(), "设置").performClick(); // the room's settings window
        idle();
        assertTrue(text(room.getWindow().getDecorView()).contains("教室号：20250003"));

        Activity trial = follow(tapRow(tab.getView(), "古诗词鉴赏", R.id.tv_player, tab.getActivity()));
        assertTrue(text(trial.getWindow().getDecorView()).contains("参加码：TL6X92Q\n用户：李明"));
        assertFalse(trial.isFinishing());
        // the same account entering again: the conflict is told and this entry leaves
        Activity again = follow(tapRow(tab.getView(), "古诗词鉴赏", R.id.tv_player, tab.getActivity()));
        assertEquals("您的账号已在Android端进入教室", lastToast());
        assertTrue(again.isFinishing());
    }

    @Test
    public void searchFindsPastCoursesForPlaybackAndEndedRoomsAreRefused() {
        SearchCourseActivity search = searchFor("方程");
        // Search results show past courses; their play button opens a playback room with its room
        // id and code.
        Intent playback = tapRow(search.getWindow().getDecorView(), "一元一次方程", R.id.tv_player, search);
        assertEquals(RoomActivity.class.getName(), playback.getComponent().getClassName());
        assertEquals("20250001", playback.getStringExtra("roomId"));
        assertEquals("pb-20250001-a7c3", playback.getStringExtra("code"));

        search("一般现在时", search);
        // No screen is expected, so from is null and tapRow returns at once; the ended course is
        // refused with a toast.
        tapRow(search.getWindow().getDecorView(), "一般现在时", R.id.tv_player, null);
        waitFor(() -> "课程已结束".equals(lastToast()));
        search("物理", search);
        waitFor(() -> text(search.getWindow().getDecorView()).contains("没有找到相关课程"));
        ((EditText) search.findViewById(R.id.et_search)).setText(" ");
        click(search.findViewById(R.id.tv_search));
        assertEquals("请输入课程名称", lastToast());
    }

    @Test
    public void scheduleListsTheCoursesOfTheDayTapped() {
        liveTab().findViewById(R.id.tv_schedule).performClick();
        CourseScheduleActivity schedule = follow(nextActivity(tab.getActivity()));
        waitFor(() -> text(schedule.getWindow().getDecorView()).contains("暂无课程")); // today has none
        Calendar today = Calendar.getInstance();
        View days = schedule.findViewById(R.id.calendarView);
        Calendar first = (Calendar) today.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Zero-based cell of tomorrow in a month grid that starts on Sunday: the first day's
        // column offset plus today's day of month. Example: a month starting on Wednesday has
        // offset 3; if today is the 10th, tomorrow is cell 13, which is column 6, row 1.
        int tomorrow = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + today.get(Calendar.DAY_OF_MONTH);
        // The calendar's 32dp header height, converted to pixels.
        float header = 32 * days.getResources().getDisplayMetrics().density;
        // Touches the centre of the cell: the column is cell % 7 across seven equal columns, the
        // row is cell / 7 across six equal rows below the header.
        touch(days, (tomorrow % 7 + 0.5f) * days.getWidth() / 7,
                header + (tomorrow / 7 + 0.5f) * (days.getHeight() - header) / 6);
        waitFor(() -> text(schedule.findViewById(R.id.recyclerView)).contains("有理数的乘方"));
    }

    @Test
    public void aCourseIsEvaluatedOnceThenShownReadOnly() {
        SearchCourseActivity search = searchFor("方程");
        Intent open = tapRow(search.getWindow().getDecorView(), "一元一次方程", R.id.tv_evaluate, search);
        CourseEvaluationActivity evaluation = follow(open);
        waitFor(() -> text(evaluation.getWindow().getDecorView()).contains("老师哪里讲得好"));
        ViewGroup answers = evaluation.findViewById(R.id.recycler_view);
        ((EditText) answers.getChildAt(0).findViewById(R.id.et_answer)).setText("学会了列方程");
        View submit = evaluation.findViewById(R.id.tv_submit);
        submit.performClick();
        assertEquals("请填写第2题的回答", lastToast());
        ((EditText) answers.getChildAt(1).findViewById(R.id.et_answer)).setText("例题很清楚");
        click(submit);
        waitFor(() -> "请为课程评分".equals(lastToast()));

        RatingBar stars = evaluation.findViewById(R.id.rating_bar);
        // Touches 70% of the way across the bar inside its padding: x = left padding + (width − 2
        // × left padding) × 0.7, which the stored score shows as 4.
        touch(stars, stars.getPaddingLeft() + (stars.getWidth() - 2 * stars.getPaddingLeft()) * 0.7f, stars.getHeight() / 2f);
        click(submit);
        waitFor(() -> "评价成功".equals(lastToast()));
        assertTrue(evaluation.isFinishing());
        assertEquals(4, server.store().rows("live_evaluations", "courseId", 9001).get(0).get("score").getAsInt());

        // Reopening the same intent shows the saved answers and stars with the footer hidden, so
        // no second evaluation can be sent.
        CourseEvaluationActivity again = follow(open);
        waitFor(() -> text(again.getWindow().getDecorView()).contains("例题很清楚"));
        assertEquals(4, ((RatingBar) again.findViewById(R.id.rating_bar)).getStar());
        assertEquals(View.GONE, again.findViewById(R.id.ll_footer).getVisibility());
    }

    private void pickSubject(String name) {
        // Opens the subject popup and clicks the entry whose text equals the name.
        tab.getView().findViewById(R.id.ll_subject).performClick();
        find(shadowOf(app()).getLatestPopupWindow().getContentView(), name).performClick();
    }

    private SearchCourseActivity searchFor(String words) {
        liveTab().findViewById(R.id.iv_search).performClick();
        SearchCourseActivity search = follow(nextActivity(tab.getActivity()));
        search(words, search);
        return search;
    }

    private static void search(String words, SearchCourseActivity search) {
        ((EditText) search.findViewById(R.id.et_search)).setText(words);
        click(search.findViewById(R.id.tv_search));
        // Done when the results mention the words or the empty-result message shows.
        waitFor(() -> text(search.findViewById(R.id.recycler_view)).contains(words)
                || text(search.getWindow().getDecorView()).contains("没有找到相关课程"));
    }

    /** Taps a button of the list row showing the text; the screen it opened, if from is given. */
    private static Intent tapRow(View screen, String text, int button, Activity from) {
        View row = find(screen, text);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        View list = (View) row.getParent();
        View target = row.findViewById(button);
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // The button's centre in the list's coordinates is the difference of their window
        // locations plus half the button's size; dispatching to the list sends the touch through
        // its own touch handling.
        touch(list, at[0] - origin[0] + target.getWidth() / 2f, at[1] - origin[1] + target.getHeight() / 2f);
        // Without a screen to watch there is nothing to wait for.
        if (from == null) return null;
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, unlike the peek used while
        // waiting.
        return shadowOf(from).getNextStartedActivity();
    }

    /** A click in a later frame than the last one (ButterKnife drops clicks of the same frame). */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point and time make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static View find(View view, String text) {
        // Needs an exact text match; EditTexts are skipped so typed search words never match. The
        // first match depth-first is returned.
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(View view) {
        // Hidden or gone views and everything under them add nothing, and a null view gives an
        // empty string.
        if (view == null || view.getVisibility() != View.VISIBLE) return "";
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView) texts.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
