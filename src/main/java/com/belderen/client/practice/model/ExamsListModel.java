/*
 * Builds the two exam list requests, a paged listing and a title search, each filling its own
 * params object and calling the BeldeRenAPI client. Both run on the IO scheduler, deliver on the
 * Android main thread, and emit the same ExamsListEntity type.
 */
package com.belderen.client.practice.model;

import com.belderen.client.practice.model.entity.ExamsListEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.ExamsListParams;
import com.belderen.client.rest.params.ExamsPaperListParams;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class ExamsListModel
{
    /**
     * 获取考试列表
     */
    public static Observable<ExamsListEntity> getExamsList(int subjectCode, int pageNum, int gradeCode, int type)
    {
        ExamsListParams params = new ExamsListParams();
        params.setType(type);
        params.setGradeCode(gradeCode);
        // The page size is fixed here at 10, so callers only choose which page to load by passing
        // pageNum.
        params.setPageSize(10);
        params.setSubjectCode(subjectCode);
        params.setPageNum(pageNum);
        return BeldeRenService.createService(BeldeRenAPI.class)
                .getExamList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 按标题搜索考试列表
     */
    public static Observable<ExamsListEntity> searchExamsList(int subjectCode, int gradeCode, int type, String title)
    {
        // Search uses ExamsPaperListParams and the getExamPaperList endpoint rather than
        // getExamList, but the result is still read as an ExamsListEntity.
        ExamsPaperListParams params = new ExamsPaperListParams();
        params.setTitle(title);
        params.setType(type);
        params.setGradeCode(gradeCode);
        // Search always asks for page 1 with a size of 50, so it never requests results past the
        // first fifty matches.
        params.setPageSize(50);
        params.setSubjectCode(subjectCode);
        params.setPageNum(1);
        return BeldeRenService.createService(BeldeRenAPI.class)
                .getExamPaperList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
