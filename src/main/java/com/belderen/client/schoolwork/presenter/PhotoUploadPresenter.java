/*
 * Uploads answer photos with one request per file, all started together. Each request is a
 * multipart form holding the file and its usage type. Each result is reported to the callback on
 * the main thread, tagged with the photo's position in the input list, and results arrive in
 * completion order rather than list order. The constructor registers the presenter with the
 * callback. detach and release cancel uploads still running and drop the callback, after which
 * late results are ignored.
 */
package com.belderen.client.schoolwork.presenter;

import android.content.Context;

import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.mine.model.entity.UploadFileEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.schoolwork.contract.PhotoUploadContract;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传裁剪好的答题照片：逐张上传，每张的结果（本地路径与得到的文件key）分别回调给页面
 */
public class PhotoUploadPresenter implements PhotoUploadContract.PhotoUploadView {

    /**
     * Set to null by detach; both result handlers check it before reporting.
     */
    private PhotoUploadContract.PhotoUploadCallback callback;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PhotoUploadPresenter(Context context, PhotoUploadContract.PhotoUploadCallback callback) {
        this.callback = callback;
        callback.setUploadView(this);
        callback.setPresenter(this);
    }

    /**
     * type 为文件用途（3 为答题照片）
     */
    @Override
    public void upload(List<String> photoPaths, int type) {
        // An empty list starts no request and produces no callback. The callback receives the
        // index of each path in the list, e.g. the third path is reported as index 2.
        for (int i = 0; i < photoPaths.size(); i++) {
            uploadOne(i, photoPaths.get(i), type);
        }
    }

    @Override
    public void uploadPhotos(List<String> photoPaths, int type) {
        upload(photoPaths, type);
    }

    private void uploadOne(final int index, final String path, int type) {
        File file = new File(path);
        Map<String, RequestBody> params = new HashMap<>();
        // The usage type is sent as a plain-text form field, e.g. type 3 becomes the text "3".
        params.put("fileUsageType", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(type)));
        // The form field is named "file" and its filename is the path's last segment; the part is
        // labelled image/jpeg whatever the file holds.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        disposables.add(ApiUrls.createService(BeldeRenAPI.class).uploadAnswerPhoto(params, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UploadFileEntity>() {
                    @Override
                    public void accept(UploadFileEntity entity) {
                        if (callback == null) {
                            return;
                        }
                        // A success flag with null data counts as a failure, so onUploadSuccess is
                        // reached only with a file key. The local path is passed as oldUrl next to
                        // the new key, and the quizSheet flag is set to true in every report.
                        if (entity.isSuccess() && entity.getData() != null) {
                            callback.onUploadSuccess(true, index, path, entity.getData().getFileKey());
                        } else {
                            callback.onUploadFailure(true, index);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (callback != null) {
                            callback.onUploadFailure(true, index);
                        }
                    }
                }));
    }

    @Override
    public void detach() {
        // clear disposes pending uploads but leaves the container usable; uploads started later
        // still run, but their results are dropped while callback is null.
        disposables.clear();
        callback = null;
    }

    @Override
    public void release() {
        detach();
    }
}
