/*
 * Loads a paged list of tutorials filtered by subject, grade and the status fixed at construction.
 * loadTutorList and refreshTutorList store subject and grade and request page 1; loadMoreTutorList
 * reuses the stored filters and asks for the page after pageNum, which a page-1 request with items
 * sets to 1 and each successful load-more increments. Page-1 requests clear earlier pending
 * requests, load-more requests are only added, and destroy just calls unsubscribe, which clears
 * them and drops the view.
 */
package com.belderen.client.tutor.presenter;

import com.belderen.client.R;
import com.belderen.client.app.BelderenApp;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.TutorListParams;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.tutor.contract.TutorContract2;
import com.belderen.client.tutor.model.entity.TutorListEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 某学科、某年级的辅导列表：首次加载、下拉刷新与分页（不足一页即为最后一页）
 */
public class TutorListPresenter implements TutorContract2.Presenter {

    /**
     * Sent as the page size and used by loadMoreTutorList to detect the last page.
     */
    private static final int PAGE_SIZE = 10;

    private TutorContract2.View2 view;
    /**
     * 辅导状态，1 为已辅导
     */
    private final int tutorialStatus;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Filters from the last loadTutorList or refreshTutorList call; fetch reads them each time it
     * builds a request, so load-more pages keep the same filters.
     */
    private int subject;
    private int grade;
    /**
     * Last page shown; 0 until a page-1 request returns items.
     */
    private int pageNum;

    public TutorListPresenter(TutorContract2.View2 view, int tutorialStatus) {
        this.view = view;
        this.tutorialStatus = tutorialStatus;
        view.setPresenter(this);
    }

    private Observable<TutorListEntity> fetch(int page) {
        TutorListParams params = new TutorListParams();
        params.setSubject(subject);
        params.setGrade(grade);
        params.setTutorialStatus(tutorialStatus);
        params.setPageNum(page);
        params.setPageSize(PAGE_SIZE);
        params.setLatexSize(ImageUrlUtils.getImageSize());
        return ApiUrls.createService(BeldeRenAPI.class).fetchTutorList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static List<TutorListEntity.DataEntity.ResultEntity> resultOf(TutorListEntity entity) {
        return entity.getData() == null ? null : entity.getData().getResult();
    }

    private static String networkError() {
        return BelderenApp.getInstance().getString(R.string.error_network);
    }

    /**
     * 学生由登录令牌确定，studentId 不随请求发送
     */
    @Override
    public void loadTutorList(int subject, int studentId, int grade) {
        this.subject = subject;
        this.grade = grade;
        disposables.clear();
        // pageNum is set to 1 only when items arrive, so an empty or failed first load leaves it
        // unchanged.
        disposables.add(fetch(1).subscribe(entity -> {
            if (view == null) {
                return;
            }
            List<TutorListEntity.DataEntity.ResultEntity> list = resultOf(entity);
            if (!entity.isSuccess()) {
                view.onLoadError(entity.getStatus(), entity.getMsg());
            } else if (list == null || list.isEmpty()) {
                view.onEmpty(entity.getMsg());
            } else {
                pageNum = 1;
                view.showTutorList(list);
            }
        }, throwable -> {
            if (view != null) {
                view.onNetworkError();
            }
        }));
    }

    @Override
    public void refreshTutorList(int subject, int studentId, int grade) {
        // Refresh also takes new filters, so it can change subject or grade while reporting
        // through the refresh callbacks.
        this.subject = subject;
        this.grade = grade;
        disposables.clear();
        disposables.add(fetch(1).subscribe(entity -> {
            if (view == null) {
                return;
            }
            List<TutorListEntity.DataEntity.ResultEntity> list = resultOf(entity);
            if (!entity.isSuccess()) {
                view.onRefreshError(entity.getMsg());
            } else if (list == null || list.isEmpty()) {
                view.onEmpty(entity.getMsg());
            } else {
                pageNum = 1;
                view.onRefreshSuccess(list);
            }
        }, throwable -> {
            if (view != null) {
                view.onRefreshError(networkError());
            }
        }));
    }

    @Override
    public void loadMoreTutorList() {
        // Example: with pageNum 1 this requests page 2 with the stored filters.
        disposables.add(fetch(pageNum + 1).subscribe(entity -> {
            if (view == null) {
                return;
            }
            List<TutorListEntity.DataEntity.ResultEntity> list = resultOf(entity);
            if (!entity.isSuccess()) {
                view.onLoadMoreError(entity.getMsg());
            } else if (list != null && list.size() >= PAGE_SIZE) {
                pageNum++;
                view.onLoadMoreSuccess(list);
            } else {
                pageNum++;
                view.onLoadMoreEnd(list == null ? new ArrayList<TutorListEntity.DataEntity.ResultEntity>() : list);
            }
        }, throwable -> {
            if (view != null) {
                view.onLoadMoreError(networkError());
            }
        }));
    }

    @Override
    public void unsubscribe() {
        disposables.clear();
        view = null;
    }

    @Override
    public void destroy() {
        unsubscribe();
    }
}
