/*
 * Runs the answer-analysis screens against the test server: each test signs in, launches a screen
 * with the extras its caller would send, waits until the loaded text appears and then checks what
 * Screens.text reads, which intents the screen starts and what the server's store holds. A child
 * screen such as the answer sheet or the note editor is started with follow on the intent the
 * parent asked for, and its result is handed back to the parent with receiveResult.
 */
package com.belderen.client.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belderen.client.AppTestCase;
import com.belderen.client.R;
import com.belderen.client.analysis.activity.AnalysisAnswerSheetActivity;
import com.belderen.client.analysis.activity.AnalysisEditNoteActivity;
import com.belderen.client.analysis.activity.AnalysisExerciseActivity;
import com.belderen.client.analysis.activity.SingleAnalysisExerciseActivity;
import com.belderen.client.login.ui.activity.HomeActivity;
import com.belderen.client.favoritenoteerror.activity.FeedbackActivity;
import com.belderen.client.tutor.activity.RequestTutorActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

/**
 * Answer analysis of a finished task (AnalysisExerciseActivity, its answer sheet) and the notes
 * written on its questions (AnalysisEditNoteActivity). Task 9001 of 李明 holds five exercises,
 * six questions: 1 right, 2 and 3 wrong, 4 right, 5 right and 6 left blank; question 2 has a note.
 */
public class AnalysisTest extends AppTestCase {

    /**
     * The request path that the note editor calls to save, checked against server.calls() to prove
     * that an empty note never reaches the server.
     */
    private static final String SAVE_NOTE = "api/wireless/v250/study/saveOrUpdate/noteInfo";

    /** Signs in and opens a task's analysis as the practice report's buttons do. */
    private static AnalysisExerciseActivity openAnalysis(long taskId, int analysisType) {
        // Sign-in comes first; the analysis is then launched straight from an intent built like
        // the report's, not through the report screen.
        signedInHome();
        Intent intent = new Intent(app(), AnalysisExerciseActivity.class)
                .putExtra("taskId", taskId)
                .putExtra("analysisType", analysisType)
                .putExtra("taskName", "有理数 智能练习")
                .putExtra("isCollapse", false);
        // analysisType 0 shows every exercise of the task and 1 only the wrong ones, as the two
        // tests below check by their page counts.
        return launch(AnalysisExerciseActivity.class, intent);
    }

