/*
 * Drives the tutoring tab of the home screen. A subject popup filters the list of answered
 * tutorials, the questions-and-answers entry clears the unread badge and opens two lists, and hot
 * questions put the most-asked exercise first and open a detail with the keyboard requested.
 */
package com.belderen.client.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.belderen.client.R;
import com.belderen.client.login.ui.activity.HomeActivity;
import com.belderen.client.toolbox.prefs.ConfigPrefs;
import com.belderen.client.tutor.activity.HotExerciseTutorActivity;
import com.belderen.client.tutor.activity.QuestionsAndAnswersActivity;
import com.belderen.client.tutor.activity.TutorDetailActivity;

import org.junit.Test;

/** The tutoring tab (TutorFragment), hot questions, my questions and answers. */
public class TutoringTabTest extends TutorTestCase {

    /**
     * Opens the subject popup from the title and clicks a list item by position: 1 selects 语文, and
     * 4 a subject that shows the empty text.
     */
    private static void pickSubject(HomeActivity home, int subject) {
        tab(home).findViewById(R.id.ll_title).performClick();
        ((ListView) shadowOf(app()).getLatestPopupWindow().getContentView()).performItemClick(null, subject, 0);
    }

    @Test
    public void tabListsAnsweredTutorialsOfTheGradeBySubject() {
        HomeActivity home = tutorTab();
        assertEquals("为什么要两边同时除以 2？", text(row(tab(home), R.id.recycler_view, 0), R.id.tv_message));
        assertEquals("1", text(row(tab(home), R.id.recycler_view, 1), R.id.tv_like));

        pickSubject(home, 1);
        waitFor(() -> rows(tab(home), R.id.recycler_view) == 1);
        assertEquals("语文", text(tab(home), R.id.tv_title));
        assertEquals("概括的时候要写几点？", text(row(tab(home), R.id.recycler_view, 0), R.id.tv_message));

        pickSubject(home, 4);
        waitFor(() -> shows(tab(home), home.getString(R.string.text_tutor_empty)));
    }

    @Test
    public void myQuestionsAndAnswersClearTheUnreadCount() {
        // The unread count is set in prefs before the tab is built, so the badge shows 2.
        ConfigPrefs.getInstance().setTutorUnreadCount(2);
        HomeActivity home = tutorTab();
        assertEquals("2", text(tab(home), R.id.tv_message_count));

        tab(home).findViewById(R.id.tv_question_and_answer).performClick();
        // The badge hides as soon as the entry is clicked, before the next screen has loaded.
        assertEquals(View.GONE, tab(home).findViewById(R.id.tv_message_count).getVisibility());
        QuestionsAndAnswersActivity qa = follow(nextActivity(home));
        waitFor(() -> rows(root(qa), R.id.recycler_view) == 3);
        assertEquals("第三人称单数什么时候加 es？", text(row(root(qa), R.id.recycler_view, 0), R.id.tv_message));
        // The second pager page lists the answers; its view is taken from the adapter's fragment.
        View answers = ((FragmentPagerAdapter) ((ViewPager) qa.findViewById(R.id.view_pager)).getAdapter()).getItem(1).getView();
        waitFor(() -> shows(answers, "移项以后不知道怎么算"));

        // Rows answer touches, not clicks, so tap sends down and up events at the view's centre.
        tap(row(root(qa), R.id.recycler_view, 0).findViewById(R.id.tv_exercise_content));
        assertEquals(3005L, nextActivity(qa).getLongExtra("tutorial_id", 0));
    }

    @Test
    public void hotQuestionsPutTheMostAskedExerciseFirst() {
        HomeActivity home = tutorTab();
        tab(home).findViewById(R.id.tv_hot_exercise).performClick();
        HotExerciseTutorActivity hot = follow(nextActivity(home));
        waitFor(() -> rows(root(hot), R.id.recycler_view) == 3);
        assertEquals("解方程：2x + 3 = 11", text(row(root(hot), R.id.recycler_view, 0), R.id.tv_exercise_content));

        tap(row(root(hot), R.id.recycler_view, 0).findViewById(R.id.iv_message));
        Intent detail = nextActivity(hot);
        assertEquals(TutorDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3002L, detail.getLongExtra("tutorial_id", 0));
        // Opening from the message icon also sets show_key_bord, asking the detail to show the
        // keyboard.
        assertTrue(detail.getBooleanExtra("show_key_bord", false));
    }
}
