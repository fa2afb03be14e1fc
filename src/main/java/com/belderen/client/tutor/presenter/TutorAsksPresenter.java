/*
 * Fetches in one request the teacher answers for the given tutorial ids and shows them in a
 * TutorAsksContract.View2. The id list is fixed at construction and sent with the image size from
 * ImageUrlUtils on each loadData. The request runs on the io scheduler and reports on the main
 * thread; loadData clears any earlier pending request first, and unsubscribe clears it and drops
 * the view so later callbacks do nothing.
 */
package com.belderen.client.tutor.presenter;

import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.TutorialIdsParams;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.tutor.contract.TutorAsksContract;
import com.belderen.client.tutor.model.entity.TutorAsksEntity;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 同一道题各次求辅导得到的老师解答
 */
public class TutorAsksPresenter implements TutorAsksContract.Presenter {

    private TutorAsksContract.View2 view;
    /**
     * Kept as given and sent unchanged on every load.
     */
    private final List<Long> tutorialIds;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public TutorAsksPresenter(List<Long> tutorialIds, TutorAsksContract.View2 view) {
        this.tutorialIds = tutorialIds;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadData() {
        TutorialIdsParams params = new TutorialIdsParams();
        params.setTutorialIds(tutorialIds);
        params.setLatexSize(ImageUrlUtils.getImageSize());
        disposables.clear();
        disposables.add(ApiUrls.createService(BeldeRenAPI.class).fetchTutorAsks(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    List<TutorAsksEntity.DataEntity.ExerciseAllDetailEntity> list =
                            entity.getData() == null ? null : entity.getData().getExerciseAllDetail();
                    // The server result is checked before the list, so an unsuccessful response
                    // never reaches showData; a successful one with a null or empty list shows the
                    // empty state with the server message.
                    if (!entity.isSuccess()) {
                        view.showError(entity.getStatus(), entity.getMsg());
                    } else if (list == null || list.isEmpty()) {
                        view.showEmpty(entity.getMsg());
                    } else {
                        view.showData(list);
                    }
                }, throwable -> {
                    // Request errors, as opposed to unsuccessful responses, show the network-error
                    // state.
                    if (view != null) {
                        view.showNetworkError();
                    }
                }));
    }

    @Override
    public void unsubscribe() {
        disposables.clear();
        view = null;
    }
}
