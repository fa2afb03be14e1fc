/*
 * Drives the answering screens end to end under Robolectric. Helpers open a practice or a school
 * task with the extras their callers send, wait until the pager has pages and question 1's list is
 * shown, tap options by position, and submit from the last page by confirming the alert. Each test
 * then checks what the test server's store holds, read as the first row of a table, and what the
 * screens show: toasts, pager position, started intents, the report score and photo counts.
 * Questions are found by walking fragment managers live, so a question counts as shown only once
 * its child fragment has a view.
 */
package com.belderen.client.schoolwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.AppTestCase;
import com.belderen.client.R;
import com.belderen.client.homework.ui.activity.HomeworkReportActivity;
import com.belderen.client.schoolwork.activity.PhotoPreviewActivity;
import com.belderen.client.schoolwork.activity.SchoolWorkAnswerCardActivity;
import com.belderen.client.schoolwork.activity.SchoolWorkExerciseActivity;
import com.belderen.client.schoolwork.activity.SchoolWorkPracticeExerciseActivity;
import com.belderen.client.schoolwork.fragment.SchoolWorkChildExerciseFragment;
import com.belderen.client.schoolwork.model.entity.SchoolWorkExerciseEntity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The answering engine: practice screens (answer card, save on leaving, a refused submit), the
 * school task opened from a message (submit, then its report) and photo answers (tips, camera,
 * crop, upload, preview).
 */
public class SchoolWorkTest extends AppTestCase {

    // ------------------------------------------------------------------ helpers (the practice tests use them too)

    /** The option (or photo) list of the question with this task-wide number. */
    public static RecyclerView answers(FragmentActivity screen, int taskQuestionIndex) {
        // Fails with the question number instead of returning null, so a test that taps a question
        // not yet laid out says which one rather than failing with a NullPointerException inside
        // tap.
        RecyclerView list = shown(screen, taskQuestionIndex);
        if (list == null) throw new AssertionError("question " + taskQuestionIndex + " is not shown");
        return list;
    }

