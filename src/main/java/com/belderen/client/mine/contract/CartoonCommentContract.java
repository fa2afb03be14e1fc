/*
 * Pairs the comment side of a chapter screen with a presenter that pages, posts, praises and
 * deletes comments. Each action reports back through its own success and error callbacks, and
 * showNetworkError is shared among them. loadMore takes no arguments, so the presenter keeps
 * whatever paging state it needs between calls.
 */
package com.belderen.client.mine.contract;

import com.belderen.client.mine.model.entity.AddCartoonCommentEntity;
import com.belderen.client.mine.model.entity.CartoonEntity;

import java.util.List;

/**
 * 漫画评论：加载更多、发表、点赞、删除
 */
public interface CartoonCommentContract {

    /**
     * Chapter detail screen, comment side.
     */
    interface CartoonCommentView {
        void showRefreshList(List<CartoonEntity> list);

        void showRefreshError(String msg);

        void showLoadMoreList(List<CartoonEntity> list);

        void setLoadMoreEnabled(boolean enabled);

        void onPraiseSuccess(int code, String msg);

        void onPraiseError(int code, String msg);

        void showNetworkError();

        /**
         * Receives the whole new comment entity rather than a code and a message.
         */
        void onCommentSuccess(AddCartoonCommentEntity entity);

        void onCommentError(int code, String msg);

        void onDeleteSuccess(int code, String msg);

        void onDeleteError(int code, String msg);

        void setCommentPresenter(CartoonCommentPresenter presenter);
    }

    /**
     * Comment actions of a chapter.
     */
    interface CartoonCommentPresenter {
        void loadMore();

        void addComment(long chapterId, String comment);

        void praiseComment(long commentId, boolean praise);

        void deleteComment(long commentId);

        void detach();
    }
}
