/*
 * Presenter for the course evaluation screen. loadEvaluation fetches the existing rating, answered
 * state and question/answer pairs, and pushes them to the view. submitEvaluation sends a score and
 * answers and reports the outcome. Both run the request on an IO thread, retry failures with a
 * delay, show their own loading indicator on the main thread, and are disposed with the view's
 * lifecycle. Every view callback first checks that mRootView is still attached.
 */
package com.belderen.component.live.course.mvp.presenter;

import android.app.Application;

import com.belderen.component.commonsdk.base.ResponseEntity;
import com.belderen.component.commonsdk.http.exception.ApiExceptionHandler;
import com.belderen.component.live.course.mvp.contract.CourseEvaluationContract;
import com.belderen.component.live.course.mvp.model.entity.CourseEvaluationEntity;
import com.belderen.component.live.course.mvp.model.entity.EvaluationInfo;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class CourseEvaluationPresenter extends BasePresenter<CourseEvaluationContract.CourseEvaluationModel,
        CourseEvaluationContract.CourseEvaluationView> {
    /**
     * Given to each ErrorHandleSubscriber. It receives the errors that reach onError through
     * super.onError.
     */
    RxErrorHandler rxErrorHandler;
    AppManager appManager;
    ImageLoader imageLoader;
    Application application;

    /**
     * Keeps the model and view through BasePresenter, which exposes them as mModel and mRootView.
     */
    public CourseEvaluationPresenter(CourseEvaluationContract.CourseEvaluationModel model,
                                     CourseEvaluationContract.CourseEvaluationView rootView) {
        super(model, rootView);
    }

    /**
     * 加载评价列表
     */
    public void loadEvaluation(long courseId) {

        // The first subscribeOn (IO) decides where the network call runs. The later main-thread
        // subscribeOn only moves the doOnSubscribe callback, so the loading UI is touched on the
        // UI thread.
        mModel.getEvaluation(courseId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // retryWhen is upstream of this, so retries resubscribe above it and
                    // onLoadStart fires only once per load. RetryWithDelay(3, 2) allows up to 3
                    // retries, waiting 2 seconds between attempts.
                    showLoading(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs on success, error or disposal, so the loading state always ends.
                    hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseEntity<CourseEvaluationEntity>>(rxErrorHandler) {
                    @Override
                    public void onNext(ResponseEntity<CourseEvaluationEntity> responseEntity) {
                        handleResult(responseEntity);
                    }

                    public void handleResult(ResponseEntity<CourseEvaluationEntity> entity) {
                        // The view may already be detached when the response arrives, so nothing
                        // is drawn.
                        if (mRootView == null) {
                            return;
                        }

                        // A success flag with null data is treated as an error, and the message
                        // goes to showErrorWithRetry.
                        if (entity.isSuccess() && entity.getData() != null) {
                            // An already-rated course sets the view read-only and shows the stored
                            // score.
                            boolean isComment = entity.getData().isComment();
                            int commentScore = entity.getData().getCommentScore();
                            mRootView.setReadOnly(isComment);
                            mRootView.setRating(commentScore);

                            //构建答案列表
                            List<EvaluationInfo> evaluationInfoList = buildEvaluationInfoList(entity.getData());
                            mRootView.showEvaluations(evaluationInfoList);
                        } else {
                            mRootView.showErrorWithRetry(entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Lets the shared error handler see the failure before the screen shows
                        // its retry state.
                        super.onError(e);

                        if (mRootView == null) {
                            return;
                        }

                        // ApiExceptionHandler turns the throwable into a display message. A load
                        // failure gets the retry screen rather than a brief message.
                        mRootView.showErrorWithRetry(ApiExceptionHandler.handle(e).message);
                    }
                });
    }

    /**
     * Page-level loading start, used only by loadEvaluation. It is skipped when the view is gone.
     */
    private void showLoading(Disposable disposable) throws Exception {
        if (mRootView == null) {
            return;
        }

        mRootView.onLoadStart();
    }

    /**
     * Ends the page-level loading and mirrors showLoading. It is reached from doFinally on every
     * termination.
     */
    private void hideLoading() throws Exception {
        if (mRootView == null) {
            return;
        }

        mRootView.onLoadFinish();
    }

    /**
     * 提交评价
     */
    public void submitEvaluation(long courseId, int score, List<String> answerContentList) {

        // Same threading and retry setup as loadEvaluation. A failed submit is therefore retried
        // up to 3 times before the error reaches onError.
        mModel.submitEvaluation(courseId, score, answerContentList)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Uses the view's generic showLoading, not onLoadStart, so a submit does not
                    // replace the page with the loading state.
                    showSubmitLoading(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideSubmitLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseEntity>(rxErrorHandler) {
                    @Override
                    public void onNext(ResponseEntity responseEntity) {
                        handleResult(responseEntity);
                    }

                    // Success hands the server message to onSubmitSuccess. A server-side failure
                    // only shows the message, and the form stays editable.
                    public void handleResult(ResponseEntity entity) {
                        if (mRootView == null) {
                            return;
                        }

                        if (entity.isSuccess()) {
                            mRootView.onSubmitSuccess(entity.getMsg());
                        } else {
                            mRootView.showMessage(entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error handler sees the failure first. The view then shows the mapped
                        // message without a retry screen.
                        super.onError(e);

                        if (mRootView == null) {
                            return;
                        }

                        mRootView.showMessage(ApiExceptionHandler.handle(e).message);
                    }
                });
    }

    /**
     * Loading indicator for submits only. It is skipped when the view is detached.
     */
    private void showSubmitLoading(Disposable disposable) throws Exception {
        if (mRootView == null) {
            return;
        }

        mRootView.showLoading();
    }

    /**
     * Clears the submit indicator and is called from doFinally whatever the outcome.
     */
    private void hideSubmitLoading() throws Exception {
        if (mRootView == null) {
            return;
        }

        mRootView.hideLoading();
    }

    /**
     * Builds one EvaluationInfo per question. Each answer is filled from the same index when the
     * answer list has that index. For example, with 3 questions and 2 answers, the result has 3
     * items and the third has no answer set. With 2 questions and 3 answers, the third answer is
     * dropped. A null question list gives an empty list.
     */
    private List<EvaluationInfo> buildEvaluationInfoList(CourseEvaluationEntity entity) {
        List<String> questionList = entity.getEvaluationQuestionList();
        List<String> answerList = entity.getEvaluationAnswerList();

        List<EvaluationInfo> evaluationInfoList = new ArrayList<>();

        if (questionList != null) {
            int size = questionList.size();
            for (int i = 0; i < size; i++) {
                EvaluationInfo evaluationInfo = new EvaluationInfo();
                evaluationInfo.setQuestionContent(questionList.get(i));
                // The bound check keeps a shorter or null answer list from throwing.
                if (answerList != null && i < answerList.size()) {
                    evaluationInfo.setAnswerContent(answerList.get(i));
                }

                evaluationInfoList.add(evaluationInfo);
            }
        }

        return evaluationInfoList;
    }

    /**
     * Calls the base cleanup first, then drops the injected references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
