/*
 * Handles one message's detail page: it loads where the message should lead and can mark the
 * message read. The message id, message code and extra id are fixed at construction, and both
 * calls send them through params built the same way. Results come back on the main thread, and
 * unsubscribe clears pending requests and drops the view.
 */
package com.belderen.client.mine.presenter;

import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.mine.contract.MessageContentContract;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.MessageRedirectParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 消息详情：查询消息的跳转信息（查询即视为已读），或直接标记已读
 */
public class MessageContentPresenter implements MessageContentContract.Presenter {

    private MessageContentContract.View view;
    /**
     * These three values identify the message in both requests and never change after
     * construction.
     */
    private final long msgId;
    private final int msgCode;
    private final long extraId;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MessageContentPresenter(MessageContentContract.View view, long msgId, int msgCode, long extraId) {
        this.view = view;
        this.msgId = msgId;
        this.msgCode = msgCode;
        this.extraId = extraId;
        view.setPresenter(this);
    }

    /**
     * A new params object is built for each request, so the two calls never share one instance.
     */
    private MessageRedirectParams params() {
        MessageRedirectParams params = new MessageRedirectParams();
        params.setMsgId(msgId);
        params.setMsgCode(msgCode);
        params.setExtraId(extraId);
        return params;
    }

    @Override
    public void loadRedirectInfo() {
        disposables.add(ApiUrls.createService(BeldeRenAPI.class).getMessageRedirectInfo(params())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    // A rejected query goes to showError with its status and message, and a thrown
                    // error goes to showLoadError.
                    if (entity.isSuccess()) {
                        view.showRedirectInfo(entity.getData());
                    } else {
                        view.showError(entity.getStatus(), entity.getMsg());
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showLoadError();
                    }
                }));
    }

    @Override
    public void markMessageRead() {
        disposables.add(ApiUrls.createService(BeldeRenAPI.class).updateMessageReaded(params())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    // Success passes the whole entity on. A server rejection goes to
                    // onMarkReadException with its status and message, and a transport failure
                    // goes to onMarkReadError with no details.
                    if (entity.isSuccess()) {
                        view.onMessageReadSuccess(entity);
                    } else {
                        view.onMarkReadException(entity.getStatus(), entity.getMsg());
                    }
                }, throwable -> {
                    if (view != null) {
                        view.onMarkReadError();
                    }
                }));
    }

    @Override
    public void unsubscribe() {
        disposables.clear();
        view = null;
    }
}
