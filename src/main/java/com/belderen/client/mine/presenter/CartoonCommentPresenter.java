/*
 * Submits a report against one cartoon comment and tells the view whether the server accepted it.
 * The request runs on io and its result arrives on the main thread. destroy clears the pending
 * call and drops the view, so a late result is ignored.
 */
package com.belderen.client.mine.presenter;

import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.mine.contract.CartoonCommentContract2;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.ReportCartoonCommentParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 举报漫画评论
 */
public class CartoonCommentPresenter implements CartoonCommentContract2.Presenter {

    private CartoonCommentContract2.View2 view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public CartoonCommentPresenter(CartoonCommentContract2.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * The comment id and the report text are sent as given; nothing here checks for empty text.
     */
    @Override
    public void submitReport(long commentId, String content) {
        ReportCartoonCommentParams params = new ReportCartoonCommentParams();
        params.setCommentId(commentId);
        params.setInformContent(content);
        disposables.add(ApiUrls.createService(BeldeRenAPI.class).reportCartoonComment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    // A server answer goes to onReportSuccess or onReportFailure with its status
                    // and message, while a thrown error goes to onNetworkError with no details.
                    if (entity.isSuccess()) {
                        view.onReportSuccess(entity.getStatus(), entity.getMsg());
                    } else {
                        view.onReportFailure(entity.getStatus(), entity.getMsg());
                    }
                }, throwable -> {
                    if (view != null) {
                        view.onNetworkError();
                    }
                }));
    }

    @Override
    public void destroy() {
        disposables.clear();
        view = null;
    }
}
