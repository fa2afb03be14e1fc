package com.belderen.client.homework;

import static com.belderen.client.homework.HomeworkTest.tap;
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
import com.belderen.client.homework.ui.activity.HomeworkCropPhotoActivity;
import com.belderen.client.homework.ui.activity.HomeworkExerciseActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** Doing homework: answering, the answer card, a photo answer's crop screen, saving, submitting. */
public class HomeworkExerciseTest extends AppTestCase {

    @Test
    public void answersGoThroughTheAnswerCardAndAreSubmitted() {
        HomeworkExerciseActivity exercise = openTask();
        ViewPager pager = exercise.findViewById(R.id.view_pager);
        tap(answers(exercise, 0), 1);
        tap(answers(exercise, 1), 0);
        assertEquals(2, pager.getCurrentItem());

        shadowOf(exercise).clickMenuItem(R.id.action_answer);
        Intent cardIntent = nextActivity(exercise);
        Activity card = follow(cardIntent);
        tap(card.findViewById(R.id.recycler_view), 0);
        shadowOf(exercise).receiveResult(cardIntent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        assertEquals(0, pager.getCurrentItem());

        submit(exercise);
        waitFor(exercise::isFinishing);
        assertEquals("提交成功", lastToast());
        assertTrue(submission().get("submitted").getAsBoolean());
        assertEquals("[{\"questionId\":70011,\"answer\":[\"B\"],\"photoKeys\":[]},"
                + "{\"questionId\":70021,\"answer\":[\"1\"],\"photoKeys\":[]},"
                + "{\"questionId\":70031,\"answer\":[],\"photoKeys\":[]}]", submission().get("answers").toString());
    }

    @Test
    public void aPictureForAWrittenAnswerOpensTheCropScreen() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeworkExerciseActivity exercise = openTask();
        ((ViewPager) exercise.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        tap(answers(exercise, 2), 0);
        shadowOf(Looper.getMainLooper()).idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(1).performClick();
        Intent pick = nextActivity(exercise);
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());

        String picture = File.createTempFile("answer", ".png").getPath();
        shadowOf(exercise).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(picture))));
        Intent crop = nextActivity(exercise);
        assertEquals(HomeworkCropPhotoActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(70031, crop.getLongExtra("questionId", 0));
        assertEquals(picture, crop.getStringExtra("file_path"));
        assertTrue(follow(crop).findViewById(R.id.tv_crop_photo).isShown());
    }

    @Test
    public void leavingWithAnswersSavesThemAndAPastDueSubmitIsRefused() {
        HomeworkExerciseActivity exercise = openTask();
        tap(answers(exercise, 0), 2);
        exercise.onBackPressed();
        waitFor(exercise::isFinishing);
        assertEquals("保存成功", lastToast());
        assertFalse(submission().get("submitted").getAsBoolean());
        assertEquals("[\"C\"]", submission().getAsJsonArray("answers").get(0).getAsJsonObject().get("answer").toString());

        server.store().rows("homework_tasks", "taskInfoId", 9001).get(0).addProperty("dueInDays", -1);
        HomeworkExerciseActivity again = openTask();
        submit(again);
        waitFor(() -> "作业已过截止时间，不能提交".equals(lastToast()));
        assertFalse(again.isFinishing());
        assertFalse(submission().get("submitted").getAsBoolean());
    }

    /** Signs in and opens task 9001 the way the homework lists do. */
    private static HomeworkExerciseActivity openTask() {
        if (server.calls().isEmpty()) signedInHome();
        Intent intent = new Intent(app(), HomeworkExerciseActivity.class)
                .putExtra("task_id", 9001L).putExtra("task_name", "一元一次方程练习").putExtra("used_time", 0);
        HomeworkExerciseActivity exercise = launch(HomeworkExerciseActivity.class, intent);
        waitFor(() -> answers(exercise, 0) != null && answers(exercise, 0).getChildCount() > 0);
        assertEquals("一元一次方程练习", exercise.getTitle().toString());
        return exercise;
    }

    /** Goes to the answer card page, submits and confirms handing in unanswered questions. */
    private static void submit(HomeworkExerciseActivity exercise) {
        ((ViewPager) exercise.findViewById(R.id.view_pager)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        exercise.findViewById(R.id.tv_submit).performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("还有题目没有作答，确定提交吗？", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** The answer list (options or photos) of an exercise's page, once shown. */
    private static RecyclerView answers(HomeworkExerciseActivity exercise, int exerciseIndex) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : exercise.getSupportFragmentManager().getFragments()) {
            Object entity = page.getArguments() == null ? null : page.getArguments().getSerializable("exerciseInfo");
            if (entity != null && ((ExerciseEntity) entity).getExerciseNo().equals(String.valueOf(exerciseIndex + 1))) {
                for (Fragment question : page.getChildFragmentManager().getFragments()) {
                    if (question.getView() != null) return question.getView().findViewById(R.id.recycler_view);
                }
            }
        }
        return null;
    }

    private static JsonObject submission() {
        for (JsonObject row : server.store().rows("homework_submissions", "taskInfoId", 9001)) {
            if (row.get("userId").getAsLong() == 1001) return row;
        }
        throw new AssertionError("nothing stored for task 9001");
    }
}
