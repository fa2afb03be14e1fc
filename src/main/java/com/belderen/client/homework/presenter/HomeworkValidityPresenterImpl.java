package com.belderen.client.homework.presenter;

import com.belderen.client.homework.contract.HomeworkValidityContract;
import com.belderen.client.homework.model.entity.HomeworkValidityEntity;
import com.belderen.client.homework.request.TaskInfoIdParams;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.library.rest.RestErrorHandler;
import com.belderen.client.rest.HomeworkAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 开始做作业前检查作业是否已被删除或已过期
 */
public class HomeworkValidityPresenterImpl implements HomeworkValidityContract.HomeworkValidityPresenter {

    private HomeworkValidityContract.HomeworkValidityView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public HomeworkValidityPresenterImpl(HomeworkValidityContract.HomeworkValidityView view) {
        this.view = view;
        view.setValidityPresenter(this);
        view.setNativePresenter(this);
    }

    @Override
    public void checkValidity(long taskInfoId) {
        TaskInfoIdParams params = new TaskInfoIdParams();
        params.setTaskInfoId(taskInfoId);
        disposables.add(ApiUrls.createService(HomeworkAPI.class).fetchHomeworkValidity(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HomeworkValidityEntity>() {
                    @Override
                    public void accept(HomeworkValidityEntity entity) {
                        if (view == null) {
                            return;
                        }
                        if (entity.isSuccess() && entity.getData() != null) {
                            view.onValidityChecked(entity.getData());
                            view.handleValidity(entity.getData());
                        } else {
                            view.onStartFailed(entity.getMsg());
                            view.showValidityError(entity.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view == null) {
                            return;
                        }
                        String message = RestErrorHandler.toApiException(throwable).message;
                        view.onStartFailed(message);
                        view.showValidityError(message);
                    }
                }));
    }

    @Override
    public void detachView() {
        disposables.clear();
        view = null;
    }

    @Override
    public void unsubscribe() {
        detachView();
    }
}