    /**
     * Searches two levels: the pager's pages in the activity's fragment manager, then each page's
     * child fragments. The question is matched by the task-wide index stored in its
     * arg_question_info argument, not by page position.
     */
    private static RecyclerView shown(FragmentActivity screen, int taskQuestionIndex) {
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            // A page that is held by the manager but has no view yet, or no longer has one, is
            // skipped, so a question whose list cannot be tapped is never matched.
            if (page == null || page.getView() == null) continue;
            for (Fragment q : page.getChildFragmentManager().getFragments()) {
                // The view check also covers the findViewById on the matched fragment. The cast
                // assumes that every child exercise fragment carries a QuestionEntity under that
                // key.
                if (q instanceof SchoolWorkChildExerciseFragment && q.getView() != null
                        && ((SchoolWorkExerciseEntity.ResultEntity.QuestionEntity)
                        q.getArguments().getSerializable("arg_question_info")).getTaskQuestionIndex() == taskQuestionIndex) {
                    return q.getView().findViewById(R.id.recycler_view);
                }
            }
        }
        // Null means the question is not shown yet: loaded polls on this for question 1, while
        // answers turns it into an assertion.
        return null;
    }

    /** An answering screen once its questions are loaded. */
    public static <T extends FragmentActivity> T loaded(Intent intent) {
        // The generic return lets callers assign the result to the concrete activity type without
        // a cast; a mismatched type fails only at that assignment.
        T screen = follow(intent);
        // All three conditions are needed. The pager exists once the layout is inflated, its count
        // turns positive after the questions load, and question 1's child fragment gets a view
        // only after the first page is attached.
        waitFor(() -> screen.findViewById(R.id.view_pager) != null
                && ((ViewPager) screen.findViewById(R.id.view_pager)).getAdapter().getCount() > 0
                && shown(screen, 1) != null);
        return screen;
    }

    /** Submits on the answer card page (the last one), confirming the unanswered-questions alert. */
    public static void submit(FragmentActivity screen) {
        // The answer card is taken to be the pager's last page, so with a count of 5 this moves to
        // item 4.
        ViewPager pager = screen.findViewById(R.id.view_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        // Idling lets the page change and its fragment's view settle before the submit button is
        // looked up and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_submit).performClick();
        // The click can post the alert rather than show it at once, so the looper is idled before
        // the latest dialog is taken as the unanswered-questions confirmation. If no dialog
        // appeared, the next line fails with a NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Sync practice of 有理数 as KnowledgePracticeFragment opens it. */
    private static SchoolWorkPracticeExerciseActivity practice() {
        // Signing in first puts a session in place before the practice screen requests its
        // questions.
        signedInHome();
        return loaded(new Intent(app(), SchoolWorkPracticeExerciseActivity.class)
                .putExtra("subject_code", 2).putExtra("knowledge_id", 2100L)
                .putExtra("task_type_code", 11).putExtra("task_name", "有理数"));
    }

    /** The school task as MessageContentFragment opens it for a redirect of type 10. */
    private static SchoolWorkExerciseActivity schoolTask() {
        signedInHome();
        return loaded(new Intent(app(), SchoolWorkExerciseActivity.class)
                .putExtra("task_name", "有理数 课堂练习").putExtra("current_position", 0)
                .putExtra("task_id", 9301L).putExtra("group_id", 0L)
                .putExtra("used_time", 0).putExtra("subject_code", 2));
    }

    /**
     * Reads only the first row of the table, so the row a test inspects must be the first one
     * stored there.
     */
    private static JsonObject stored(String table) {
        return server.store().table(table).get(0).getAsJsonObject();
    }

    @Test
    public void answerCardTakesThePracticeToTheChosenQuestion() {
        SchoolWorkPracticeExerciseActivity practice = practice();
        // Answers question 1 with option index 2, so the card has an answered cell before it
        // opens.
        tap(answers(practice, 1), 2);
        shadowOf(practice).clickMenuItem(R.id.action_answer);
        SchoolWorkAnswerCardActivity card = follow(nextActivity(practice));
        RecyclerView cells = card.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        tap(cells, 3);   // [单选题, 1, 2, 3, ...]: question 3

        // Choosing a cell finishes the card. The practice moves its pager only after a second of
        // main-looper time, so item 2, the third question, is checked after that.
        assertTrue(card.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, ((ViewPager) practice.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void leavingWithAnswersSavesThemWithoutSubmitting() {
        SchoolWorkPracticeExerciseActivity practice = practice();
        // Option index 3 is read back below as answer D for question 210011: index 0 is A, 1 is B,
        // 2 is C and 3 is D.
        tap(answers(practice, 1), 3);
        // Leaving with an answer raises a save prompt; its positive action saves and then finishes
        // the screen, which waitFor polls for.
        practice.onBackPressed();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(practice::isFinishing);

        assertEquals(practice.getString(R.string.text_save_success), lastToast());
        JsonObject task = stored("practice_tasks");
        // Saving stores the answer but leaves submitted false, which is what tells it apart from a
        // submit.
        assertFalse(task.get("submitted").getAsBoolean());
        assertEquals("D", task.getAsJsonObject("answers").getAsJsonObject("210011")
                .getAsJsonArray("answer").get(0).getAsString());
    }

    @Test
    public void aRefusedSubmitShowsTheServersMessageAndKeepsTheAnswers() {
        SchoolWorkPracticeExerciseActivity practice = practice();
        tap(answers(practice, 1), 2);
        stored("practice_tasks").addProperty("submitted", true);   // submitted elsewhere meanwhile
        // The server refuses because the stored row is already marked submitted.
        submit(practice);
        waitFor(() -> lastToast() != null);

        // The toast carries the server's own text, and the screen stays open, so the answers given
        // are not lost.
        assertEquals("练习已提交", lastToast());
        assertFalse(practice.isFinishing());
    }

    @Test
    public void wrongQuestionPracticeClearsWhatIsAnsweredRight() {
        // The first practice is submitted with option 0 on question 1, so a result for that
        // question exists when the wrong-question practice opens.
        SchoolWorkPracticeExerciseActivity first = practice();
        tap(answers(first, 1), 0);
        submit(first);
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        // The activity the first submit starts is read and set aside, so it is not taken for the
        // next one.
        nextActivity(first);

        // as the wrong-answer book (WrongExerciseFragment) opens it
        SchoolWorkPracticeExerciseActivity wrong = loaded(new Intent(app(), SchoolWorkPracticeExerciseActivity.class)
                .putExtra("subject_code", 2).putExtra("task_type_code", 17).putExtra("task_name", "错题练习"));
        // In the wrong-question practice (task type 17), question 1 gets option 2. The result
        // dialog then reports one wrong question cleared.
        tap(answers(wrong, 1), 2);
        submit(wrong);
        waitFor(() -> shadowOf(wrong).peekNextStartedActivity() != null);
        follow(nextActivity(wrong));
        // The dialog comes from the activity the submission starts, so the test follows that
        // intent and waits for a MaterialDialog that is showing, not just any dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("消灭了1道错题，继续加油！",
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }

    @Test
    public void schoolTaskFromAMessageIsSubmittedThenItsReportOpens() {
        SchoolWorkExerciseActivity task = schoolTask();
        // Question 1 gets option 2 and question 2 gets option 0. The store check at the end reads
        // them back as C and "1", so the two questions record answers in different forms.
        tap(answers(task, 1), 2);
        tap(answers(task, 2), 0);
        submit(task);
        waitFor(() -> {   // the report opens 1.5 s after the answer comes back
            // Advancing the looper 500 ms on each poll lets the delayed start fire after a few
            // polls instead of waiting on real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(task).peekNextStartedActivity() != null;
        });

        Intent report = nextActivity(task);
        assertEquals(HomeworkReportActivity.class.getName(), report.getComponent().getClassName());
        // The report is opened for the same task id the screen was given (9301), under the key
        // taskId.
        assertEquals(9301, report.getLongExtra("taskId", 0));
        HomeworkReportActivity shown = follow(report);   // reported from the school task's answers
        // Polls until the score view exists and reads 2分, because the report fills in only after
        // its own request returns.
        waitFor(() -> shown.findViewById(R.id.tv_homework_score) != null
                && ((TextView) shown.findViewById(R.id.tv_homework_score)).getText().toString().equals("2分"));
        JsonObject answers = stored("schoolwork_answers").getAsJsonObject("answers");
        assertEquals("C", answers.getAsJsonObject("210011").getAsJsonArray("answer").get(0).getAsString());
        assertEquals("1", answers.getAsJsonObject("210041").getAsJsonArray("answer").get(0).getAsString());
    }

    @Test
    public void photoAnswerIsTakenCroppedUploadedAndCanBeRemoved() {
        SchoolWorkExerciseActivity task = schoolTask();
        // Camera permission is granted first, so the in-app camera path runs without a permission
        // prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        ((ViewPager) task.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Idling after moving to page 2 attaches the fragment of question 3, the subjective one,
        // so answers can find its list.
        shadowOf(Looper.getMainLooper()).idle();
        tap(answers(task, 3), 0);   // the camera cell of the subjective question
        MaterialDialog source = (MaterialDialog) ShadowDialog.getLatestDialog();
        // In the source dialog, item 1 is the in-app camera.
        source.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();   // in-app camera

        // The camera is reached in two steps. A tips screen is started for a result first, and its
        // result has to be handed back with receiveResult; only after that does the task start the
        // camera.
        ShadowActivity.IntentForResult tipsRequest = shadowOf(task).getNextStartedActivityForResult();
        Activity tips = follow(tipsRequest.intent);
        tips.findViewById(R.id.btn_begin).performClick();
        shadowOf(task).receiveResult(tipsRequest.intent, shadowOf(tips).getResultCode(), null);
        Activity camera = follow(shadowOf(task).getNextStartedActivityForResult().intent);
        // Take, crop and upload are clicked in this order, idling between steps so each step's
        // posted work finishes before the next button is used.
        camera.findViewById(R.id.iv_take_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        camera.findViewById(R.id.tv_crop_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        camera.findViewById(R.id.tv_upload).performClick();
        waitFor(() -> lastToast() != null);
        // The success toast names the question by its number, 3.
        assertEquals("第3题照片上传成功", lastToast());
        // The key the server assigned is kept so it can be matched against the preview intent.
        String fileKey = stored("uploaded_files").get("fileKey").getAsString();

        // Leaving the camera returns to the task, where question 3's list now holds the photo and
        // the add cell: 2 items.
        camera.findViewById(R.id.tv_exit).performClick();
        RecyclerView photos = answers(task, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, photos.getAdapter().getItemCount());   // the photo, then "add one more"
        // Tapping the photo starts the preview with the question's file keys, the uploaded key
        // first.
        tap(photos, 0);
        Intent preview = nextActivity(task);
        assertEquals(fileKey, preview.getStringArrayListExtra("file_keys").get(0));

        PhotoPreviewActivity shown = follow(preview);
        // The title 1/1 means the first photo of one.
        assertEquals("1/1", shown.getSupportActionBar().getTitle().toString());
        // The handle menu item deletes the photo after confirmation. The preview finishes, and the
        // task's list drops back to 1 item.
        shadowOf(shown).clickMenuItem(R.id.action_handle);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(shown.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, photos.getAdapter().getItemCount());   // only the camera cell again
    }
}
