/*
 * Checks favourites and notes, the wrong-answer book and error reports, going the way a user would
 * between screens, and reads server state from the store after each action. Finding rows and views
 * goes through Screens.holding and Screens.text, so the tests rely on visible texts rather than on
 * adapter positions. Children are opened with follow on the intent the parent started, and the
 * book is checked again after a child finishes, to see that it updated. One test reuses the
 * schoolwork and practice helpers to produce a fresh wrong answer and favourite for a second
 * student.
 */
package com.belderen.client.favoritenoteerror;

import static com.belderen.client.schoolwork.SchoolWorkTest.answers;
import static com.belderen.client.schoolwork.SchoolWorkTest.loaded;
import static com.belderen.client.schoolwork.SchoolWorkTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.belderen.client.AppTestCase;
import com.belderen.client.R;
import com.belderen.client.analysis.Screens;
import com.belderen.client.analysis.activity.SingleAnalysisExerciseActivity;
import com.belderen.client.favoritenoteerror.activity.FeedbackActivity;
import com.belderen.client.favoritenoteerror.activity.WrongExerciseActivity;
import com.belderen.client.favoritenoteerror.activity.WrongKnowledgeExerciseActivity;
import com.belderen.client.analysis.activity.AnalysisExerciseActivity;
import com.belderen.client.login.ui.activity.HomeActivity;
import com.belderen.client.login.ui.activity.LoginPasswordActivity;
import com.belderen.client.practice.PracticeTest;
import com.belderen.client.practice.activity.PracticeReportActivity;
import com.belderen.client.schoolwork.activity.SchoolWorkPracticeExerciseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * Favourites and notes (FavoriteNoteActivity from the mine tab), the wrong-answer book
 * (WrongExerciseActivity from the practice tab's 错题本) and error reports (FeedbackActivity).
 * 李明 has favourited exercise 5004 and noted 5002; of his math task 5002, 5003 and 5005 are wrong.
 * 王芳 starts from a practice of her own.
 */
public class FavoriteTest extends AppTestCase {

    private static Activity openFavoritesFromTheMineTab(HomeActivity home) {
        // The tab bar is the second child of the pager's parent, and its fourth child is the mine
        // tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.view_pager).getParent()).getChildAt(1);
        tabs.getChildAt(3).performClick();
        // The favourites and notes entry is on the mine tab, so the tab must be selected before
        // the click.
        home.findViewById(R.id.tv_favorite_note).performClick();
        return follow(nextActivity(home));
    }

    /** Signs in and opens the wrong-answer book of a subject as the practice tab does. */
    private static WrongExerciseActivity openWrongBook(int subjectCode, String subjectName) {
        signedInHome();
        // The subject code and name are read by the book and sent with its requests.
        Intent intent = new Intent(app(), WrongExerciseActivity.class)
                .putExtra("subject_code", subjectCode).putExtra("subject_name", subjectName);
        return launch(WrongExerciseActivity.class, intent);
    }

    /** Taps the list row that shows the text. */
    private static void tapRow(Activity screen, String text) {
        // Throws a NullPointerException if no visible list shows the text.
        RecyclerView list = Screens.holding(screen.getWindow().getDecorView(), RecyclerView.class, text);
        // Only rows that are laid out are searched; the position is taken from the adapter, so
        // scrolling does not change which row is tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.holding(list.getChildAt(i), ViewGroup.class, text) != null) {
                tap(list, list.getChildAdapterPosition(list.getChildAt(i)));
                // When no row matches, the method returns without tapping, and the next
                // started-activity check then fails.
                return;
            }
        }
    }

    @Test
    public void favouritesAndNotesFromTheMineTabOpenTheirExercise() {
        Activity favorites = openFavoritesFromTheMineTab(signedInHome());
        waitFor(() -> Screens.text(favorites).contains("|-5| 的值是"));
        assertTrue(Screens.text(favorites).contains("[全部]"));
        // One row reads as a day header followed by subject, time and stem; the day header and the
        // time come from the favourite's record.
        assertTrue(Screens.text(favorites).contains("[2024-05-11][数学][2024-05-10 19:30][|-5| 的值是（　）]"));

        favorites.findViewById(R.id.ll_menu).performClick();   // the subjects are the student's
        RecyclerView menu = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_view);
        // The popup's rows are only laid out after the main looper has run.
        idle();
        assertEquals("[全部][语文][数学][英语]", Screens.text(menu));
        // Row 1 is Chinese, which has no favourites, so the maths exercise leaves the list.
        menu.getChildAt(1).findViewById(R.id.tv_name).performClick();
        waitFor(() -> !Screens.text(favorites).contains("|-5| 的值是"));
        assertEquals("语文", text(favorites, R.id.tv_subject));
        favorites.findViewById(R.id.ll_menu).performClick();
        menu = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_view);
        idle();
        // Row 0, 全部, brings back every subject.
        menu.getChildAt(0).findViewById(R.id.tv_name).performClick();
        waitFor(() -> Screens.text(favorites).contains("|-5| 的值是"));

        ((TabLayout) favorites.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitFor(() -> Screens.text(favorites).contains("-2 的相反数是"));
        tapRow(favorites, "-2 的相反数是");
        Intent intent = nextActivity(favorites);
        // The row opens the analysis of exercise 5002.
        assertEquals(5002L, intent.getLongExtra("exercise_id", 0));
        SingleAnalysisExerciseActivity single = follow(intent);
        waitFor(() -> Screens.text(single).contains("[查看解析]"));
        // The analysis stays folded until 查看解析 is clicked.
        single.findViewById(R.id.tv_see_analysis).performClick();
        String shown = Screens.text(single);
        assertTrue(shown, shown.contains("[正确答案是A，你的答案是B，回答错误]"));
        assertTrue(shown.contains("[相反数只改符号，不是倒数。]"));
    }

    @Test
    public void theWrongBookListsRecentWrongExercisesAndThoseOfAKnowledgePoint() {
        WrongExerciseActivity book = openWrongBook(2, "数学");
        waitFor(() -> Screens.text(book).contains("-2 的相反数是"));
        RecyclerView recent = Screens.holding(book.getWindow().getDecorView(), RecyclerView.class, "-2 的相反数是");
        // one day header and the three wrong exercises of the task
        assertEquals(4, ((BaseQuickAdapter<?, ?>) recent.getAdapter()).getData().size());
        assertTrue(Screens.text(book).contains("[2024-05-10][数学][2024-05-10 19:30][-2 的相反数是（　）]"));
        assertFalse(Screens.text(book).contains("计算 (-3)+5"));

        ((TabLayout) book.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The second tab groups wrong exercises by knowledge point and shows the count in
        // brackets.
        waitFor(() -> Screens.text(book).contains("[一元一次方程（1题）]"));
        assertTrue(Screens.text(book).contains("[有理数（2题）]"));
        Screens.holding(book.getWindow().getDecorView(), LinearLayout.class, "一元一次方程（1题）")
                .findViewById(R.id.tv_see).performClick();
        Activity point = follow(nextActivity(book));
        assertTrue(point instanceof WrongKnowledgeExerciseActivity);
        waitFor(() -> Screens.text(point).contains("小明解方程"));
        assertFalse(Screens.text(point).contains("相反数"));

        // The clear button opens a practice to redo the wrong exercises, with task type code 17.
        book.findViewById(R.id.btn_clear).performClick();
        Intent practice = nextActivity(book);
        assertEquals(SchoolWorkPracticeExerciseActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals(17, practice.getIntExtra("task_type_code", 0));
    }

    @Test
    public void anExerciseTakenOutOfTheBookLeavesIt() {
        WrongExerciseActivity book = openWrongBook(2, "数学");
        waitFor(() -> Screens.text(book).contains("-2 的相反数是"));
        tapRow(book, "-2 的相反数是");
        SingleAnalysisExerciseActivity single = follow(nextActivity(book));
        waitFor(() -> Screens.text(single).contains("[查看解析]"));
        // Removing the exercise from the book asks first; once that is confirmed the analysis
        // closes.
        single.findViewById(R.id.iv_delete).performClick();
        confirm();
        waitFor(single::isFinishing);
        // The book reloads when the analysis closes, so the removed exercise goes while the other
        // wrong ones stay.
        waitFor(() -> !Screens.text(book).contains("-2 的相反数是"));
        assertTrue(Screens.text(book).contains("0 既不是正数"));
    }

    @Test
    public void anErrorReportNeedsADescription() {
        signedInHome();
        // the analysis of a favourite, as the favourites list opens it
        Intent intent = new Intent(app(), SingleAnalysisExerciseActivity.class)
                .putExtra("task_id", 9001L).putExtra("exercise_id", 5004L);
        SingleAnalysisExerciseActivity single = launch(SingleAnalysisExerciseActivity.class, intent);
        waitFor(() -> Screens.text(single).contains("|-5| 的值是"));
        single.findViewById(R.id.iv_error).performClick();
        FeedbackActivity feedback = follow(nextActivity(single));
        Spinner spinner = feedback.findViewById(R.id.spinner);
        // The spinner's views only have their final bounds after layout has run.
        idle();
        View hint = spinner.getSelectedView();
        assertTrue(hint.getTop() >= 0 && hint.getBottom() <= spinner.getHeight());   // the hint is not cut

        shadowOf(feedback).clickMenuItem(R.id.action_commit);
        // With no description, the commit only shows the hint as a toast and the screen stays
        // open.
        assertEquals(feedback.getString(R.string.hint_feedback_content), lastToast());
        assertFalse(feedback.isFinishing());

        // Spinner position 1 is stored as errorTypeCode 2, as checked below.
        spinner.setSelection(1);
        ((EditText) feedback.findViewById(R.id.et_content)).setText("选项 B 与题干不符");
        shadowOf(feedback).clickMenuItem(R.id.action_commit);
        waitFor(feedback::isFinishing);
        JsonObject report = server.store().table("exercise_error_reports").get(0).getAsJsonObject();
        assertEquals(5004, report.get("exerciseId").getAsLong());
        assertEquals(2, report.get("errorTypeCode").getAsInt());
    }

    @Test
    public void aPracticeOfOnesOwnFillsTheFavouritesAndTheWrongBook() {
        // The second account logs in with a password, so its own practice starts with no wrong
        // answers and no favourites.
        HomeActivity home = follow(loginWithPassword(launch(LoginPasswordActivity.class), "13800000002", "pass4567"));
        View math = PracticeTest.subjectPage(home, 2);
        math.findViewById(R.id.tv_practice_intelligent).performClick();
        // loaded waits until the practice's exercises are shown.
        SchoolWorkPracticeExerciseActivity practice = loaded(nextActivity(home));
        tap(answers(practice, 1), 0);   // 3 is not negative
        submit(practice);
        // The report opens only after the server answers the submit.
        waitFor(() -> shadowOf(practice).peekNextStartedActivity() != null);
        PracticeReportActivity report = follow(nextActivity(practice));
        // The report's buttons are only in the layout once its data has loaded.
        waitFor(() -> report.findViewById(R.id.btn_wrong_analysis) != null);
        report.findViewById(R.id.btn_wrong_analysis).performClick();
        AnalysisExerciseActivity analysis = follow(nextActivity(report));
        waitFor(() -> Screens.text(analysis).contains("你的答案是A，回答错误"));
        analysis.findViewById(R.id.iv_favorite).performClick();
        // The favourite is checked in the store under user 1002, not through the list.
        waitFor(() -> !server.store().rows("favorite_exercises", "userId", 1002).isEmpty());

        // The maths page from before is still attached to the home activity, so its wrong-book
        // entry opens the book for the same subject.
        math.findViewById(R.id.ll_error_book).performClick();
        Activity book = follow(nextActivity(home));
        waitFor(() -> Screens.text(book).contains("[下列各数中，是负数的是（ ）]"));
        assertTrue(Screens.text(book).contains("[数学]"));
        // The clear button shows only when the book has wrong exercises.
        assertTrue(book.findViewById(R.id.btn_clear).isShown());
        Activity favorites = openFavoritesFromTheMineTab(home);
        waitFor(() -> Screens.text(favorites).contains("[下列各数中，是负数的是（ ）]"));
        assertTrue(Screens.text(favorites).contains("[数学]"));
    }

    @Test
    public void aSubjectWithoutWrongAnswersShowsTheEmptyBook() {
        // Chinese has no wrong answers for this student, so both tabs show their empty text.
        WrongExerciseActivity book = openWrongBook(1, "语文");
        waitFor(() -> Screens.text(book).contains(book.getString(R.string.blank_wrong_exercise)));
        ((TabLayout) book.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitFor(() -> Screens.text(book).contains(book.getString(R.string.msg_empty_knowledge)));
        // With no wrong exercises, the book hides the clear button.
        assertFalse(book.findViewById(R.id.btn_clear).isShown());
    }
}
