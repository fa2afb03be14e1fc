/*
 * Opens a tutorial's detail from row 0 or 1 of the tutoring tab and acts on its list: sending
 * comments, liking, reporting through a menu dialog, rating the teacher, and following the
 * question row's links to the other answers, the video and a saved photo. Results are checked on
 * the screen's rows and in the test server's tables, found by tutorial or exercise id.
 */
package com.belderen.client.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.tutor.activity.EasyVideoPlayerActivity;
import com.belderen.client.tutor.activity.PreviewBigImgActivity;
import com.belderen.client.tutor.activity.TutorAsksActivity;
import com.belderen.client.tutor.activity.TutorDetailActivity;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/**
 * A tutorial (TutorDetailFragment): comment, like, report, rating the teacher (VoteDialog), all
 * answers to the exercise, the answer's video and photos.
 */
public class TutorialDetailTest extends TutorTestCase {

    @Test
    public void commentWithAPhotoGoesFirstAndAnEmptyOneIsRefused() throws Exception {
        // Sending with no text is refused with a toast.
        TutorDetailActivity detail = detailFromTab(0);
        click(detail.findViewById(R.id.btn_send));
        assertEquals(detail.getString(R.string.text_no_comment), lastToast());

        ((EditText) detail.findViewById(R.id.et_content)).setText("  懂了，谢谢老师  ");
        // The photo button starts a picker; its result is handed back with receiveResult, carrying
        // the temp file's path under select_result.
        click(detail.findViewById(R.id.iv_photo));
        File photo = File.createTempFile("comment", ".png");   // a picture as the picture picker hands it back
        // Writes a few bytes, so the file is not empty when it is uploaded.
        Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(detail).receiveResult(nextActivity(detail), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // Sending uploads the photo and posts the trimmed text. The adapter's data then holds one
        // comment, shown as the list's second child after the question at child 0.
        click(detail.findViewById(R.id.btn_send));
        waitFor(() -> rows(root(detail), R.id.recycler_view) == 1);
        assertEquals("懂了，谢谢老师", text(row(root(detail), R.id.recycler_view, 1), R.id.tv_message));
        // The commenter's name is formatted from the signed-in account's number.
        assertEquals(detail.getString(R.string.text_my_comment_name, "13800000001"),
                text(row(root(detail), R.id.recycler_view, 1), R.id.tv_name));
        JsonObject comment = server.store().rows("tutorial_comments", "tutorialId", 3002).get(0);
        // The stored comment's first photo key is the key of the first uploaded file.
        assertEquals(server.store().table("uploaded_files").get(0).getAsJsonObject().get("fileKey").getAsString(),
                comment.getAsJsonArray("photoKeys").get(0).getAsString());
    }

    @Test
    public void likeCountsOnceAndReportsShowWhatTheServerSaid() {
        TutorDetailActivity detail = detailFromTab(0);
        View question = row(root(detail), R.id.recycler_view, 0);
        // A second like changes nothing: the table still has one row for the tutorial.
        question.findViewById(R.id.iv_like).performClick();
        waitFor(() -> "1".equals(text(question, R.id.tv_like)));
        question.findViewById(R.id.iv_like).performClick();
        assertEquals(1, server.store().rows("tutorial_likes", "tutorialId", 3002).size());

        // Reports twice, choosing item 1 of the report dialog each time. The first toast is the
        // success text and the second the already-reported text, both from the server; item 1 is
        // stored as reportType 2.
        for (String answer : new String[]{"举报成功，我们会尽快处理", "你已经举报过该内容"}) {
            shadowOf(detail).clickMenuItem(R.id.action_report);
            shadowOf(Looper.getMainLooper()).idle();
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(1).performClick();
            waitFor(() -> answer.equals(lastToast()));
        }
        assertEquals(2, server.store().rows("tutorial_reports", "tutorialId", 3002).get(0).get("reportType").getAsInt());
    }

    @Test
    public void ratingTheTeacherNeedsWordsAndCountsOnce() {
        TutorDetailActivity detail = detailFromTab(0);
        View tutor = row(root(detail), R.id.recycler_view, 0).findViewById(R.id.ll_tutor_container);
        // The rating dialog refuses an empty comment. With words it counts once: the count shows
        // 1, and one row is stored for tutorial exercise 4002.
        click(tutor.findViewById(R.id.ll_like));
        Dialog vote = ShadowDialog.getLatestDialog();
        click(vote.findViewById(R.id.btn_ok));
        assertEquals(detail.getString(R.string.tutor_vote_dialog_hint), lastToast());

        ((EditText) vote.findViewById(R.id.et_content)).setText("讲得很清楚");
        click(vote.findViewById(R.id.btn_ok));
        waitFor(() -> "评价成功".equals(lastToast()));
        assertEquals("1", text(tutor, R.id.tv_like));
        assertEquals(1, server.store().rows("tutor_votes", "tutorialExerciseId", 4002).size());
    }

    @Test
    public void answersOfTheExerciseVideoAndPhotoSavedBig() {
        TutorDetailActivity detail = detailFromTab(1);
        View question = row(root(detail), R.id.recycler_view, 0);
        // The quizzer link lists every answer to the exercise: two rows here.
        question.findViewById(R.id.tv_quizzer).performClick();
        TutorAsksActivity asks = follow(nextActivity(detail));
        waitFor(() -> rows(root(asks), R.id.recycler_view) == 2);

        question.findViewById(R.id.btn_video).performClick();
        Intent video = nextActivity(detail);
        // The player is given the relative video path of tutorial 3001.
        assertEquals("video/tutorial/3001.mp4", video.getStringExtra("video_url"));
        assertTrue(follow(video) instanceof EasyVideoPlayerActivity);

        ((ViewGroup) question.findViewById(R.id.multi_image_view)).getChildAt(0).performClick();
        PreviewBigImgActivity big = follow(nextActivity(detail));
        // The handle menu saves the picture. The toast names the save directory, and the file for
        // key 30011 must not be empty.
        shadowOf(big).clickMenuItem(R.id.action_handle);
        waitFor(() -> big.getString(R.string.text_save_pic_location, ImageUrlUtils.getSaveDirectory()).equals(lastToast()));
        assertTrue(ImageUrlUtils.getSaveFile("30011").length() > 0);
    }

    @Test
    public void anExerciseWithoutContentOfItsOwnOpens() {
        // With the exercise's content cleared, the detail still opens and shows the question text
        // in its first row.
        server.store().rows("tutor_exercises", "exerciseId", 9001).get(0).add("exerciseContent", JsonNull.INSTANCE);
        TutorDetailActivity detail = detailFromTab(0);
        assertEquals("为什么要两边同时除以 2？", text(row(root(detail), R.id.recycler_view, 0), R.id.tv_message));
    }
}
