/*
 * Fetches the knowledge points for a subject and material, packing both ids into a
 * KnowledgePointParams and calling getKnowledgePoint on the BeldeRenAPI client.
 */
package com.belderen.client.practice.model;

import com.belderen.client.practice.model.entity.KnowledgePointsEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.KnowledgePointParams;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class KnowledgePointModel
{
    public static Observable<KnowledgePointsEntity> getKnowledgePoint(int subjectCode, long materialId)
    {
        KnowledgePointParams params = new KnowledgePointParams();
        params.setSubjectCode(subjectCode);
        params.setMaterialId(materialId);
        // Runs the request on the IO scheduler and emits the KnowledgePointsEntity on the Android
        // main thread, so subscribers can update views directly.
        return BeldeRenService.createService(BeldeRenAPI.class)
                .getKnowledgePoint(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
