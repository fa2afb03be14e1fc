/*
 * Drives the homework exercise screen under Robolectric and checks what the server's store keeps
 * afterwards. Most tests open task 9001 with openTask, act on the pages of the exercise ViewPager,
 * and read the stored submission of user 1001 back through submission(). The report and analysis
 * tests open task 9003 with open instead. Shared steps: answers finds a question's option list by
 * the exercise number in its page fragment's arguments; pickFromCard follows the answer card
 * screen and hands its result back by hand; submit goes to the last page and confirms the
 * unanswered-questions dialog.
 */
package com.belderen.client.homework;

import static com.belderen.client.homework.HomeworkTest.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.AppTestCase;
import com.belderen.client.R;
import com.belderen.client.homework.model.entity.ExerciseEntity;
import com.belderen.client.homework.ui.activity.AnalysisExerciseActivity;
import com.belderen.client.homework.ui.activity.HomeworkCropPhotoActivity;
import com.belderen.client.homework.ui.activity.HomeworkExerciseActivity;
import com.belderen.client.homework.ui.activity.HomeworkReportActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** Doing homework (answer card, photo answers, save, submit), its report and its analysis. */
public class HomeworkExerciseTest extends AppTestCase {

    @Test
    public void answersGoThroughTheAnswerCardAndAreSubmitted() {
        HomeworkExerciseActivity exercise = openTask();
        ViewPager pager = exercise.findViewById(R.id.view_pager);
        // Option position 1 of the first question is stored as "B" and position 0 of the second as
        // "1", as the expected answers JSON at the end of this test shows; after both taps the
        // pager has moved on to index 2.
        tap(answers(exercise, 0), 1);
        tap(answers(exercise, 1), 0);
        assertEquals(2, pager.getCurrentItem());
        // The menu item starts the answer card screen; picking question 0 there brings the pager
        // back to page 0.
        shadowOf(exercise).clickMenuItem(R.id.action_answer);
        pickFromCard(exercise, 0);
        assertEquals(0, pager.getCurrentItem());

        // The third question is still unanswered, so submit has to confirm the warning dialog;
        // that question goes into the stored answers with an empty answer array.
        submit(exercise);
        // The activity only finishes once the submit reply arrives, so the stored row is read
        // after this wait.
        waitFor(exercise::isFinishing);
        assertEquals("提交成功", lastToast());
        assertTrue(submission().get("submitted").getAsBoolean());
        // Answers are stored in question order (70011, 70021, 70031), and each entry carries a
        // photoKeys array even when it is empty.
        assertEquals("[{\"questionId\":70011,\"answer\":[\"B\"],\"photoKeys\":[]},"
                + "{\"questionId\":70021,\"answer\":[\"1\"],\"photoKeys\":[]},"
                + "{\"questionId\":70031,\"answer\":[],\"photoKeys\":[]}]", submission().get("answers").toString());
    }

