/*
 * Tests the homework tab and the screens it leads to by reading views as text. homeworkTab signs
 * in and selects the tab; subjectList opens the second subject from it; page selects a page of
 * that list's ViewPager and finds its child fragment by the completeType argument. text flattens a
 * view tree into its TextViews' texts, each followed by a space, and rowOf turns a row's text into
 * the adapter position that tap needs; HomeworkExerciseTest uses both.
 */
package com.belderen.client.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderen.client.AppTestCase;
import com.belderen.client.R;
import com.belderen.client.homework.ui.activity.HomeworkExerciseActivity;
import com.belderen.client.homework.ui.activity.HomeworkReportActivity;
import com.belderen.client.login.ui.activity.HomeActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The homework tab, this week's and a subject's tasks, the validity check before a task opens. */
public class HomeworkTest extends AppTestCase {

    @Test
    public void homeworkTabShowsSubjectsAndThisWeeksTasks() {
        View tab = homeworkTab();
        // Lists each subject with its count of unfinished tasks, in adapter order; the trailing
        // space is the one text adds.
        assertEquals("语文 1份未完成 数学 1份未完成 英语 0份未完成 ", text(tab.findViewById(R.id.rv_subject)));
        tab.findViewById(R.id.tv_week_homework_more).performClick();
        // The "more" link starts the week's task list from the home activity, which is the tab
        // view's context.
        Activity week = follow(nextActivity((Activity) tab.getContext()));
        waitFor(() -> week.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) week.findViewById(R.id.recycler_view)).getChildCount() > 3);
        RecyclerView list = week.findViewById(R.id.recycler_view);
        assertTrue(text(list).contains("古诗词默写 语文-共1题"));
        // This English task is already done, so tapping it opens the report rather than the
        // exercise.
        tap(list, rowOf(list, "Unit 3 单元练习 英语-共1题"));
        Activity report = follow(nextActivity(week));
        assertEquals(HomeworkReportActivity.class, report.getClass());
        // The score is checked once loaded, written as points followed by the text's trailing
        // space.
        waitFor(() -> text(report.findViewById(R.id.tv_homework_score)).equals("5分 "));
        TextView locked = report.findViewById(R.id.tv_analysis_tips); // the due date is still ahead
        // The due date is still ahead, so the analysis is locked and the tip is visible.
        assertTrue(locked.isShown() && locked.getText().toString().endsWith("后可查看解析"));
    }

    @Test
    public void aSubjectsOpenTaskOpensAfterTheValidityCheck() {
        Activity list = subjectList();
        assertEquals("数学 ", text(list.findViewById(R.id.tv_subject)));
        // Page 0 holds the open tasks.
        RecyclerView open = page(list, 0);
        tap(open, rowOf(open, "一元一次方程练习"));
        // The exercise only starts after the validity check replies, so the test waits for a
        // started activity.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent exercise = nextActivity(list);
        assertEquals(HomeworkExerciseActivity.class.getName(), exercise.getComponent().getClassName());
        assertEquals(9001, exercise.getLongExtra("task_id", 0));
        assertTrue(server.calls().contains("api/wireless/studentApi/task/checkTaskValidity"));
    }

    @Test
    public void anExpiredOrDeletedTaskDoesNotOpenAndSaysSo() {
        Activity list = subjectList();
        // Page 2 holds past-due tasks; tapping one shows a toast and opens nothing.
        RecyclerView overdue = page(list, 2);
        tap(overdue, rowOf(overdue, "有理数复习"));
        waitFor(() -> lastToast() != null);
        assertEquals("该作业已过截止时间", lastToast());

        RecyclerView open = page(list, 0);
        // Marks the task deleted on the server, then clears toasts so lastToast sees only the
        // answer to this tap.
        server.store().rows("homework_tasks", "taskInfoId", 9001).get(0).addProperty("deleted", true);
        ShadowToast.reset();
        tap(open, rowOf(open, "一元一次方程练习"));
        waitFor(() -> lastToast() != null);
        assertEquals("该作业已被老师删除", lastToast());
        // getNextStartedActivity returns null, so nothing was started for the deleted task.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    static View homeworkTab() {
        HomeActivity home = signedInHome();
        // The tab bar is found as a sibling of the home ViewPager inside the same parent.
        ViewGroup bar = (ViewGroup) home.findViewById(R.id.view_pager).getParent();
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Child 1 of each CommonTabLayout is clicked, which selects the second tab.
            if (bar.getChildAt(i) instanceof CommonTabLayout) ((ViewGroup) bar.getChildAt(i)).getChildAt(1).performClick();
        }
        waitFor(() -> home.findViewById(R.id.rv_subject) != null
                && ((RecyclerView) home.findViewById(R.id.rv_subject)).getChildCount() > 0);
        // The parent of the subject list is returned; its context is the home activity, which
        // callers use to read started intents.
        return (View) home.findViewById(R.id.rv_subject).getParent();
    }

    /** 数学's tasks, opened from the homework tab. */
    static Activity subjectList() {
        View tab = homeworkTab();
        // Position 1 of the subject list is 数学, the second subject in the order the tab shows.
        tap(tab.findViewById(R.id.rv_subject), 1);
        return follow(nextActivity((Activity) tab.getContext()));
    }

    /** The task list of an online page (0 open, 1 finished, 2 past due), once loaded. */
    static RecyclerView page(Activity list, int index) {
        ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(index, false);
        // The list screen's first fragment hosts the page fragments in its child manager.
        Fragment host = ((AppCompatActivity) list).getSupportFragmentManager().getFragments().get(0);
        RecyclerView[] found = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                // Pages are told apart by completeType = 10 + 10 × index: page 0 is 10, page 1 is
                // 20, page 2 is 30.
                if (f.getArguments().getInt("completeType") == 10 + 10 * index && f.getView() != null) {
                    found[0] = f.getView().findViewById(R.id.recycler_view);
                }
            }
            // Done only when the page has more than one row laid out.
            return found[0] != null && found[0].getChildCount() > 1;
        });
        return found[0];
    }

    static String text(View v) {
        // A TextView yields its text and one space; a ViewGroup yields its children's texts in
        // order; any other view yields an empty string.
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    static int rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Searches only laid-out children and returns the adapter position, not the child
            // index, so the result stays right when the list is scrolled.
            if (text(list.getChildAt(i)).contains(text)) return list.getChildAdapterPosition(list.getChildAt(i));
        }
        // The failure message includes the whole list text to show what was there.
        throw new AssertionError(text + " not in " + text(list));
    }

}
