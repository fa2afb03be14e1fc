/*
 * Builds the capability report request for one subject and returns it as an RxJava Observable from
 * the REST service interface.
 */
package com.belderen.client.practice.model;

import com.belderen.client.practice.model.entity.CapabilityReportEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.CapabilityReportParams;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 能力报告模型
 *
 */
public class CapabilityReportModel {

    public static Observable<CapabilityReportEntity> getCapabilityReports(int subjectCode) {
        CapabilityReportParams param = new CapabilityReportParams();
        param.setSubjectCode(subjectCode);

        // subscribeOn puts the call on the io scheduler, and observeOn delivers the report or
        // error on the Android main thread, where views may be touched.
        return BeldeRenService.createService(BeldeRenAPI.class).getCapabilityReport(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
