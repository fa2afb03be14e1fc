package com.belderen.client.homework;

import static com.belderen.client.homework.HomeworkTest.tap;
import static com.belderen.client.homework.HomeworkTest.text;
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
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.AppTestCase;
import com.belderen.client.R;
import com.belderen.client.homework.model.entity.ExerciseEntity;
import com.belderen.client.homework.ui.activity.HomeworkAnswerCardActivity;
import com.belderen.client.homework.ui.activity.HomeworkCropPhotoActivity;
import com.belderen.client.homework.ui.activity.HomeworkExerciseActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Doing homework (HomeworkExerciseActivity / HomeworkExerciseFragment / HomeworkQuestionFragment),
 * the answer card (HomeworkAnswerCardActivity / Fragment), photo answers and submitting.
 */
public class HomeworkExerciseTest extends AppTestCase {

    @Test
    public void answersGoThroughTheAnswerCardAndAreSubmitted() {
        HomeworkExerciseActivity exercise = openTask();
        ViewPager pager = exercise.findViewById(R.id.view_pager);
        tap(options(exercise, 0), 1);
        assertEquals(1, pager.getCurrentItem());
        tap(options(exercise, 1), 0);
        assertEquals(2, pager.getCurrentItem());

        shadowOf(exercise).clickMenuItem(R.id.action_answer);
        Intent cardIntent = nextActivity(exercise);
        Activity card = follow(cardIntent);
        assertEquals(HomeworkAnswerCardActivity.class, card.getClass());
        RecyclerView cards = card.findViewById(R.id.recycler_view);
        tap(cards, 0);
        assertTrue(card.isFinishing());
        shadowOf(exercise).receiveResult(cardIntent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        assertEquals(0, pager.getCurrentItem());

        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        exercise.findViewById(R.id.tv_submit).performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("还有题目没有作答，确定提交吗？", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(exercise::isFinishing);
        assertEquals("提交成功", lastToast());
        JsonObject row = submission();
        assertTrue(row.get("submitted").getAsBoolean());
        assertEquals("[{\"questionId\":70011,\"answer\":[\"B\"],\"photoKeys\":[]},"
                + "{\"questionId\":70021,\"answer\":[\"1\"],\"photoKeys\":[]},"
                + "{\"questionId\":70031,\"answer\":[],\"photoKeys\":[]}]", row.get("answers").toString());
    }

    @Test
    public void aPictureForAWrittenAnswerOpensTheCropScreen() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeworkExerciseActivity exercise = openTask();
        ((ViewPager) exercise.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        tap(options(exercise, 2), 0);
        MaterialDialog choose = (MaterialDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        choose.getRecyclerView().getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent pick = nextActivity(exercise);
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        java.io.File picture = java.io.File.createTempFile("answer", ".png");
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        shadowOf(exercise).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, picked));
        Intent crop = nextActivity(exercise);
        assertEquals(HomeworkCropPhotoActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(70031, crop.getLongExtra("questionId", 0));
        assertEquals(picture.getPath(), crop.getStringExtra("file_path"));
        Activity cropScreen = follow(crop);
        assertEquals(View.VISIBLE, cropScreen.findViewById(R.id.tv_crop_photo).getVisibility());
    }

    @Test
    public void leavingWithAnswersSavesThemAndAPastDueSubmitIsRefused() {
        HomeworkExerciseActivity exercise = openTask();
        tap(options(exercise, 0), 2);
        exercise.onBackPressed();
        waitFor(exercise::isFinishing);
        assertEquals("保存成功", lastToast());
        assertFalse(submission().get("submitted").getAsBoolean());
        assertEquals("[\"C\"]", submission().getAsJsonArray("answers").get(0).getAsJsonObject().get("answer").toString());

        server.store().rows("homework_tasks", "taskInfoId", 9001).get(0).addProperty("dueInDays", -1);
        HomeworkExerciseActivity again = openTask();
        ViewPager pager = again.findViewById(R.id.view_pager);
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        again.findViewById(R.id.tv_submit).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "作业已过截止时间，不能提交".equals(lastToast()));
        assertFalse(again.isFinishing());
        assertFalse(submission().get("submitted").getAsBoolean());
    }

    /** Signs in and opens task 9001 the way the homework lists do. */
    private static HomeworkExerciseActivity openTask() {
        if (server.calls().isEmpty()) {
            signedInHome();
        }
        Intent intent = new Intent(app(), HomeworkExerciseActivity.class)
                .putExtra("task_id", 9001L).putExtra("task_name", "一元一次方程练习").putExtra("used_time", 0);
        HomeworkExerciseActivity exercise = launch(HomeworkExerciseActivity.class, intent);
        waitFor(() -> options(exercise, 0) != null && options(exercise, 0).getChildCount() > 0);
        assertEquals("一元一次方程练习", exercise.getTitle().toString());
        return exercise;
    }

    /** The answer list (options or photos) of the exercise's page, once shown. */
    private static RecyclerView options(HomeworkExerciseActivity exercise, int exerciseIndex) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : exercise.getSupportFragmentManager().getFragments()) {
            ExerciseEntity entity = page.getArguments() == null ? null
                    : (ExerciseEntity) page.getArguments().getSerializable("exerciseInfo");
            if (entity != null && entity.getExerciseNo().equals(String.valueOf(exerciseIndex + 1))) {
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
