/*
 * Loads one subject's recently favourited exercises for a RecentlyContract.RecentlyView through
 * FavoriteNoteModel.getFavoriteExercise, and keeps the paging position in pageNum. start() fetches
 * page pageNum, refresh() fetches page 1 and loadMore() fetches page pageNum + 1. Only a
 * successful, non-empty response moves pageNum: refresh resets it to 1 and load more adds one.
 * Every request goes into one CompositeDisposable, which unsubscribe() clears.
 */
package com.belderen.client.favorite_note_error.presenter;

import com.belderen.client.favorite_note_error.contract.RecentlyContract;
import com.belderen.client.favorite_note_error.model.FavoriteNoteModel;
import com.belderen.client.favorite_note_error.model.entity.FavoriteExerciseEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 某一学科最近收藏的习题：首页、刷新与分页加载
 */
public class RecentlyPresenter implements RecentlyContract.Presenter {

    private RecentlyContract.RecentlyView view;
    private final int subjectCode;
    private int pageNum;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * pageNum is the page start() loads; paging goes on from it.
     */
    public RecentlyPresenter(int subjectCode, int pageNum, RecentlyContract.RecentlyView view) {
        this.subjectCode = subjectCode;
        // Values below 1 are raised to 1, so 0 or -3 both start at page 1, and the first
        // loadMore() then asks for page 2.
        this.pageNum = pageNum < 1 ? 1 : pageNum;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        disposables.add(FavoriteNoteModel.getFavoriteExercise(subjectCode, pageNum).subscribe(entity -> {
            List<FavoriteExerciseEntity.DataEntity.ResultEntity> result = result(entity);
            if (!entity.isSuccess()) {
                view.showError(entity.getStatus(), entity.getMsg());
            } else if (result.isEmpty()) {
                view.showEmpty(entity.getMsg());
            } else {
                view.showData(result);
            }
        }, throwable -> view.showNetworkError()));
    }

    @Override
    public void refresh(int subjectCode) {
        disposables.add(FavoriteNoteModel.getFavoriteExercise(subjectCode, 1).subscribe(entity -> {
            List<FavoriteExerciseEntity.DataEntity.ResultEntity> result = result(entity);
            // A failed response and an empty first page both go to showRefreshError, and pageNum
            // is left as it was, so paging goes on from the old position.
            if (!entity.isSuccess() || result.isEmpty()) {
                view.showRefreshError(entity.getMsg());
            } else {
                pageNum = 1;
                view.showRefreshData(result);
            }
        }, throwable -> view.showRefreshError(throwable.getMessage())));
    }

    @Override
    public void loadMore(int subjectCode) {
        // The next page number is only requested here, not stored: with pageNum 2 this asks for
        // page 3, and pageNum becomes 3 only if that page has items.
        disposables.add(FavoriteNoteModel.getFavoriteExercise(subjectCode, pageNum + 1).subscribe(entity -> {
            if (!entity.isSuccess()) {
                view.showLoadMoreError(entity.getMsg());
                return;
            }
            List<FavoriteExerciseEntity.DataEntity.ResultEntity> result = result(entity);
            if (!result.isEmpty()) {
                pageNum++;
            }
            // An empty page still reaches showMoreData together with the total, so the view can
            // tell the list has ended; a response without a data block passes total 0.
            view.showMoreData(result, entity.getData() == null ? 0 : entity.getData().getTotal());
        }, throwable -> view.showLoadMoreError(throwable.getMessage())));
    }

    @Override
    public void unsubscribe() {
        // clear() disposes pending requests but leaves the container usable, so start() can add
        // new requests afterwards.
        disposables.clear();
    }

    /**
     * Gives an empty list when the response has no data block or no result list, so callers can
     * test isEmpty() without null checks.
     */
    private static List<FavoriteExerciseEntity.DataEntity.ResultEntity> result(FavoriteExerciseEntity entity) {
        if (entity.getData() == null || entity.getData().getResult() == null) {
            return new ArrayList<>();
        }
        return entity.getData().getResult();
    }
}
