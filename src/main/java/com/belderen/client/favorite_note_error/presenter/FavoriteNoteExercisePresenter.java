/*
 * Loads favourite or note exercises of a subject in pages of 10 and serves two view contracts. The
 * constructor used decides which view is bound. Each contract's methods report only to their own
 * view and do nothing on delivery when that view is null. Both contracts share pageNum and
 * loadedCount: firstPage resets them on a non-empty first page, and the load-more paths advance
 * pageNum. The new contract compares loadedCount with the server total to decide whether paging
 * goes on, while the old one passes the total to appendData. No loader clears pending requests
 * before adding its own. onDestroy cancels them and drops both views.
 */
package com.belderen.client.favorite_note_error.presenter;

import com.belderen.client.favorite_note_error.contract.FavoriteNoteExerciseContract;
import com.belderen.client.favoritenoteerror.contract.FavoriteNoteErrorContract;
import com.belderen.client.favoritenoteerror.model.FavoriteNoteExerciseModel;
import com.belderen.client.favoritenoteerror.model.entity.FavoriteNoteExerciseEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 收藏本、笔记本的习题列表（additionalType 10 收藏，11 笔记）：首页、下拉刷新与分页加载，每页 10 条。
 * 新版列表页面（FavoriteNoteErrorContract）与旧版（FavoriteNoteExerciseContract）共用。
 */
