/*
 * Loads the user's own questions or answers as a paged list. loadData stores the type and requests
 * page 1, refreshData requests page 1 again with the stored type, and loadMoreData requests the
 * page after pageNum; fetch picks the endpoint from type each time it builds a request. pageNum
 * changes only on successful responses, so after a failure the same page is asked for again.
 * loadData and refreshData clear pending requests first, loadMoreData only adds to them, and
 * unsubscribe clears all and drops the view.
 */
package com.belderen.client.tutor.presenter;

import com.belderen.client.R;
import com.belderen.client.app.BelderenApp;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.MyTutorialParams;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.tutor.contract.QuestionsAndAnswersContract;
import com.belderen.client.tutor.model.entity.QuestionsAndAnswersEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的问答：type 0 为我的提问，1 为我的回答；首次加载、下拉刷新与分页（不足一页即为最后一页）
 */
public class QuestionsAndAnswersListPresenter implements QuestionsAndAnswersContract.Presenter {

    /**
     * Sent as the page size and also the threshold loadMoreData uses to decide whether more pages
     * may follow.
     */
    private static final int PAGE_SIZE = 10;

    private QuestionsAndAnswersContract.View2 view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 0 selects the questions endpoint, any other value the answers endpoint; only loadData sets
     * it.
     */
    private int type;
    /**
     * Last page number shown: set to 1 when a first load or refresh returns items, and incremented
     * by each successful load-more.
     */
    private int pageNum;

    public QuestionsAndAnswersListPresenter(QuestionsAndAnswersContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    private Observable<QuestionsAndAnswersEntity> fetch(int page) {
        MyTutorialParams params = new MyTutorialParams();
        params.setPageNum(page);
        params.setPageSize(PAGE_SIZE);
        params.setLatexSize(ImageUrlUtils.getImageSize());
        BeldeRenAPI api = ApiUrls.createService(BeldeRenAPI.class);
        return (type == 0 ? api.fetchMyQuestions(params) : api.fetchMyAnswers(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static List<QuestionsAndAnswersEntity.DataEntity.ResultEntity> resultOf(QuestionsAndAnswersEntity entity) {
        return entity.getData() == null ? null : entity.getData().getResult();
    }

    private static String networkError() {
        return BelderenApp.getInstance().getString(R.string.error_network);
    }

    @Override
    public void loadData(int type) {
        this.type = type;
        disposables.clear();
        // The first page is always 1; pageNum is set only when items arrive, so an empty or failed
        // first load leaves the previous value.
        disposables.add(fetch(1).subscribe(entity -> {
            if (view == null) {
                return;
            }
            List<QuestionsAndAnswersEntity.DataEntity.ResultEntity> list = resultOf(entity);
            if (!entity.isSuccess()) {
                view.showError(entity.getStatus(), entity.getMsg());
            } else if (list == null || list.isEmpty()) {
                view.showEmpty(entity.getMsg());
            } else {
                pageNum = 1;
                view.showData(list);
            }
        }, throwable -> {
            if (view != null) {
                view.showNetworkError();
            }
        }));
    }

    @Override
    public void refreshData() {
        disposables.clear();
        disposables.add(fetch(1).subscribe(entity -> {
            if (view == null) {
                return;
            }
            List<QuestionsAndAnswersEntity.DataEntity.ResultEntity> list = resultOf(entity);
            if (!entity.isSuccess()) {
                view.showRefreshError(entity.getMsg());
            } else if (list == null || list.isEmpty()) {
                view.showEmpty(entity.getMsg());
            } else {
                pageNum = 1;
                view.showRefreshData(list);
            }
        }, throwable -> {
            if (view != null) {
                view.showRefreshError(networkError());
            }
        }));
    }

    @Override
    public void loadMoreData() {
        // Nothing is cleared here, so a load-more runs alongside other pending requests until
        // loadData or refreshData clears them. Example: with pageNum 2 this asks for page 3.
        disposables.add(fetch(pageNum + 1).subscribe(entity -> {
            if (view == null) {
                return;
            }
            List<QuestionsAndAnswersEntity.DataEntity.ResultEntity> list = resultOf(entity);
            if (!entity.isSuccess()) {
                view.showMoreError(entity.getMsg());
            } else if (list != null && list.size() >= PAGE_SIZE) {
                pageNum++;
                view.showMoreData(list);
            } else {
                pageNum++;
                // A missing list is replaced by an empty one so showLastPageData always gets a
                // non-null list.
                view.showLastPageData(list == null ? new ArrayList<QuestionsAndAnswersEntity.DataEntity.ResultEntity>() : list);
            }
        }, throwable -> {
            if (view != null) {
                view.showMoreError(networkError());
            }
        }));
    }

    @Override
    public void unsubscribe() {
        disposables.clear();
        view = null;
    }
}