    /** The picture is handed to the crop screen, which uploads it (api/upload/file). */
    @Test
    public void aPictureForAWrittenAnswerIsCroppedAndUploaded() throws Exception {
        // Granted before any tap, so the storage permission is already held when the picture
        // option is chosen.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeworkExerciseActivity exercise = openTask();
        ((ViewPager) exercise.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        // The third question takes a written answer; tapping the first item of its list shows a
        // chooser dialog instead of picking an option.
        tap(answers(exercise, 2), 0);
        shadowOf(Looper.getMainLooper()).idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(1).performClick();
        Intent pick = nextActivity(exercise);
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());

        // A real temporary file, so the path handed to the crop screen exists.
        String picture = File.createTempFile("answer", ".png").getPath();
        // Returns the file as the selector's result list; the exercise then starts the crop screen
        // for the question on show, 70031.
        shadowOf(exercise).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(picture))));
        Intent crop = nextActivity(exercise);
        assertEquals(HomeworkCropPhotoActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(70031, crop.getLongExtra("questionId", 0));
        Activity cropScreen = follow(crop);
        cropScreen.findViewById(R.id.tv_crop_photo).performClick();
        // Lets the crop step finish on the main looper before upload is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        cropScreen.findViewById(R.id.tv_upload).performClick();
        waitFor(() -> lastToast() != null);
        // The toast numbers the question from 1, so page index 2 appears as question 3.
        assertEquals("第3题照片上传成功", lastToast());
        assertEquals(1, server.store().table("uploaded_files").size());
    }

    @Test
    public void leavingWithAnswersSavesThemAndAPastDueSubmitIsRefused() {
        HomeworkExerciseActivity exercise = openTask();
        // Option position 2 is stored as "C"; pressing back with an answer saves instead of
        // submitting, so submitted stays false.
        tap(answers(exercise, 0), 2);
        exercise.onBackPressed();
        waitFor(exercise::isFinishing);
        assertEquals("保存成功", lastToast());
        assertFalse(submission().get("submitted").getAsBoolean());
        assertTrue(submission().get("answers").toString().contains("\"answer\":[\"C\"]"));

        // A negative dueInDays puts the task past due. The second openTask skips sign-in because
        // the server has already recorded calls.
        server.store().rows("homework_tasks", "taskInfoId", 9001).get(0).addProperty("dueInDays", -1);
        HomeworkExerciseActivity again = openTask();
        submit(again);
        // The refusal comes as a toast only; the activity is expected to stay open.
        waitFor(() -> "作业已过截止时间，不能提交".equals(lastToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void aMultipleChoicePickIsSaved() {
        // Question type code 2 makes the first question keep several picks, so both taps below are
        // saved together as ["A","B"].
        server.store().rows("homework_exercises", "exerciseId", 7001).get(0)
                .getAsJsonArray("questions").get(0).getAsJsonObject().addProperty("questionTypeCode", 2);
        HomeworkExerciseActivity exercise = openTask();
        // answers looks the page up by exercise number each time, so the second tap reaches the
        // same question even if the pager has moved on.
        tap(answers(exercise, 0), 0);
        tap(answers(exercise, 0), 1);
        exercise.onBackPressed();
        waitFor(exercise::isFinishing);
        assertTrue(submission().get("answers").toString().contains("\"answer\":[\"A\",\"B\"]"));
    }

    @Test
    public void reportShowsScoresComputedFromTheClassesAnswersAndOpensAQuestionsAnalysis() {
        Activity report = open(HomeworkReportActivity.class, "taskId");
        // Waits for more than two laid-out rows, so rows further down exist before the text is
        // read.
        waitFor(() -> report.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) report.findViewById(R.id.recycler_view)).getChildCount() > 2);
        RecyclerView list = report.findViewById(R.id.recycler_view);
        // text joins every TextView's text with a trailing space in layout order, which is why the
        // expected strings are space-separated label runs.
        assertTrue(HomeworkTest.text(list).startsWith("13分 满分：20 得分率：65% 难度：2 20分 13分 16.5分 16.5分"));
        assertTrue(HomeworkTest.text(list).contains("第2题 0/5 2.5 2.5") && HomeworkTest.text(list).contains("一元一次方程的解法 86.7%"));
        // rowOf gives the adapter position of the row holding 第3题; the analysis intent then
        // carries the zero-based exerciseIndex 2.
        tap(list, rowOf(list, "第3题"));
        Intent analysis = nextActivity(report);
        assertEquals(AnalysisExerciseActivity.class.getName(), analysis.getComponent().getClassName());
        assertEquals(2, analysis.getIntExtra("exerciseIndex", -1));
    }

    @Test
    public void analysisShowsTheRightAnswersTheStudentsOwnAndTheAnswerCard() {
        Activity analysis = open(AnalysisExerciseActivity.class, "taskInfoId");
        waitFor(() -> analysis.findViewById(R.id.tv_objective_answer_desc) != null);
        // The trailing space comes from text appending one after each TextView.
        assertEquals("正确答案：B ", HomeworkTest.text(analysis.findViewById(R.id.tv_objective_answer_desc)));
        analysis.findViewById(R.id.tv_student_answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("我的作答 1 我的答案：B 关闭 ", HomeworkTest.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        analysis.findViewById(R.id.iv_answer_sheet).performClick();
        // The answer card opened from the analysis screen works like the exercise's; picking index
        // 2 moves its pager to page 2.
        pickFromCard(analysis, 2);
        assertEquals(2, ((ViewPager) analysis.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /** Signs in and opens task 9001 the way the homework lists do. */
    private static HomeworkExerciseActivity openTask() {
        // Signs in only when the server has seen no calls yet, so a second openTask in the same
        // test reuses the session.
        if (server.calls().isEmpty()) signedInHome();
        Intent intent = new Intent(app(), HomeworkExerciseActivity.class)
                .putExtra("task_id", 9001L).putExtra("task_name", "一元一次方程练习").putExtra("used_time", 0);
        HomeworkExerciseActivity exercise = launch(HomeworkExerciseActivity.class, intent);
        // Waits until the first question's options have been rendered, so callers can tap them
        // straight away.
        waitFor(() -> answers(exercise, 0) != null && answers(exercise, 0).getChildCount() > 0);
        assertEquals("一元一次方程练习", exercise.getTitle().toString());
        return exercise;
    }

    /** Signs in and opens the screen for task 9003 as the lists and the report do. */
    private static Activity open(Class<? extends Activity> screen, String key) {
        signedInHome();
        // The report reads the task id under "taskId" and the analysis under "taskInfoId", so the
        // caller passes the key.
        return launch(screen, new Intent(app(), screen).putExtra("homeworkType", 12).putExtra(key, 9003L));
    }

    /** Picks a question on the answer card screen the activity opened, and hands the pick back. */
    private static void pickFromCard(Activity from, int question) {
        // Takes the intent the activity started and launches that screen.
        Intent cardIntent = nextActivity(from);
        Activity card = follow(cardIntent);
        tap(card.findViewById(R.id.recycler_view), question);
        // Robolectric does not route results between activities on its own, so the card's result
        // code and intent are passed back with receiveResult, which runs the opener's
        // onActivityResult.
        shadowOf(from).receiveResult(cardIntent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
    }

    /** Goes to the answer card page, submits and confirms handing in unanswered questions. */
    private static void submit(HomeworkExerciseActivity exercise) {
        ((ViewPager) exercise.findViewById(R.id.view_pager)).setCurrentItem(3, false);
        // Lets the page change settle so the submit button on the last page can be found.
        shadowOf(Looper.getMainLooper()).idle();
        exercise.findViewById(R.id.tv_submit).performClick();
        // The confirmation is the latest dialog; its text is checked before the positive button is
        // pressed.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("还有题目没有作答，确定提交吗？", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** The answer list (options or photos) of an exercise's page, once shown. */
    private static RecyclerView answers(HomeworkExerciseActivity exercise, int index) {
        // Runs pending main-looper work, including fragment transactions, so newly shown pages are
        // in the fragment manager.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : exercise.getSupportFragmentManager().getFragments()) {
            // Pages without arguments or without an exerciseInfo entry are skipped.
            Object entity = page.getArguments() == null ? null : page.getArguments().getSerializable("exerciseInfo");
            // Exercise numbers are 1-based strings, so index 0 matches "1".
            if (entity != null && ((ExerciseEntity) entity).getExerciseNo().equals(String.valueOf(index + 1))) {
                for (Fragment question : page.getChildFragmentManager().getFragments()) {
                    // Returns the option list of the first question fragment that already has a
                    // view.
                    if (question.getView() != null) return question.getView().findViewById(R.id.recycler_view);
                }
            }
        }
        // Null until the page is shown; callers wait for a non-null result.
        return null;
    }

    private static JsonObject submission() {
        // Several users may have rows for task 9001; only user 1001's row is returned, and the
        // method fails the test if there is none.
        for (JsonObject row : server.store().rows("homework_submissions", "taskInfoId", 9001)) {
            if (row.get("userId").getAsLong() == 1001) return row;
        }
        throw new AssertionError("nothing stored for task 9001");
    }
}
