/*
 * Saves the note for one question, identified by task, exercise and question ids fixed at
 * construction. uploadPhotosAndSaveNote uploads local photos one by one on the io scheduler and
 * turns each into a file key. It then calls saveNote on the main thread with the earlier keys
 * followed by the new ones. If any single upload fails, nothing is saved and the view gets
 * onUploadError. destroy disposes uploads, cancels the save call and drops the view.
 */
package com.belderen.client.analysis.presenter;

import android.content.Context;

import com.belderen.client.analysis.contract.NoteEditContract;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.mine.model.entity.UploadFileEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.AnalysisNoteParams;
import com.belderen.client.toolbox.prefs.UserInfoPrefs;
import com.belderen.client.toolbox.utils.CommonUtils;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 保存一道小题的解析笔记：先把本地照片逐张上传换成文件 key，再连同已有的 key 一起保存
 */
public class NoteEditPresenterImpl implements NoteEditContract.NoteEditPresenter {

    /**
     * The application context is kept so this presenter does not hold a screen's context.
     */
    private final Context context;
    private final long taskId;
    private final long exerciseId;
    private final long questionId;
    private NoteEditContract.NoteEditView view;
    /**
     * The latest save request, kept so destroy can cancel it.
     */
    private Call<BaseEntity> saveCall;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public NoteEditPresenterImpl(Context context, long taskId, long exerciseId, long questionId,
                                 NoteEditContract.NoteEditView view) {
        this.context = context.getApplicationContext();
        this.taskId = taskId;
        this.exerciseId = exerciseId;
        this.questionId = questionId;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void saveNote(String content, List<String> files) {
        AnalysisNoteParams params = new AnalysisNoteParams();
        params.setTaskId(taskId);
        params.setExerciseId(exerciseId);
        params.setQuestionId(questionId);
        params.setNoteContent(content);
        params.setNotePhotoKeys(files);
        saveCall = ApiUrls.createService(BeldeRenAPI.class).editAnalysisNote(params);
        saveCall.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if (view == null) {
                    return;
                }
                BaseEntity entity = response.body();
                // A null body (non-2xx response) is reported with the HTTP status code and reason
                // instead of a server status.
                if (entity == null) {
                    view.onSaveError(response.code(), response.message());
                } else if (entity.isSuccess()) {
                    view.onSaveSuccess(entity.getMsg());
                } else {
                    view.onSaveError(entity.getStatus(), entity.getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                // A call cancelled by destroy also lands here, and it is not shown as a network
                // error.
                if (view != null && !call.isCanceled()) {
                    view.onNetworkError();
                }
            }
        });
    }

    /**
     * existingFiles are local photos to upload; filesToUpload are keys of photos uploaded before.
     * The note keeps the earlier keys first, then the new ones in upload order.
     */
    @Override
    public void uploadPhotosAndSaveNote(final String content, final List<String> existingFiles,
                                        final List<String> filesToUpload) {
        // concatMap uploads strictly one after another, so keys keep the order of the input paths.
        // An empty path list still emits an empty list and goes on to save.
        disposables.add(Observable.fromIterable(existingFiles)
                .concatMap(path -> Observable.fromCallable(() -> upload(new File(path))))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(keys -> {
                    // For example, earlier keys [k1] and two new uploads giving [n1, n2] save [k1,
                    // n1, n2].
                    List<String> allKeys = new ArrayList<>(filesToUpload);
                    allKeys.addAll(keys);
                    saveNote(content, allKeys);
                }, throwable -> {
                    if (view != null) {
                        view.onUploadError();
                    }
                }));
    }

    /**
     * Uploads one photo through the upload host and returns its file key.
     */
    private String upload(File file) throws IOException {
        // This runs on the io thread. A null device id is sent as an empty string rather than
        // failing.
        String deviceId = CommonUtils.getDeviceId(context);
        MediaType text = MediaType.parse("text/plain");
        Map<String, RequestBody> map = new HashMap<>();
        map.put("device_id", RequestBody.create(text, deviceId == null ? "" : deviceId));
        map.put("platform_type", RequestBody.create(text, "android"));
        map.put("version", RequestBody.create(text, CommonUtils.getSoftwareVersionName(context)));
        map.put("loginToken", RequestBody.create(text, UserInfoPrefs.getInstance().getUserInfo().getToken()));
        map.put("fileUsageType", RequestBody.create(text, "3"));
        // The part key carries the file name into the multipart header, so the server receives the
        // photo as a named file.
        map.put("file\"; filename=" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        // execute blocks the io thread until the upload finishes; any IOException it throws fails
        // the whole chain.
        retrofit.Response<UploadFileEntity> response = BeldeRenService.createUploadService(BeldeRenAPI.class)
                .upload(map).execute();
        UploadFileEntity entity = response.body();
        // An HTTP failure, an empty body, a server error status or missing data all become an
        // IOException. fromCallable passes it to the error callback, so no partial key list is
        // saved.
        if (!response.isSuccess() || entity == null || !entity.isSuccess() || entity.getData() == null) {
            throw new IOException("upload failed: " + file.getName());
        }
        return entity.getData().getFileKey();
    }

    @Override
    public void destroy() {
        // Disposing first stops uploads that have not finished, so they cannot trigger a save
        // after destroy.
        disposables.clear();
        if (saveCall != null) {
            saveCall.cancel();
            saveCall = null;
        }
        view = null;
    }
}
