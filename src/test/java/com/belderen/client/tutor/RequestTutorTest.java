/*
 * Opens the tutoring request screen with the extras the analysis screens send: exercise, subject,
 * and teacher id and name. It fills in the question, picks a difficulty from the grid, and checks
 * the toasts, the result code and the rows the test server stores. The analysis test runs a
 * request through, then relaunches the analysis screen several times. While the request waits, the
 * tutoring button starts nothing; once the stored row is marked tutored, the button opens the
 * teacher's answer. The last test checks that the question field refuses an emoji and that the
 * length counter leaves it out.
 */
package com.belderen.client.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.belderen.client.R;
import com.belderen.client.analysis.Screens;
import com.belderen.client.analysis.activity.SingleAnalysisExerciseActivity;
import com.belderen.client.tutor.activity.RequestTutorActivity;
import com.belderen.client.tutor.activity.TutorDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * Asking for tutoring (tutor.activity.RequestTutorActivity) with the extras the analysis screens
 * send, and the analysis screen's tutoring button before and after the request is answered.
 */
public class RequestTutorTest extends TutorTestCase {

    /**
     * Waits for the grid's children, because the difficulty types arrive only after launch; the
     * question text is set once they are there.
     */
    private static RequestTutorActivity request(long exerciseId, int subjectCode, String question) {
        signedInHome();
        Intent intent = new Intent(app(), RequestTutorActivity.class).putExtra("exercise_id", exerciseId)
                .putExtra("subject_code", subjectCode).putExtra("teacher_id", 801L).putExtra("teacher_name", "陈老师");
        RequestTutorActivity request = launch(RequestTutorActivity.class, intent);
        GridView types = request.findViewById(R.id.gv_request_difficult);
        waitFor(() -> types.getChildCount() > 0);
        ((EditText) request.findViewById(R.id.et_request_content)).setText(question);
        return request;
    }

    private static void pickTypeAndSubmit(Activity request, int type) {
        // Clicks the text inside the chosen grid cell. click idles afterwards, so the selection's
        // posted work is done before submit is clicked.
        click(((GridView) request.findViewById(R.id.gv_request_difficult)).getChildAt(type).findViewById(R.id.tv_difficult_content));
        click(request.findViewById(R.id.tv_request_tutor_act_submit));
    }

    @Test
    public void questionAndDifficultyAreSentAndTheScreenReturnsOk() {
        RequestTutorActivity request = request(9002, 2, "");
        // Three difficulty types are offered, and the hint names the teacher passed in
        // teacher_name.
        assertEquals(3, ((GridView) request.findViewById(R.id.gv_request_difficult)).getAdapter().getCount());
        assertEquals("请向陈老师描述你在这道题上遇到的问题", ((EditText) request.findViewById(R.id.et_request_content)).getHint().toString());
        // Checks run in this order: an empty question is refused first, then a question without a
        // type, each with its own toast. The request goes out only when both are given.
        click(request.findViewById(R.id.tv_request_tutor_act_submit));
        assertEquals(request.getString(R.string.text_tutor_question), lastToast());
        ((EditText) request.findViewById(R.id.et_request_content)).setText("为什么 -2 比 -1 小？");
        click(request.findViewById(R.id.tv_request_tutor_act_submit));
        assertEquals(request.getString(R.string.text_tutor_difficult), lastToast());

        pickTypeAndSubmit(request, 1);
        waitFor(request::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(request).getResultCode());
        // The count covers every tutorials row for exercise 9002, including any the store held
        // before this submit.
        assertEquals(2, server.store().rows("tutorials", "exerciseId", 9002).size());
    }

    @Test
    public void theAnalysisOffersTutoringUntilRequestedThenOpensTheTeachersAnswer() {
        signedInHome();
        Intent intent = new Intent(app(), SingleAnalysisExerciseActivity.class)
                .putExtra("task_id", 9001L).putExtra("exercise_id", 5001L);
        SingleAnalysisExerciseActivity single = launch(SingleAnalysisExerciseActivity.class, intent);
        // Waits for the analysis text, so the tutoring button acts on a loaded exercise.
        waitFor(() -> Screens.text(single).contains("[查看解析]"));
        click(single.findViewById(R.id.fab_tutor));
        RequestTutorActivity request = follow(nextActivity(single));
        waitFor(() -> ((GridView) request.findViewById(R.id.gv_request_difficult)).getChildCount() > 0);
        ((EditText) request.findViewById(R.id.et_request_content)).setText("为什么是正数？");
        pickTypeAndSubmit(request, 0);
        waitFor(request::isFinishing);

        // A new launch reads the request state again; while the request waits, clicking the button
        // starts no activity.
        SingleAnalysisExerciseActivity waiting = launch(SingleAnalysisExerciseActivity.class, intent);
        waitFor(() -> Screens.text(waiting).contains("[查看解析]"));
        click(waiting.findViewById(R.id.fab_tutor));
        assertNull(shadowOf(waiting).getNextStartedActivity());

        // The stored row gets the tutored flag, a time, text and an empty photo list, and the
        // screen is launched again so the button sees the answered state.
        JsonObject tutorial = server.store().rows("tutorials", "exerciseId", 5001).get(0);   // the teacher answers
        tutorial.addProperty("tutored", true);
        tutorial.addProperty("tutorTime", System.currentTimeMillis());
        tutorial.addProperty("tutorContent", "5 的绝对值较大，结果取正号。");
        tutorial.add("tutorPhotoKeys", new JsonArray());
        SingleAnalysisExerciseActivity answered = launch(SingleAnalysisExerciseActivity.class, intent);
        waitFor(() -> Screens.text(answered).contains("[查看解析]"));
        click(answered.findViewById(R.id.fab_tutor));
        Intent detail = nextActivity(answered);
        // The detail is opened with the stored row's id under tutorial_id.
        assertEquals(tutorial.get("tutorialId").getAsLong(), detail.getLongExtra("tutorial_id", 0));
        TutorDetailActivity shown = follow(detail);
        waitFor(() -> Screens.text(shown).contains("5 的绝对值较大"));
        // Besides the answer, the detail shows the exercise text and the teacher's name in
        // brackets.
        assertTrue(Screens.text(shown).contains("计算 (-3)+5 的结果是"));
        assertTrue(Screens.text(shown).contains("[陈老师]"));
    }

    @Test
    public void aSecondOpenRequestForTheExerciseShowsTheServersMessage() {
        // The server refuses another open request for exercise 9004, and the screen stays open.
        RequestTutorActivity request = request(9004, 3, "还是不懂");
        pickTypeAndSubmit(request, 0);
        waitFor(() -> "这道题已经在等老师辅导了".equals(lastToast()));
        assertFalse(request.isFinishing());
    }

    @Test
    public void anEmojiAddedAfterTheQuestionIsRefusedAndNotCounted() {
        RequestTutorActivity request = request(9002, 2, "为什么");
        EditText content = request.findViewById(R.id.et_request_content);
        // The field refuses the appended characters, so both the text and the length counter stay
        // at 3 characters.
        content.getText().append("\uD83D\uDE00");
        assertEquals("为什么", content.getText().toString());
        assertEquals("3", text(request, R.id.tv_request_text_length));
    }
}