public class FavoriteNoteExercisePresenter implements FavoriteNoteErrorContract.ExercisePresenter,
        FavoriteNoteExerciseContract.Presenter {

    /**
     * Set only by the ExerciseView constructor; it is null when the old contract is in use.
     */
    private FavoriteNoteErrorContract.ExerciseView view;
    /**
     * Set only by the FavoriteNoteExerciseContract.View constructor.
     */
    private FavoriteNoteExerciseContract.View oldView;
    /**
     * Read only by start; the load methods use their own subjectCode parameter.
     */
    private final int subjectCode;
    /**
     * The last page whose rows were received; load-more always asks for pageNum + 1.
     */
    private int pageNum = 1;
    /**
     * Rows received since the last first page. For example, 10 + 10 against a total of 25 gives
     * 20, so paging stays on.
     */
    private int loadedCount;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public FavoriteNoteExercisePresenter(int subjectCode, FavoriteNoteErrorContract.ExerciseView view) {
        this.subjectCode = subjectCode;
        this.view = view;
        // Registers this presenter with the new view.
        view.setPresenter(this);
    }

    public FavoriteNoteExercisePresenter(int subjectCode, FavoriteNoteExerciseContract.View view) {
        this.subjectCode = subjectCode;
        this.oldView = view;
        // Registers this presenter with the old view.
        view.setPresenter(this);
    }

    // ---------------------------------------------------------------- FavoriteNoteErrorContract

    @Override
    public void loadExercises(int subjectCode, int additionalType) {
        disposables.add(FavoriteNoteExerciseModel.getFavoriteNoteExercise(subjectCode, additionalType, 1)
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    // An unsuccessful reply is reported with the server status before any rows are
                    // read.
                    if (!entity.isSuccess()) {
                        view.showError(entity.getStatus(), entity.getMsg());
                        return;
                    }
                    List<FavoriteNoteExerciseEntity.DataEntity.ResultEntity> result = result(entity);
                    // A missing data block or missing list counts as empty here.
                    if (result.isEmpty()) {
                        view.showEmpty(entity.getMsg());
                        return;
                    }
                    firstPage(result);
                    view.showExercises(result);
                    // For example, 10 loaded of a total of 10 disables load-more; a missing total
                    // counts as 0 and also disables it.
                    view.setLoadMoreEnabled(loadedCount < total(entity));
                }, throwable -> {
                    if (view != null) {
                        view.showNetworkError();
                    }
                }));
    }

    @Override
    public void refreshExercises(int subjectCode, int additionalType) {
        disposables.add(FavoriteNoteExerciseModel.getFavoriteNoteExercise(subjectCode, additionalType, 1)
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    if (!entity.isSuccess()) {
                        view.showRefreshError(entity.getMsg());
                        return;
                    }
                    List<FavoriteNoteExerciseEntity.DataEntity.ResultEntity> result = result(entity);
                    if (result.isEmpty()) {
                        view.showEmpty(entity.getMsg());
                        return;
                    }
                    firstPage(result);
                    view.showRefreshedExercises(result);
                    view.setLoadMoreEnabled(loadedCount < total(entity));
                }, throwable -> {
                    if (view != null) {
                        // The failure text comes from the throwable's message and may be null.
                        view.showRefreshError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadMoreExercises(int subjectCode, int additionalType) {
        // With pageNum 1, this asks for page 2.
        disposables.add(FavoriteNoteExerciseModel.getFavoriteNoteExercise(subjectCode, additionalType, pageNum + 1)
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    if (!entity.isSuccess()) {
                        view.showLoadMoreError(entity.getMsg());
                        return;
                    }
                    List<FavoriteNoteExerciseEntity.DataEntity.ResultEntity> result = result(entity);
                    if (result.isEmpty()) {
                        // An empty later page turns paging off and leaves pageNum and loadedCount
                        // unchanged.
                        view.setLoadMoreEnabled(false);
                        return;
                    }
                    pageNum++;
                    loadedCount += result.size();
                    // Compares the running count, including this page, with the total; for
                    // example, 20 of 20 goes to appendLastExercises.
                    if (loadedCount < total(entity)) {
                        view.appendExercises(result);
                    } else {
                        view.appendLastExercises(result);
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showLoadMoreError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Requests are cancelled and both views dropped, so any callback still queued does
        // nothing.
        disposables.clear();
        view = null;
        oldView = null;
    }

    // ---------------------------------------------------------------- FavoriteNoteExerciseContract

    @Override
    public void start() {
        // Loads with type code 0, the first entry of TypePopupWindow.TYPE_CODES.
        loadData(subjectCode, 0);
    }

    @Override
    public void loadData(int subjectCode, int typeCode) {
        disposables.add(FavoriteNoteExerciseModel.getFavoriteNoteExercise(subjectCode, typeCode, 1)
                .subscribe(entity -> {
                    if (oldView == null) {
                        return;
                    }
                    if (!entity.isSuccess()) {
                        oldView.showError(entity.getStatus(), entity.getMsg());
                        return;
                    }
                    List<FavoriteNoteExerciseEntity.DataEntity.ResultEntity> result = result(entity);
                    if (result.isEmpty()) {
                        oldView.showEmpty(entity.getMsg());
                        return;
                    }
                    // The counters are reset as in the new contract, but the old view gets no
                    // load-more toggle.
                    firstPage(result);
                    oldView.showFirstPage(result);
                }, throwable -> {
                    if (oldView != null) {
                        oldView.showEmpty2();
                    }
                }));
    }

    @Override
    public void refreshData(int subjectCode, int typeCode) {
        disposables.add(FavoriteNoteExerciseModel.getFavoriteNoteExercise(subjectCode, typeCode, 1)
                .subscribe(entity -> {
                    if (oldView == null) {
                        return;
                    }
                    List<FavoriteNoteExerciseEntity.DataEntity.ResultEntity> result = result(entity);
                    // An unsuccessful reply and an empty page both go to onRefreshFailed with the
                    // server message.
                    if (!entity.isSuccess() || result.isEmpty()) {
                        oldView.onRefreshFailed(entity.getMsg());
                        return;
                    }
                    firstPage(result);
                    // A refreshed first page is delivered through showMoreData, after the counters
                    // are reset.
                    oldView.showMoreData(result);
                }, throwable -> {
                    if (oldView != null) {
                        oldView.onRefreshFailed(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadMoreData(int subjectCode, int typeCode) {
        disposables.add(FavoriteNoteExerciseModel.getFavoriteNoteExercise(subjectCode, typeCode, pageNum + 1)
                .subscribe(entity -> {
                    if (oldView == null) {
                        return;
                    }
                    if (!entity.isSuccess()) {
                        oldView.onLoadMoreFailed(entity.getMsg());
                        return;
                    }
                    List<FavoriteNoteExerciseEntity.DataEntity.ResultEntity> result = result(entity);
                    // pageNum moves only when rows arrive. An empty page still reaches appendData
                    // with the total so the view can end paging; loadedCount is not updated on
                    // this path.
                    if (!result.isEmpty()) {
                        pageNum++;
                    }
                    oldView.appendData(result, total(entity));
                }, throwable -> {
                    if (oldView != null) {
                        oldView.onLoadMoreFailed(throwable.getMessage());
                    }
                }));
    }

    // ----------------------------------------------------------------

    private void firstPage(List<FavoriteNoteExerciseEntity.DataEntity.ResultEntity> result) {
        // Marks page 1 as loaded and counts its rows as the running total that later pages add to.
        pageNum = 1;
        loadedCount = result.size();
    }

    private static int total(FavoriteNoteExerciseEntity entity) {
        // A missing data block counts as a total of 0.
        return entity.getData() == null ? 0 : entity.getData().getTotal();
    }

    private static List<FavoriteNoteExerciseEntity.DataEntity.ResultEntity> result(FavoriteNoteExerciseEntity entity) {
        // Returns a new empty list instead of null so callers can test isEmpty; otherwise it
        // returns the server's list itself.
        if (entity.getData() == null || entity.getData().getResult() == null) {
            return new ArrayList<>();
        }
        return entity.getData().getResult();
    }
}