    /** Opens the answer sheet, taps a row and hands its answer back to the analysis. */
    private static void jumpFromAnswerSheet(AnalysisExerciseActivity analysis, int rows, int row) {
        analysis.findViewById(R.id.iv_answer_sheet).performClick();
        // The sheet's intent is kept so that the result can later be returned against the same
        // request.
        Intent intent = nextActivity(analysis);
        Activity sheet = follow(intent);
        assertTrue(sheet instanceof AnalysisAnswerSheetActivity);
        // the list is in the layout again once the loading view is gone
        waitFor(() -> sheet.findViewById(R.id.rv_answer_sheet) != null
                && ((RecyclerView) sheet.findViewById(R.id.rv_answer_sheet)).getAdapter().getItemCount() == rows);
        // Rows are numbered from 0 and include a header row for each question type, so the row
        // number is not the question number.
        tap(sheet.findViewById(R.id.rv_answer_sheet), row);
        // Tapping a question row finishes the sheet at once, so its result code and result intent
        // are already set.
        assertTrue(sheet.isFinishing());
        // The activity that asked for the result gets the sheet's result through receiveResult;
        // onActivityResult then moves the pager to the chosen exercise.
        shadowOf(analysis).receiveResult(intent, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
    }

    @Test
    public void taskAnalysisShowsEachAnswerAndTheAnswerSheetJumpsToAQuestion() {
        AnalysisExerciseActivity analysis = openAnalysis(9001, 0);
        waitFor(() -> Screens.text(analysis).contains("你的答案是B，回答错误"));
        ViewPager pager = analysis.findViewById(R.id.view_pager);
        // One page per exercise: five exercises, even though the task has six questions.
        assertEquals(5, pager.getAdapter().getCount());
        String shown = Screens.text(analysis);
        assertTrue(shown, shown.contains("[计算 (-3)+5 的结果是（　）]"));
        assertTrue(shown.contains("[正确答案是B，回答正确]"));
        assertTrue(shown.contains("[正确答案是A，你的答案是B，回答错误]"));
        // both students who did question 2 chose B
        assertTrue(shown.contains("[易错项：B]") && shown.contains("[失分率：100%]"));
        assertTrue(shown.contains("[只有符号不同的两个数互为相反数，-2 的相反数是 2。]"));

        // the sheet: 单选题 1 2, 判断题 3, 单选题 4, 组合题 5 6; question 5 is in the fifth exercise
        jumpFromAnswerSheet(analysis, 10, 8);
        // Question 5 is in the fifth exercise, pager index 4, and that page also shows question 6
        // left blank.
        assertEquals(4, pager.getCurrentItem());
        waitFor(() -> Screens.text(analysis).contains("[正确答案是B，你没有作答]"));
    }

    @Test
    public void wrongOnlyAnalysisPagesThroughTheWrongExercises() {
        AnalysisExerciseActivity analysis = openAnalysis(9001, 1);
        waitFor(() -> Screens.text(analysis).contains("回答错误"));
        ViewPager pager = analysis.findViewById(R.id.view_pager);
        // Only exercises with a wrong or blank answer remain: those holding questions 2, 3 and
        // 5/6.
        assertEquals(3, pager.getAdapter().getCount());
        // The closing bracket makes only a text that ends in 回答正确 count, so a correct answer shown
        // anywhere fails the check.
        assertFalse(Screens.text(analysis).contains("回答正确]"));

        // 单选题 2, 判断题 3, 组合题 5 6: question 5 is in the third exercise shown
        jumpFromAnswerSheet(analysis, 7, 5);
        // The third exercise shown is pager index 2.
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void anotherStudentsTaskShowsTheServersMessage() {
        // This task is not the signed-in student's, so the screen shows the text the server sends
        // back in place of an analysis.
        AnalysisExerciseActivity analysis = openAnalysis(9101, 0);
        waitFor(() -> Screens.text(analysis).contains("[没有找到该任务的作答]"));
    }

    @Test
    public void theExerciseShownCanBeReportedOrTakenToItsTeacher() {
        AnalysisExerciseActivity analysis = openAnalysis(9001, 0);
        waitFor(() -> Screens.text(analysis).contains("回答正确"));

        // The feedback screen gets the id of the exercise on the current page, which is the first
        // exercise, 5001.
        analysis.findViewById(R.id.iv_feedback).performClick();
        Intent feedback = nextActivity(analysis);
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(5001L, feedback.getLongExtra("exercise_id", 0));

        idle(); // the buttons take one click at a time (ButterKnife's debouncing)
        // The tutor request gets the teacher's name from the analysis data.
        analysis.findViewById(R.id.fab_tutor).performClick();
        Intent tutor = nextActivity(analysis);
        assertEquals(RequestTutorActivity.class.getName(), tutor.getComponent().getClassName());
        assertEquals("陈老师", tutor.getStringExtra("teacher_name"));
    }

    @Test
    public void aNoteWithAPhotoIsWrittenOnAQuestionEditedAndDeleted() throws Exception {
        AnalysisExerciseActivity analysis = openAnalysis(9001, 0);
        waitFor(() -> Screens.text(analysis).contains("[相反数只改符号，不是倒数。]"));

        // question 1 has no note yet: only "add" is offered
        analysis.findViewById(R.id.iv_note_add).performClick();
        Intent intent = nextActivity(analysis);
        Activity editor = follow(intent);
        assertTrue(editor instanceof AnalysisEditNoteActivity);
        // Saving with no text and no photo must neither send anything nor close the editor.
        shadowOf(editor).clickMenuItem(R.id.action_save);
        assertFalse("an empty note is not sent", server.calls().contains(SAVE_NOTE));
        ((EditText) editor.findViewById(R.id.et_note)).setText("异号相加看绝对值");
        File photo = File.createTempFile("note", ".png");   // a picture as the picture picker hands it back
        Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        ((AnalysisEditNoteActivity) editor).onActivityResult(110, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // With text and a photo, the save uploads the file and then stores the note with the
        // upload's key.
        shadowOf(editor).clickMenuItem(R.id.action_save);
        waitFor(editor::isFinishing);
        // The key is read from the first row the upload left in the store and must equal the
        // note's single photo key.
        String photoKey = server.store().table("uploaded_files").get(0).getAsJsonObject().get("fileKey").getAsString();
        assertEquals("[\"" + photoKey + "\"]",
                server.store().rows("analysis_notes", "questionId", 50011).get(0).get("notePhotoKeys").toString());
        // The editor's result refreshes the analysis page, which now shows the new note.
        shadowOf(analysis).receiveResult(intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertTrue(Screens.text(analysis).contains("[异号相加看绝对值]"));
        // Two notes: the one question 2 already had and the new one.
        assertEquals(2, server.store().table("analysis_notes").size());

        // editing starts from the note shown
        analysis.findViewById(R.id.iv_note_edit).performClick();
        // The edit button sends the note currently shown as arg_note.
        assertEquals("异号相加看绝对值", nextActivity(analysis).getStringExtra("arg_note"));

        idle();
        analysis.findViewById(R.id.iv_note_delete).performClick();
        // Deleting asks first, so the dialog must be confirmed before anything is sent.
        confirm();
        waitFor(() -> !Screens.text(analysis).contains("异号相加看绝对值"));
        // Only question 2's note is left.
        assertEquals(1, server.store().table("analysis_notes").size());
    }

    @Test
    public void theDailyExerciseIsAnalysedAndFavouritedAndTheFavouritesListHasIt() {
        // The home activity is kept because the favourites list is later opened from its mine tab.
        HomeActivity home = signedInHome();
        // as the practice tab's daily exercise opens it: no task, the right answer shown at once
        Intent intent = new Intent(app(), SingleAnalysisExerciseActivity.class)
                .putExtra("exercise_id", 5101L).putExtra("type", 1).putExtra("is_collapse", false);
        SingleAnalysisExerciseActivity single = launch(SingleAnalysisExerciseActivity.class, intent);
        waitFor(() -> Screens.text(single).contains("[正确答案是A]"));
        assertTrue(Screens.text(single).contains("[How are you? 用于问候对方身体状况，回答 I'm fine, thanks.]"));

        View favorite = single.findViewById(R.id.iv_favorite);
        assertFalse(favorite.isSelected());
        favorite.performClick();
        waitFor(favorite::isSelected);
        // The toast is checked to tell a favourite that succeeded from one that only changed the
        // icon.
        assertEquals(single.getString(R.string.favorite_success), lastToast());

        // the mine tab's 收藏与笔记 lists it
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.view_pager).getParent()).getChildAt(1);
        tabs.getChildAt(3).performClick();
        home.findViewById(R.id.tv_favorite_note).performClick();
        Activity favorites = follow(nextActivity(home));
        waitFor(() -> Screens.text(favorites).contains("How are you?"));

        // Another click on the same button would be dropped without this idle.
        idle();
        favorite.performClick();
        waitFor(() -> !favorite.isSelected());
        assertEquals(single.getString(R.string.un_favorite), lastToast());
        // After the un-favourite one row remains, so the exercise favourited here is removed
        // again.
        assertEquals(1, server.store().table("favorite_exercises").size());
    }
}
