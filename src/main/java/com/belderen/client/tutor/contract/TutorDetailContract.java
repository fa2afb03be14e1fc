/*
 * Declares the tutor detail screen. The presenter loads the detail, sends a comment either as text
 * alone or with a local photo path, likes the question, and reports it with a numeric reason. Each
 * action has its own success or error callback on the view, including separately named
 * network-problem callbacks. A successful comment returns a message and a photo key.
 */
package com.belderen.client.tutor.contract;

import com.belderen.client.tutor.model.entity.TutorDetailEntity;

import java.util.List;

/**
 * 辅导详情：评论、点赞、举报
 */
public interface TutorDetailContract {

    /**
     * Tutor detail screen.
     */
    interface View {
        void showTutorDetail(TutorDetailEntity.DataEntity entity);

        void showComments(List<TutorDetailEntity.DataEntity.StudentCommentInfosEntity> entities);

        void onLoadError(int code, String errorMsg);

        void onEmpty();

        void onError(String errorMsg);

        void onCommentSuccess(String msg, String photoKey);

        void onCommentError(int code, String errorMsg);

        void onNetworkError();

        void onLikeSuccess(String msg);

        void onLikeError(int code, String errorMsg);

        void onNetworkFailure();

        void onReportError(String errorMsg);

        void onDeleteError(int code, String errorMsg);

        void onNetworkUnavailable();

        void setPresenter(Presenter presenter);
    }

    /**
     * Loads the detail and handles comment, like and report.
     */
    interface Presenter {
        void loadTutorDetail();

        void sendComment(String content);

        void sendCommentWithPhoto(String photoPath, String content);

        void likeQuestion();

        void report(int reason);

        void unsubscribe();
    }
}
