/*
 * Fetches the exam list for one type and time filter, page by page, and hands each outcome to the
 * bound view. loadExams and refreshExams both cancel pending requests and ask for page 1; they
 * differ only in the view methods they use to report failure and deliver rows. loadMoreExams asks
 * for the page after pageNum and keeps any pending request. pageNum goes back to 1 only when a
 * first page brings rows, and it advances only when a later page brings rows. Any page shorter
 * than PAGE_SIZE is taken as the last one.
 */
package com.belderen.client.examination.presenter;

import com.belderen.client.R;
import com.belderen.client.app.BelderenApp;
import com.belderen.client.examination.contract.ExaminationContract;
import com.belderen.client.examination.model.entity.ExaminationEntity;
import com.belderen.client.examination.request.ExamListParam;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.rest.ExamAPI;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 考试列表：按考试类型与时间筛选，分页加载（每页 PAGE_SIZE 条，不足一页即为最后一页）
 */
public class ExaminationPresenter implements ExaminationContract.Presenter {

    /**
     * Sent as the page size with every request and reused as the end test: a page with fewer rows
     * than this ends paging.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Set to null by detach; each callback checks it first, so a response that arrives later does
     * nothing.
     */
    private ExaminationContract.View2 view;
    /**
     * Holds in-flight requests so they can be cancelled; clear() disposes them but leaves the
     * container open for later adds.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * 已加载到的页码
     */
    private int pageNum;

    /**
     * Registers this presenter with the view as soon as the two are paired.
     */
    public ExaminationPresenter(ExaminationContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * The request runs on an io thread and is observed on the Android main thread, so callbacks
     * may touch the view directly.
     */
    private Observable<ExaminationEntity> fetch(int typeCode, int timeCode, int page) {
        ExamListParam param = new ExamListParam();
        param.setExamType(typeCode);
        param.setDateInterval(timeCode);
        param.setPageNum(page);
        param.setPageSize(PAGE_SIZE);
        return ApiUrls.createService(ExamAPI.class).fetchExamList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns null when the response carries no data block; callers treat null the same as an
     * empty list.
     */
    private static List<ExaminationEntity.ExamsInfoEntity> examsOf(ExaminationEntity entity) {
        return entity.getData() == null ? null : entity.getData().getExamsInfo();
    }

    /**
     * Text for a request that failed outright, as opposed to a server reply marked unsuccessful.
     */
    private static String networkError() {
        return BelderenApp.getInstance().getString(R.string.error_network);
    }

    @Override
    public void loadExams(int typeCode, int timeCode) {
        // Cancels any earlier first-page or load-more request so its late result cannot overwrite
        // the list for the new filter.
        disposables.clear();
        disposables.add(fetch(typeCode, timeCode, 1).subscribe(entity -> {
            if (view == null) {
                return;
            }
            List<ExaminationEntity.ExamsInfoEntity> exams = examsOf(entity);
            // Server failure is checked first, so an unsuccessful reply is never treated as an
            // empty list.
            if (!entity.isSuccess()) {
                view.showError(entity.getMsg());
            } else if (exams == null || exams.isEmpty()) {
                view.showEmptyView(entity.getMsg());
            } else {
                // pageNum is reset only when rows arrive; an error or empty reply leaves the old
                // value.
                pageNum = 1;
                view.showExams(exams);
                // For example, 10 rows enable load-more and 7 rows disable it.
                view.setLoadMoreEnabled(exams.size() >= PAGE_SIZE);
            }
        }, throwable -> {
            if (view != null) {
                view.showError(networkError());
            }
        }));
    }

    @Override
    public void refreshExams(int typeCode, int timeCode) {
        // Same cancellation as loadExams, so a pull-to-refresh replaces any pending load.
        disposables.clear();
        disposables.add(fetch(typeCode, timeCode, 1).subscribe(entity -> {
            if (view == null) {
                return;
            }
            List<ExaminationEntity.ExamsInfoEntity> exams = examsOf(entity);
            if (!entity.isSuccess()) {
                view.showRefreshError(entity.getMsg());
            } else if (exams == null || exams.isEmpty()) {
                view.showEmptyView(entity.getMsg());
            } else {
                pageNum = 1;
                // Replaces the rows shown instead of showing a fresh list, and failures go to
                // showRefreshError.
                view.replaceExams(exams);
                view.setLoadMoreEnabled(exams.size() >= PAGE_SIZE);
            }
        }, throwable -> {
            if (view != null) {
                view.showRefreshError(networkError());
            }
        }));
    }

    @Override
    public void loadMoreExams(int typeCode, int timeCode) {
        // Nothing is cleared here. The page asked for is pageNum + 1; for example, with pageNum 2
        // the request is for page 3.
        disposables.add(fetch(typeCode, timeCode, pageNum + 1).subscribe(entity -> {
            if (view == null) {
                return;
            }
            List<ExaminationEntity.ExamsInfoEntity> exams = examsOf(entity);
            if (!entity.isSuccess()) {
                view.showLoadMoreFailed(entity.getMsg());
            } else if (exams == null || exams.isEmpty()) {
                // An empty later page ends paging through appendLastExams with no rows, and
                // pageNum is not advanced.
                view.appendLastExams(new ArrayList<ExaminationEntity.ExamsInfoEntity>());
            } else {
                // pageNum is advanced only when the page brought rows.
                pageNum++;
                // For example, 10 rows are appended with more to come, while 4 rows are appended
                // as the last page.
                if (exams.size() >= PAGE_SIZE) {
                    view.appendMoreExams(exams);
                } else {
                    view.appendLastExams(exams);
                }
            }
        }, throwable -> {
            if (view != null) {
                view.showLoadMoreFailed(networkError());
            }
        }));
    }

    @Override
    public void detach() {
        // Requests are cancelled before the view is dropped; the null checks cover any callback
        // already queued.
        disposables.clear();
        view = null;
    }
}
