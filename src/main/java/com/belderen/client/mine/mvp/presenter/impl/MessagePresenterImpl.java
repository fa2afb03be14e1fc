/*
 * Connects the message screen's view to the interactor. It forwards the screen's requests and, as
 * both listener types, receives the results itself. List results hide the loading state and then
 * show either the data or an error. Operation results use event_tag to choose which removal to
 * apply on the view.
 */
package com.belderen.client.mine.mvp.presenter.impl;

import android.content.Context;

import com.belderen.client.R;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.listener.CommonEventListener;
import com.belderen.client.listener.CommonListener;
import com.belderen.client.mine.mvp.interactor.IMessageInteractor;
import com.belderen.client.mine.mvp.interactor.impl.MessageInteractorImpl;
import com.belderen.client.mine.mvp.model.MessageEntity;
import com.belderen.client.mine.mvp.presenter.IMessagePresenter;
import com.belderen.client.mine.mvp.view.IMessageView;

/**
 *
 * 消息中心Presenter实现类
 *
 */
public class MessagePresenterImpl implements IMessagePresenter, CommonListener<MessageEntity>, CommonEventListener<BaseEntity>
{
    private Context mContext = null;
    private IMessageView mMessageView = null;
    private IMessageInteractor mMessageInteractor = null;

    public MessagePresenterImpl(Context context, IMessageView messageView)
    {
        this.mContext = context;
        this.mMessageView = messageView;
        // Passes itself twice, once as the list listener and once as the operation listener, so
        // every interactor callback lands in this class.
        this.mMessageInteractor = new MessageInteractorImpl(this, this);
    }

    @Override
    public void onSuccess(MessageEntity messageEntity)
    {
        mMessageView.hideLoading();
        mMessageView.loadListData(messageEntity);
    }

    @Override
    public void onError(int status, String msg)
    {
        mMessageView.hideLoading();
        mMessageView.showError(msg);
    }

    @Override
    public void onException(String msg)
    {
        mMessageView.hideLoading();
        mMessageView.showError(msg);
    }

    @Override
    public void loadListData(String logTag)
    {
        // Hides any loading state before showing the loading message, then starts the fetch; one
        // of onSuccess, onError or onException hides it again later.
        mMessageView.hideLoading();
        mMessageView.showLoading(mContext.getString(R.string.common_loading_message));
        mMessageInteractor.getListData(logTag);
    }

    @Override
    public void removeMessage(int event_tag, int notifyId) {
        mMessageInteractor.removeMessage(event_tag, notifyId);
    }

    @Override
    public void clearMessage(int event_tag) {
        mMessageInteractor.clearMessage(event_tag);
    }

    @Override
    public void onOperaSuccess(int event_tag, BaseEntity data)
    {
        // 266: single message deleted; any other tag: all messages cleared
        if (event_tag == 266)
            mMessageView.removeSingleMessage();
        else
            mMessageView.removeAllMessage();
    }

    @Override
    public void onOperaError(int event_tag, int status, String msg)
    {
        mMessageView.showOperaError(msg);
    }

    @Override
    public void onOperaException(int event_tag, String msg)
    {
        mMessageView.showOperaError(msg);
    }
}
