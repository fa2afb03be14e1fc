/*
 * Loads one page of practice history for a subject, sending a HistoryParams with a fixed page size
 * through getHistory, running on the IO scheduler and delivering the HistoryEntity on the Android
 * main thread.
 */
package com.belderen.client.practice.model;

import com.belderen.client.practice.model.entity.HistoryEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.HistoryParams;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class HistoryModel
{
    public static Observable<HistoryEntity> getHistoryList(int subjectCode, int pageNum)
    {
        HistoryParams params = new HistoryParams();
        // Page size is fixed at 10; callers page through history by changing pageNum only.
        params.setPageSize(10);
        params.setSubjectCode(subjectCode);
        params.setPageNum(pageNum);
        return BeldeRenService.createService(BeldeRenAPI.class)
                .getHistory(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
