/*
 * Sends the message centre's requests through Retrofit and reports the results to the two
 * listeners given at construction. The list fetch reports to the CommonListener through onSuccess,
 * onError or onException. Removal and clearing report to the CommonEventListener and pass the
 * caller's event_tag back unchanged, so that one listener can tell the operations apart. Each call
 * builds a fresh service and enqueues its request asynchronously, so results arrive later in
 * callbacks.
 */
package com.belderen.client.mine.mvp.interactor.impl;

import com.belderen.client.base.BaseEntity;
import com.belderen.client.library.logger.Logger;
import com.belderen.client.listener.CommonEventListener;
import com.belderen.client.listener.CommonListener;
import com.belderen.client.mine.mvp.interactor.IMessageInteractor;
import com.belderen.client.mine.mvp.model.MessageEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.BaseParams;
import com.belderen.client.rest.params.GetMessageParams;
import com.belderen.client.rest.params.RemoveMessageParams;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 *
 * 消息中心API请求实现类
 *
 */
public class MessageInteractorImpl implements IMessageInteractor
{
    private CommonListener<MessageEntity> mListener = null;
    private CommonEventListener<BaseEntity> mEventListener = null;

    public MessageInteractorImpl(CommonListener<MessageEntity> mListener, CommonEventListener<BaseEntity> eventListener)
    {
        this.mListener = mListener;
        this.mEventListener = eventListener;
    }

    @Override
    public void getListData(final String logTag)
    {
        GetMessageParams para = new GetMessageParams();
        // Always asks for the first page of up to 30 messages; no other page is requested here.
        para.setPageNum(1);
        para.setPageSize(30);

        BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);
        Call<MessageEntity> call = api.getMessage(para);
        call.enqueue(new Callback<MessageEntity>()
        {
            @Override
            public void onResponse(Response<MessageEntity> response, Retrofit retrofit)
            {
                // isSuccess covers HTTP 2xx codes; any other code, such as 404, goes to onError
                // with the status code and the reason phrase.
                if (response.isSuccess())
                {
                    Logger.d(logTag, response.body().toString());
                    mListener.onSuccess(response.body());
                } else
                {
                    mListener.onError(response.code(), response.message());
                    Logger.d(logTag, response.code() + response.message());
                }
            }

            @Override
            public void onFailure(Throwable t)
            {
                Logger.e(logTag, t.getMessage());
                // Network or conversion failures pass only the fixed text "fail" to the listener,
                // while the throwable's message is logged under logTag.
                mListener.onException("fail");
            }
        });
    }

    @Override
    public void removeMessage(final int event_tag, int notifyId)
    {
        RemoveMessageParams para = new RemoveMessageParams();
        para.setNotifyId(notifyId);
        BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);
        Call<BaseEntity> call = api.removeMessage(para);
        call.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Response<BaseEntity> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    mEventListener.onOperaSuccess(event_tag, response.body());

                } else {
                    mEventListener.onOperaError(event_tag, response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mEventListener.onOperaException(event_tag, "fail");
            }
        });
    }

    @Override
    public void clearMessage(final int event_tag)
    {
        // The clear request carries a plain BaseParams with nothing else set.
        BaseParams para = new BaseParams();
        BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);
        Call<BaseEntity> call = api.clearMessage(para);
        call.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Response<BaseEntity> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    mEventListener.onOperaSuccess(event_tag, response.body());

                } else {
                    mEventListener.onOperaError(event_tag, response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mEventListener.onOperaException(event_tag, "fail");
            }
        });
    }
}
