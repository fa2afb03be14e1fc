/*
 * Opens the full-screen image page for a list of image keys or addresses, starting at a given
 * index, and can first fetch a task's answer photos from the server. previewImages, showPreview
 * and previewAnswerPhotos all forward their list and position to preview. show keeps at most one
 * pending photo request in disposable and replaces it on each call. release cancels that request.
 */
package com.belderen.client.examination.ui.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.belderen.client.R;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.rest.ExamAPI;
import com.belderen.client.rest.params.TaskParam;
import com.belderen.client.tutor.activity.PreviewBigImgActivity;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 图片预览：在大图页（可缩放、保存）中从指定位置开始浏览一组图片；考试报告中先取回原卷答案图片再预览
 */
public class ImagePreviewHelper {

    /**
     * The pending photo request from the latest show call, or null once it has been released.
     */
    private Disposable disposable;

    /**
     * 从 view 处展开，浏览 fileKeys（图片key或地址），从 position 开始
     */
    public void preview(Context context, View view, List<String> fileKeys, int position) {
        // A null or empty list opens nothing.
        if (fileKeys == null || fileKeys.isEmpty()) {
            return;
        }
        Bundle args = new Bundle();
        // The page gets the list as a string array under "file_keys" and the start index under
        // "position"; the index is not checked against the list size here.
        args.putStringArray("file_keys", fileKeys.toArray(new String[fileKeys.size()]));
        args.putInt("position", position);
        Intent intent = new Intent(context, PreviewBigImgActivity.class);
        intent.putExtras(args);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an Activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The page scales up from the bounds of the tapped view; with a null view, the default
        // transition is used.
        Bundle options = view == null ? null : ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0,
                view.getWidth(), view.getHeight()).toBundle();
        ContextCompat.startActivity(context, intent, options);
    }

    public void previewImages(Context context, ImageView imageView, List<String> imageUrls, int position) {
        preview(context, imageView, imageUrls, position);
    }

    public void showPreview(Context context, ImageView imageView, List<String> imageUrls, int position) {
        preview(context, imageView, imageUrls, position);
    }

    /**
     * 预览某道题的作答照片
     */
    public void previewAnswerPhotos(Context context, View view, long questionId, List<String> photos, int position) {
        preview(context, view, photos, position);
    }

    /**
     * 取回某科试卷（任务）的原卷答案图片并预览
     */
    public void show(final Context context, final View view, long taskInfoId) {
        // Cancels any earlier request, so a slower earlier response cannot open a second preview.
        release();
        TaskParam param = new TaskParam();
        param.setTaskInfoId(taskInfoId);
        disposable = ApiUrls.createService(ExamAPI.class).fetchExamPhotos(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // An unsuccessful reply shows the server's message, missing or empty keys show
                    // the no-answer text, and otherwise the preview opens at the first photo.
                    if (!entity.isSuccess()) {
                        Toast.makeText(context, entity.getMsg(), Toast.LENGTH_SHORT).show();
                    } else if (entity.getData() == null || entity.getData().getPhotoKeys() == null
                            || entity.getData().getPhotoKeys().isEmpty()) {
                        Toast.makeText(context, R.string.text_no_answer_photo, Toast.LENGTH_SHORT).show();
                    } else {
                        preview(context, view, entity.getData().getPhotoKeys(), 0);
                    }
                }, throwable -> Toast.makeText(context, R.string.error_network, Toast.LENGTH_SHORT).show());
    }

    /**
     * 取消尚未完成的图片请求
     */
    public void release() {
        // The field is reset to null after dispose, so a second call does nothing.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
