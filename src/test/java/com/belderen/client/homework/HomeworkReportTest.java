package com.belderen.client.homework;

import static com.belderen.client.homework.HomeworkTest.rowOf;
import static com.belderen.client.homework.HomeworkTest.tap;
import static com.belderen.client.homework.HomeworkTest.text;
import static com.belderen.client.homework.HomeworkTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belderen.client.AppTestCase;
import com.belderen.client.R;
import com.belderen.client.homework.ui.activity.AnalysisAnswerCardActivity;
import com.belderen.client.homework.ui.activity.AnalysisExerciseActivity;
import com.belderen.client.homework.ui.activity.HomeworkReportActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The homework report, and the answers with analysis, the student's answers and the answer card. */
public class HomeworkReportTest extends AppTestCase {

    @Test
    public void reportShowsScoresComputedFromTheClassesAnswersAndOpensAQuestionsAnalysis() {
        Activity report = open(HomeworkReportActivity.class, "taskId", 9003);
        RecyclerView list = reportList(report);
        assertEquals("13分", text(report.findViewById(R.id.tv_homework_score)).trim());
        assertEquals("满分：20", text(report.findViewById(R.id.tv_homework_full_score)).trim());
        assertEquals("20分", text(report.findViewById(R.id.tv_group_highest_score)).trim());
        String rows = texts(list);
        assertTrue(rows, rows.contains("第2题 0/5 2.5 2.5") && rows.contains("一元一次方程的解法 86.7%"));

        tap(list, rowOf(list, "第3题"));
        Intent analysis = nextActivity(report);
        assertEquals(AnalysisExerciseActivity.class.getName(), analysis.getComponent().getClassName());
        assertEquals(9003, analysis.getLongExtra("taskInfoId", 0));
        assertEquals(2, analysis.getIntExtra("exerciseIndex", -1));
    }

    @Test
    public void beforeTheDueDateTheReportKeepsTheAnalysisClosed() {
        Activity report = open(HomeworkReportActivity.class, "taskId", 9005);
        RecyclerView list = reportList(report);
        TextView tips = report.findViewById(R.id.tv_analysis_tips);
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertTrue(tips.getText().toString(), tips.getText().toString().endsWith("后可查看解析"));
        tap(list, rowOf(list, "第1题"));
        assertNull(shadowOf(report).getNextStartedActivity());
    }

    @Test
    public void analysisShowsTheRightAnswersTheStudentsOwnAndTheAnswerCard() {
        Activity analysis = open(AnalysisExerciseActivity.class, "taskInfoId", 9003);
        waitFor(() -> analysis.findViewById(R.id.tv_objective_answer_desc) != null);
        assertEquals("正确答案：B", text(analysis.findViewById(R.id.tv_objective_answer_desc)).trim());

        analysis.findViewById(R.id.tv_student_answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View log = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("1 我的答案：B", text(log.findViewById(R.id.tv_answer)).trim());

        analysis.findViewById(R.id.iv_answer_sheet).performClick();
        Intent cardIntent = nextActivity(analysis);
        Activity card = follow(cardIntent);
        assertEquals(AnalysisAnswerCardActivity.class, card.getClass());
        RecyclerView cards = card.findViewById(R.id.recycler_view);
        assertEquals("[1, 2, 3]", texts(cards));
        tap(cards, 2);
        shadowOf(analysis).receiveResult(cardIntent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        assertEquals(2, ((ViewPager) analysis.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /** Signs in and opens the screen with the homework type and task the lists pass. */
    private static Activity open(Class<? extends Activity> screen, String key, long taskId) {
        signedInHome();
        Intent intent = new Intent(app(), screen).putExtra("homeworkType", 12).putExtra(key, taskId);
        return launch(screen, intent);
    }

    private static RecyclerView reportList(Activity report) {
        waitFor(() -> report.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) report.findViewById(R.id.recycler_view)).getChildCount() > 2);
        return report.findViewById(R.id.recycler_view);
    }
}
