/*
 * Robolectric tests for the practice tab, where each subject has a page in a pager, and for the
 * practice screens those pages open. Most tests start from subjectPage, which finds the practice
 * fragment on the home screen, switches its pager to a subject, and waits until that page shows
 * its knowledge point. Answering and submitting reuse helpers from SchoolWorkTest, and statusText
 * reads the message of a loading, empty or error state. Tests check the extras of started intents
 * (task type, knowledge and exercise ids) and the text of the screens the server marked.
 */
package com.belderen.client.practice;

import static com.belderen.client.schoolwork.SchoolWorkTest.answers;
import static com.belderen.client.schoolwork.SchoolWorkTest.loaded;
import static com.belderen.client.schoolwork.SchoolWorkTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belderen.client.AppTestCase;
import com.belderen.client.R;
import com.belderen.client.analysis.Screens;
import com.belderen.client.analysis.activity.AnalysisExerciseActivity;
import com.belderen.client.analysis.activity.SingleAnalysisExerciseActivity;
import com.belderen.client.favoritenoteerror.activity.WrongExerciseActivity;
import com.belderen.client.login.ui.activity.HomeActivity;
import com.belderen.client.practice.activity.DrawingBoardActivity;
import com.belderen.client.practice.activity.KnowledgeDiagnosisActivity;
import com.belderen.client.practice.activity.KnowledgePracticeActivity;
import com.belderen.client.practice.activity.PracticeReportActivity;
import com.belderen.client.practice.fragment.PracticeFragment;
import com.belderen.client.schoolwork.activity.SchoolWorkPracticeExerciseActivity;

import org.junit.Test;

/**
 * The practice tab (PracticeFragment, one ChildPracticeFragment a subject) and the practice jobs
 * it starts: daily exercise, intelligent practice to its report, sync practice by knowledge point,
 * knowledge diagnosis.
 */
public class PracticeTest extends AppTestCase {

    // ------------------------------------------------------------------ helpers

