/*
 * Loads pages of wrong exercises either for a subject or for one knowledge point, and reports them
 * to whichever of two screen types it was built with: the favoritenoteerror View held in view, or
 * the older WrongExerciseView held in oldView. page() picks the request; start(), reload() and
 * both refresh methods fetch page 1 and reset pageNum and loadedCount through firstPage(); the
 * load-more methods fetch pageNum + 1. For the newer view, loadedCount is compared with the
 * response total to decide whether more pages remain. All requests go into one
 * CompositeDisposable, and destroy() clears it and drops both views, after which callbacks return
 * without acting.
 */
package com.belderen.client.favorite_note_error.presenter;

import com.belderen.client.favoritenoteerror.contract.WrongExerciseContract;
import com.belderen.client.favoritenoteerror.model.WrongExerciseModel;
import com.belderen.client.favoritenoteerror.model.entity.WrongExerciseEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 错题列表：某一学科最近做错的题，或某个知识点下的错题；首页、刷新与分页加载，每页 10 条。
 * 新版错题页面（favoritenoteerror WrongExerciseContract）与旧版（favorite_note_error
 * WrongExerciseContract）共用。
 */
public class WrongExercisePresenter implements WrongExerciseContract.Presenter,
        com.belderen.client.favorite_note_error.contract.WrongExerciseContract.Presenter {

    /**
     * Each constructor sets only one of view and oldView; the other stays null, and the callbacks
     * written for it are skipped.
     */
    private WrongExerciseContract.View view;
    private com.belderen.client.favorite_note_error.contract.WrongExerciseContract.WrongExerciseView oldView;
    private int subjectCode;
    private long knowledgeId;
    private int pageNum = 1;
    /**
     * Number of items shown so far on the newer view, compared with the response total to turn
     * load more on, off or to its end.
     */
    private int loadedCount;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 某一学科最近做错的题
     */
    public WrongExercisePresenter(int subjectCode, WrongExerciseContract.View view) {
        this.subjectCode = subjectCode;
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * 某个知识点下的错题
     */
    public WrongExercisePresenter(long knowledgeId, WrongExerciseContract.View view) {
        this.knowledgeId = knowledgeId;
        this.view = view;
        view.setPresenter(this);
    }

    public WrongExercisePresenter(int subjectCode,
                                  com.belderen.client.favorite_note_error.contract.WrongExerciseContract.WrongExerciseView view) {
        this.subjectCode = subjectCode;
        this.oldView = view;
        view.setPresenter(this);
    }

    private Observable<WrongExerciseEntity> page(int page) {
        // The subject constructors leave knowledgeId at 0, so they fetch by subjectCode; the
        // knowledge constructor leaves subjectCode at 0, and its positive id selects the
        // knowledge-point request.
        if (knowledgeId > 0) {
            return WrongExerciseModel.getWrongKnowledgeExercise(knowledgeId, page);
        }
        return WrongExerciseModel.getWrongExercise(subjectCode, page);
    }

    @Override
    public void start() {
        disposables.add(page(1).subscribe(entity -> {
            List<WrongExerciseEntity.DataEntity.ResultEntity> result = result(entity);
            // view is checked first, so whenever it is set oldView is never consulted.
            if (view != null) {
                if (!entity.isSuccess()) {
                    view.showError(entity.getStatus(), entity.getMsg());
                } else if (result.isEmpty()) {
                    view.showEmpty(entity.getMsg());
                } else {
                    firstPage(result);
                    view.showWrongExercises(result);
                    // With 10 items loaded and a total of 25 this enables load more; with 10 of 10
                    // it disables it.
                    view.setLoadMoreEnabled(loadedCount < total(entity));
                }
            } else if (oldView != null) {
                if (!entity.isSuccess()) {
                    oldView.showError(entity.getStatus(), entity.getMsg());
                } else if (result.isEmpty()) {
                    oldView.showEmpty(entity.getMsg());
                } else {
                    firstPage(result);
                    oldView.showData(result);
                }
            }
        }, throwable -> {
            if (view != null) {
                view.onNetworkError();
            } else if (oldView != null) {
                oldView.showNetworkError();
            }
        }));
    }

    @Override
    public void reload() {
        // Repeats the first-page load with start()'s error, empty and data callbacks rather than
        // the refresh callbacks.
        start();
    }

    @Override
    public void refresh() {
        disposables.add(page(1).subscribe(entity -> {
            if (view == null) {
                return;
            }
            List<WrongExerciseEntity.DataEntity.ResultEntity> result = result(entity);
            if (!entity.isSuccess()) {
                view.showRefreshError(entity.getMsg());
            } else if (result.isEmpty()) {
                view.showEmpty(entity.getMsg());
            } else {
                firstPage(result);
                view.onRefreshSuccess(result);
                view.setLoadMoreEnabled(loadedCount < total(entity));
            }
        }, throwable -> {
            if (view != null) {
                view.showRefreshError(throwable.getMessage());
            }
        }));
    }

    @Override
    public void loadMore() {
        disposables.add(page(pageNum + 1).subscribe(entity -> {
            if (view == null) {
                return;
            }
            List<WrongExerciseEntity.DataEntity.ResultEntity> result = result(entity);
            if (!entity.isSuccess()) {
                view.onLoadMoreFailed(entity.getMsg());
            } else if (result.isEmpty()) {
                // An empty page turns load more off without moving pageNum or loadedCount.
                view.setLoadMoreEnabled(false);
            } else {
                pageNum++;
                loadedCount += result.size();
                // Continuing the example: 10 more items make 20 of 25 and call onLoadMoreSuccess;
                // a final 5 make 25, which is not below 25, so onLoadMoreEnd receives that last
                // page.
                if (loadedCount < total(entity)) {
                    view.onLoadMoreSuccess(result);
                } else {
                    view.onLoadMoreEnd(result);
                }
            }
        }, throwable -> {
            if (view != null) {
                view.onLoadMoreFailed(throwable.getMessage());
            }
        }));
    }

    @Override
    public void refresh(int subjectCode) {
        // The new subject is stored before page() runs, so this request and later ones use it
        // unless knowledgeId is positive.
        this.subjectCode = subjectCode;
        disposables.add(page(1).subscribe(entity -> {
            if (oldView == null) {
                return;
            }
            List<WrongExerciseEntity.DataEntity.ResultEntity> result = result(entity);
            // For the older screen, a failed response and an empty first page are both reported as
            // a refresh error.
            if (!entity.isSuccess() || result.isEmpty()) {
                oldView.showRefreshError(entity.getMsg());
            } else {
                firstPage(result);
                oldView.showRefreshData(result);
            }
        }, throwable -> {
            if (oldView != null) {
                oldView.showRefreshError(throwable.getMessage());
            }
        }));
    }

    @Override
    public void loadMore(int subjectCode) {
        this.subjectCode = subjectCode;
        disposables.add(page(pageNum + 1).subscribe(entity -> {
            if (oldView == null) {
                return;
            }
            if (!entity.isSuccess()) {
                oldView.showLoadMoreError(entity.getMsg());
                return;
            }
            List<WrongExerciseEntity.DataEntity.ResultEntity> result = result(entity);
            // pageNum moves only when the page has items; the older view receives the total and
            // judges the end itself.
            if (!result.isEmpty()) {
                pageNum++;
            }
            oldView.showMoreData(result, total(entity));
        }, throwable -> {
            if (oldView != null) {
                oldView.showLoadMoreError(throwable.getMessage());
            }
        }));
    }

    @Override
    public void destroy() {
        disposables.clear();
        // With both views null, any callback that still runs returns before touching a screen.
        view = null;
        oldView = null;
    }

    /**
     * Called whenever page 1 is shown, so the next load more asks for page 2 and counting restarts
     * from this page's size.
     */
    private void firstPage(List<WrongExerciseEntity.DataEntity.ResultEntity> result) {
        pageNum = 1;
        loadedCount = result.size();
    }

    /**
     * A response without a data block counts as total 0, which turns load more off as soon as
     * anything is loaded.
     */
    private static int total(WrongExerciseEntity entity) {
        return entity.getData() == null ? 0 : entity.getData().getTotal();
    }

    private static List<WrongExerciseEntity.DataEntity.ResultEntity> result(WrongExerciseEntity entity) {
        if (entity.getData() == null || entity.getData().getResult() == null) {
            return new ArrayList<>();
        }
        return entity.getData().getResult();
    }
}
