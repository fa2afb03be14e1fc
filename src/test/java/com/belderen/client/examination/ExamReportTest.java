/*
 * Opens the exam report with the paper list the exam list would send and checks the first page,
 * which covers all subjects, and the per-subject pages that follow it. Each paper is parsed from a
 * small JSON literal with Gson, just as the list's entities look. page() turns the pager to a page
 * and waits until the fragment that the user can see has a filled score text, because until then a
 * loading status view stands where the content goes. The photo and analysis buttons are then
 * checked through the intents they start.
 */
package com.belderen.client.examination;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderen.client.AppTestCase;
import com.belderen.client.R;
import com.belderen.client.examination.model.entity.PaperInfoEntity;
import com.belderen.client.examination.ui.activity.ExaminationReportActivity;
import com.belderen.client.examination.ui.fragment.ExamMultipleReportFragment;
import com.belderen.client.examination.ui.fragment.ExamSingleReportFragment;
import com.belderen.client.homework.ui.activity.AnalysisExerciseActivity;
import com.belderen.client.tutor.activity.PreviewBigImgActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The exam report (ExaminationReportActivity: all subjects, then one page a subject), opened with
 * what the exam list (ExaminationFragment, which no screen hosts) sends for the mid-term exam.
 */
public class ExamReportTest extends AppTestCase {

    /**
     * Each test builds a new report screen after signing in, so no state is carried over between
     * tests.
     */
    private static ExaminationReportActivity midTermReport() {
        signedInHome();
        ArrayList<PaperInfoEntity> papers = new ArrayList<>();
        // Three papers in order: Chinese, maths and English, so the pager has page 0 for all
        // subjects followed by pages 1, 2 and 3.
        for (String paper : new String[]{
                "{taskInfoId: 8011, subjectId: 1, subjectName: '语文', examPaperStatus: 71}",
                "{taskInfoId: 8012, subjectId: 2, subjectName: '数学', examPaperStatus: 71}",
                "{taskInfoId: 8013, subjectId: 3, subjectName: '英语', examPaperStatus: 71}"}) {
            // Fields not named in the JSON are left at Gson's defaults.
            papers.add(new Gson().fromJson(paper, PaperInfoEntity.class));
        }
        // The exam number and name give the report requests their key and set the report's title.
        Intent intent = new Intent(app(), ExaminationReportActivity.class)
                .putExtra("examNo", "EX-MID").putExtra("examName", "期中考试")
                .putParcelableArrayListExtra("papersInfo", papers);
        return launch(ExaminationReportActivity.class, intent);
    }

    /** The page's fragment once its report has arrived (its score text is set). */
    private static View page(ExaminationReportActivity report, Class<? extends Fragment> type, int page) {
        ((ViewPager) report.findViewById(R.id.view_pager)).setCurrentItem(page);
        // The lambda cannot assign a local variable, so a one-slot array carries the found view
        // out of it.
        View[] view = new View[1];
        waitFor(() -> {
            // The pager keeps neighbouring fragments alive, so several of the same type can exist
            // at once; getUserVisibleHint picks the one on screen.
            for (Fragment f : report.getSupportFragmentManager().getFragments()) {
                // while loading, a status view stands in the page's content
                TextView score = f.getView() == null ? null : f.getView().findViewById(R.id.tv_score_point_and_total);
                // An empty score text means that the page's report has not arrived yet.
                if (type.isInstance(f) && f.getUserVisibleHint() && score != null && score.length() > 0) {
                    view[0] = f.getView();
                }
            }
            return view[0] != null;
        });
        return view[0];
    }

    @Test
    public void allSubjectsShowTotalRanksAndTheTrend() {
        View all = page(midTermReport(), ExamMultipleReportFragment.class, 0);
        ViewGroup rows = all.findViewById(R.id.ll_general_overview_value_container);
        // Row 0 is the total and rows 1 to 3 follow the papers, so row 3 is English.
        View total = rows.getChildAt(0);
        assertEquals("总分", text(total, R.id.tv_subject_name));
        assertEquals("178/300", text(total, R.id.tv_score_point_and_total));
        // third of three in the class, a place lower than in the first monthly exam; fifth of five in the grade
        assertEquals("3/-1", text(total, R.id.tv_class_rank_and_wave));
        assertEquals("5/-2", text(total, R.id.tv_grade_rank_and_wave));
        assertEquals("208.7", text(total, R.id.tv_class_average));
        // A subject with no score shows 缺考 in place of points over total.
        assertEquals("缺考", text(rows.getChildAt(3), R.id.tv_score_point_and_total));

        LineChart trend = all.findViewById(R.id.line_chart_rate_trend);
        // The trend's x values are the earlier exam followed by this one, so index 1 is this exam.
        assertEquals(Arrays.asList("第一次月考", "期中考试"), trend.getData().getXVals());
        // The second point is this exam's total, 178, which matches the total row above.
        assertEquals(178f, trend.getData().getDataSetByIndex(0).getEntryForIndex(1).getVal(), 0.01f);
    }

    @Test
    public void subjectPageShowsItsRankTypesAndOpensPhotosAndAnalysis() {
        ExaminationReportActivity report = midTermReport();
        // Page 2 is maths, the second paper.
        View maths = page(report, ExamSingleReportFragment.class, 2);
        assertEquals("92/100", text(maths, R.id.tv_score_point_and_total));
        assertEquals("1/+1", text(maths, R.id.tv_class_rank_and_wave));
        android.support.v7.widget.RecyclerView types = maths.findViewById(R.id.question_type_recycler_view);
        // Two question-type rows for this paper.
        assertEquals(2, types.getAdapter().getItemCount());

        // The answer-card button belongs to the activity and acts on the subject page that is
        // currently shown.
        report.findViewById(R.id.btn_origin_answer_card).performClick();
        // The photo screen starts only after the photo keys for the paper arrive, so the test
        // waits for a started activity.
        waitFor(() -> org.robolectric.Shadows.shadowOf(report).peekNextStartedActivity() != null);
        Intent photos = nextActivity(report);
        assertEquals(PreviewBigImgActivity.class.getName(), photos.getComponent().getClassName());
        // Both answer-card photos of the maths paper are passed as keys, in this order.
        assertEquals(Arrays.asList("80121001", "80121002"), Arrays.asList(photos.getStringArrayExtra("file_keys")));

        report.findViewById(R.id.btn_question_analysis).performClick();
        Intent analysis = nextActivity(report);
        assertEquals(AnalysisExerciseActivity.class.getName(), analysis.getComponent().getClassName());
        // The analysis is opened on this paper's task id, 8012, with homeworkType 11.
        assertEquals(8012L, analysis.getLongExtra("taskInfoId", 0));
        assertEquals(11, analysis.getIntExtra("homeworkType", 0));
    }

    @Test
    public void absentSubjectHidesItsAnalysisAndHasNoAnswerPhotos() {
        ExaminationReportActivity report = midTermReport();
        View english = page(report, ExamSingleReportFragment.class, 3);
        assertEquals("缺考", text(english, R.id.tv_score_point_and_total));
        // An absent subject hides the knowledge analysis block completely.
        assertEquals(View.GONE, english.findViewById(R.id.ll_knowledge_analysis).getVisibility());

        report.findViewById(R.id.btn_origin_answer_card).performClick();
        // With no photo keys the button shows a toast and opens no screen.
        waitFor(() -> report.getString(R.string.text_no_answer_photo).equals(lastToast()));
    }
}
