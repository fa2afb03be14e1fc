/*
 * Drives the tutorial detail screen for one tutorial id: loading the question, answers and
 * comments, posting comments, liking and reporting. Every request goes through onMain and is added
 * to one CompositeDisposable that only unsubscribe clears, also nulling the view so late callbacks
 * are skipped. Commenting with a photo chains two requests: the upload runs first, and only a
 * successful upload with data starts the comment request carrying the returned file key. Text-only
 * comments go straight to the comment request with a null key.
 */
package com.belderen.client.tutor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.belderen.client.R;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.ExerciseCommentParams;
import com.belderen.client.rest.params.TutorDetailParams;
import com.belderen.client.rest.params.TutorReportParams;
import com.belderen.client.rest.params.TutorialIdParams;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.tutor.contract.TutorDetailContract;
import com.belderen.client.tutor.model.entity.TutorDetailEntity;

import java.io.File;
import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 辅导详情：加载提问、解答与评论；评论（可先上传一张图片）、点赞提问、举报
 */
public class TutorDetailPresenter implements TutorDetailContract.Presenter {

    /**
     * Application context taken in the constructor, so the presenter keeps no reference to the
     * caller's context; it is used only for the report-success text.
     */
    private final Context context;
    private final long tutorialId;
    private TutorDetailContract.View view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public TutorDetailPresenter(Context context, long tutorialId, TutorDetailContract.View view) {
        this.context = context.getApplicationContext();
        this.tutorialId = tutorialId;
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Subscribes on the io scheduler and observes on the main thread, so every callback below may
     * use the view.
     */
    private static <T> Observable<T> onMain(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void loadTutorDetail() {
        TutorDetailParams params = new TutorDetailParams();
        params.setTutorialId(tutorialId);
        params.setLatexSize(ImageUrlUtils.getImageSize());
        disposables.add(onMain(ApiUrls.createService(BeldeRenAPI.class).fetchTutorDetail(params))
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    TutorDetailEntity.DataEntity data = entity.getData();
                    // Three outcomes: a failed response goes to onLoadError with its status, a
                    // successful one without data to onError, and otherwise the detail is shown
                    // and then its comments.
                    if (!entity.isSuccess()) {
                        view.onLoadError(entity.getStatus(), entity.getMsg());
                    } else if (data == null) {
                        view.onError(entity.getMsg());
                    } else {
                        view.showTutorDetail(data);
                        // A null comment list is passed as an empty list so showComments always
                        // receives a list.
                        view.showComments(data.getStudentCommentInfos() == null
                                ? new ArrayList<TutorDetailEntity.DataEntity.StudentCommentInfosEntity>()
                                : data.getStudentCommentInfos());
                    }
                }, throwable -> {
                    if (view != null) {
                        // A request error is shown as the empty state rather than as an error.
                        view.onEmpty();
                    }
                }));
    }

    @Override
    public void sendComment(String content) {
        comment(null, content);
    }

    /**
     * 先上传图片得到文件key，再带着key发表评论
     */
    @Override
    public void sendCommentWithPhoto(String photoPath, final String content) {
        File file = new File(photoPath);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        disposables.add(onMain(ApiUrls.createService(BeldeRenAPI.class).uploadFile(part))
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    // Only a successful upload with data continues to the comment request;
                    // otherwise the upload's status and message go to onCommentError, the same
                    // callback a failed comment uses.
                    if (entity.isSuccess() && entity.getData() != null) {
                        comment(entity.getData().getFileKey(), content);
                    } else {
                        view.onCommentError(entity.getStatus(), entity.getMsg());
                    }
                }, throwable -> {
                    if (view != null) {
                        view.onNetworkError();
                    }
                }));
    }

    /**
     * Shared by both comment paths; photoKey is null for text-only comments and is passed back
     * unchanged to onCommentSuccess.
     */
    private void comment(final String photoKey, String content) {
        ExerciseCommentParams params = new ExerciseCommentParams();
        params.setTutorialId(tutorialId);
        params.setPhotoKey(photoKey);
        params.setContent(content);
        disposables.add(onMain(ApiUrls.createService(BeldeRenAPI.class).commentTutorial(params))
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    if (entity.isSuccess()) {
                        view.onCommentSuccess(entity.getMsg(), photoKey);
                    } else {
                        view.onCommentError(entity.getStatus(), entity.getMsg());
                    }
                }, throwable -> {
                    if (view != null) {
                        view.onNetworkError();
                    }
                }));
    }

    @Override
    public void likeQuestion() {
        TutorialIdParams params = new TutorialIdParams();
        params.setTutorialId(tutorialId);
        disposables.add(onMain(ApiUrls.createService(BeldeRenAPI.class).likeTutorial(params))
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    if (entity.isSuccess()) {
                        view.onLikeSuccess(entity.getMsg());
                    } else {
                        view.onLikeError(entity.getStatus(), entity.getMsg());
                    }
                }, throwable -> {
                    if (view != null) {
                        // Request errors here go to onNetworkFailure, while the comment paths use
                        // onNetworkError and reporting uses onNetworkUnavailable.
                        view.onNetworkFailure();
                    }
                }));
    }

    /**
     * 举报结果（成功或失败）都由 onReportError 收起加载视图并显示服务端的提示（成功而没有提示时显示“举报成功”）
     */
    @Override
    public void report(int reason) {
        TutorReportParams params = new TutorReportParams();
        params.setTutorialId(tutorialId);
        params.setReportType(reason);
        disposables.add(onMain(ApiUrls.createService(BeldeRenAPI.class).reportTutorial(params))
                .subscribe((BaseEntity entity) -> {
                    if (view != null) {
                        view.onReportError(entity.isSuccess() && TextUtils.isEmpty(entity.getMsg())
                                ? context.getString(R.string.text_report_success) : entity.getMsg());
                    }
                }, throwable -> {
                    if (view != null) {
                        view.onNetworkUnavailable();
                    }
                }));
    }

    @Override
    public void unsubscribe() {
        disposables.clear();
        view = null;
    }
}