    public static View subjectPage(HomeActivity home, int subjectCode) {
        // Uses the last PracticeFragment attached to home; if none is found, practice stays null
        // and the next line throws.
        PracticeFragment practice = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof PracticeFragment) practice = (PracticeFragment) f;
        }
        TabLayout tabs = practice.getView().findViewById(R.id.tab_layout);
        // The subject tabs come from a load, so wait until all three exist before paging.
        waitFor(() -> tabs.getTabCount() == 3);
        ViewPager pager = practice.getView().findViewById(R.id.view_pager);
        // Subject codes start at 1 and pages at 0, so code 2 selects page 1.
        pager.setCurrentItem(subjectCode - 1);
        // Runs pending main-looper work so the pager creates and attaches the selected page's
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        View page = null;
        for (Fragment f : practice.getChildFragmentManager().getFragments()) {
            // Child fragments are matched by their subject_code argument, not by pager position; a
            // child fragment without arguments would throw here.
            if (f.getArguments().getInt("subject_code") == subjectCode) page = f.getView();
        }
        // Copied into an effectively final local so the lambda can read it.
        View shown = page;
        waitFor(() -> shown.findViewById(R.id.tv_knowledge_name).getVisibility() == View.VISIBLE);
        return shown;
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void practiceTabShowsEachSubjectWithItsDailyExercise() {
        HomeActivity home = signedInHome();
        View chinese = subjectPage(home, 1);
        // Goes two parents up from the subject page to a view that contains the tab layout, so
        // this depends on that nesting.
        TabLayout tabs = ((View) chinese.getParent().getParent()).findViewById(R.id.tab_layout);
        assertEquals("语文", tabs.getTabAt(0).getText());
        assertEquals("英语", tabs.getTabAt(2).getText());
        assertEquals("知识点：字音字形", ((TextView) chinese.findViewById(R.id.tv_knowledge_name)).getText().toString());

        chinese.findViewById(R.id.ll_exercise).performClick();
        Intent single = nextActivity(home);
        assertEquals(SingleAnalysisExerciseActivity.class.getName(), single.getComponent().getClassName());
        // Subject 1's daily exercise is expected to be exercise 11001, passed as a long extra.
        assertEquals(11001, single.getLongExtra("exercise_id", 0));
        SingleAnalysisExerciseActivity analysis = follow(single);   // the practice bank's exercise
        waitFor(() -> Screens.text(analysis).contains("正确答案是"));
    }

    @Test
    public void intelligentPracticeIsMarkedByTheServerInItsReport() {
        HomeActivity home = signedInHome();
        subjectPage(home, 2).findViewById(R.id.tv_practice_intelligent).performClick();
        Intent start = nextActivity(home);
        // Task type 12 marks intelligent practice in the start intent.
        assertEquals(12, start.getIntExtra("task_type_code", 0));
        SchoolWorkPracticeExerciseActivity practice = loaded(start);
        // Option indexes are zero-based: question 1 gets option 2, and question 2 gets option 0,
        // which shows as A in the analysis.
        tap(answers(practice, 1), 2);   // (-2): right
        tap(answers(practice, 2), 0);   // -8 for (-3)+5: wrong
        submit(practice);
        // Submitting starts the report only after the server has marked the answers, so wait for
        // that start before following it.
        waitFor(() -> shadowOf(practice).peekNextStartedActivity() != null);

        PracticeReportActivity report = follow(nextActivity(practice));
        waitFor(() -> report.findViewById(R.id.tv_right_num) != null);
        // One right and one wrong, matching the two answers given above.
        assertEquals("答对 1 题", text(report, R.id.tv_right_num));
        assertEquals("答错 1 题", text(report, R.id.tv_wrong_num));
        assertEquals("智能练习", text(report, R.id.tv_title));

        report.findViewById(R.id.btn_wrong_analysis).performClick();
        Intent analysis = nextActivity(report);
        assertEquals(AnalysisExerciseActivity.class.getName(), analysis.getComponent().getClassName());
        // analysisType 1 opens the analysis of the wrong answers.
        assertEquals(1, analysis.getIntExtra("analysisType", 0));
        AnalysisExerciseActivity wrong = follow(analysis);   // the answers just submitted
        waitFor(() -> Screens.text(wrong).contains("你的答案是A，回答错误"));
        String shown = Screens.text(wrong);   // the explanation and the knowledge point of the bank's exercise
        assertTrue(shown, shown.contains("[异号两数相加，用较大的绝对值减去较小的绝对值：5-3=2，符号取 5 的正号。]"));
        assertTrue(shown, shown.contains("有理数的加减法"));

        RecyclerView rows = report.findViewById(R.id.recycler_view);   // header, 9 answers, section, points
        // Position 11 is the first knowledge point row; scrolling and idling make sure it is bound
        // before the lookup.
        rows.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正数和负数", ((TextView) rows.findViewHolderForAdapterPosition(11).itemView
                .findViewById(R.id.tv_knowledge_point)).getText().toString());
        rows.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.tv_practice).performClick();
        Intent redo = nextActivity(report);
        // Practising a point restarts with task type 15 and that point's knowledge id.
        assertEquals(15, redo.getIntExtra("task_type_code", 0));
        assertEquals(2101, redo.getLongExtra("knowledge_id", 0));
    }

    @Test
    public void syncPracticeStartsFromAKnowledgePointOfTheMaterial() {
        HomeActivity home = signedInHome();
        subjectPage(home, 2).findViewById(R.id.tv_practice_sync).performClick();
        KnowledgePracticeActivity tree = follow(nextActivity(home));
        // Waits until the tree list exists and holds three laid-out rows.
        waitFor(() -> tree.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) tree.findViewById(R.id.recycler_view)).getChildCount() == 3);
        assertEquals("当前练习教材：人教版 七年级上册", text(tree, R.id.tv_material));

        tap(tree.findViewById(R.id.recycler_view), 1);   // 整式的加减
        Intent start = nextActivity(tree);
        // Row 1 must start practice for knowledge point 2200.
        assertEquals(2200, start.getLongExtra("knowledge_id", 0));
        SchoolWorkPracticeExerciseActivity practice = loaded(start);
        // That knowledge point's practice must hold three pages in the exercise pager.
        assertEquals(3, ((ViewPager) practice.findViewById(R.id.view_pager)).getAdapter().getCount());

        shadowOf(practice).clickMenuItem(R.id.action_draft);   // the scratch pad
        Intent pad = nextActivity(practice);
        assertEquals(DrawingBoardActivity.class.getName(), pad.getComponent().getClassName());
        // The drawing board's paint view must be shown once the screen starts.
        assertTrue(follow(pad).findViewById(R.id.paintView).isShown());
    }

    @Test
    public void diagnosisShowsTheWeakPointsOfSubmittedPractice() {
        HomeActivity home = signedInHome();
        View math = subjectPage(home, 2);
        math.findViewById(R.id.ll_knowledge_diagnose).performClick();
        KnowledgeDiagnosisActivity empty = follow(nextActivity(home));
        String tips = empty.getString(R.string.text_no_knowledge_diagnosis_tips);
        // Before any practice, the diagnosis must show its no-data tips in the status view that
        // statusText finds.
        waitFor(() -> tips.equals(statusText(empty.getWindow().getDecorView())));

        // The same subject page view is reused, and home remains the activity that starts the next
        // screens.
        math.findViewById(R.id.tv_practice_sync).performClick();
        KnowledgePracticeActivity tree = follow(nextActivity(home));
        waitFor(() -> tree.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) tree.findViewById(R.id.recycler_view)).getChildCount() == 3);
        tap(tree.findViewById(R.id.recycler_view), 0);   // 有理数
        SchoolWorkPracticeExerciseActivity practice = loaded(nextActivity(tree));
        tap(answers(practice, 1), 2);   // right
        tap(answers(practice, 2), 3);   // wrong
        submit(practice);
        waitFor(() -> shadowOf(practice).peekNextStartedActivity() != null);

        math.findViewById(R.id.ll_knowledge_diagnose).performClick();
        KnowledgeDiagnosisActivity diagnosis = follow(nextActivity(home));
        waitFor(() -> diagnosis.findViewById(R.id.sv_container) != null
                && text(diagnosis, R.id.tv_num).length() > 0);
        // Counts and rate are compared as exact strings, so any change in the stored practice data
        // changes them.
        assertEquals("共练习5道题（6小题）", text(diagnosis, R.id.tv_num));
        assertEquals("得分率17", text(diagnosis, R.id.tv_knowledge_rate));
        RecyclerView weak = diagnosis.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("有理数的加减法", ((TextView) weak.getChildAt(0).findViewById(R.id.tv_knowledge_name)).getText().toString());

        // Tapping a weak point starts targeted practice: task type 15 with point 2102.
        tap(weak, 0);
        Intent again = nextActivity(diagnosis);
        assertEquals(15, again.getIntExtra("task_type_code", 0));
        assertEquals(2102, again.getLongExtra("knowledge_id", 0));
    }

    // ------------------------------------------------------------------ rules and branches

    @Test
    public void examPracticeIsNotOpenYetAndTheErrorBookOpensForTheSubject() {
        HomeActivity home = signedInHome();
        View english = subjectPage(home, 3);
        english.findViewById(R.id.tv_practice_exam).performClick();
        // Exam practice must only toast the in-progress notice; idling first ensures a delayed
        // start would not be missed.
        assertEquals(home.getString(R.string.text_content_building), lastToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).peekNextStartedActivity());

        english.findViewById(R.id.ll_error_book).performClick();
        Intent book = nextActivity(home);
        assertEquals(WrongExerciseActivity.class.getName(), book.getComponent().getClassName());
        // The error book receives the page's subject code, 3 here.
        assertEquals(3, book.getIntExtra("subject_code", 0));
    }

    /** The message of the loading, empty or error state shown in place of a screen's content. */
    public static String statusText(View view) {
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // A status view is a ViewGroup with exactly two children, the first a ProgressBar; the
            // second is cast to TextView and holds the message.
            if (group.getChildCount() == 2 && group.getChildAt(0) instanceof android.widget.ProgressBar) {
                return ((TextView) group.getChildAt(1)).getText().toString();
            }
            // Searches depth-first and returns the first match in child order; returns null when
            // no subtree matches.
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = statusText(group.getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }
}
