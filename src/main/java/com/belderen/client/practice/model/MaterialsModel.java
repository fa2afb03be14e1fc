/*
 * Handles teaching materials for a subject: one call lists the available materials and another
 * saves the one the user picked. Both fill a params object, call the BeldeRenAPI client, run on
 * the IO scheduler and deliver results on the Android main thread.
 */
package com.belderen.client.practice.model;

import com.belderen.client.base.BaseEntity;
import com.belderen.client.practice.model.entity.MaterialsEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.MaterialParams;
import com.belderen.client.rest.params.SaveMaterialParams;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class MaterialsModel
{
    /**
     * 获取教材列表
     */
    public static Observable<MaterialsEntity> getMaterials(int subjectCode)
    {
        // Only the subject code is sent, so the list covers every material the server returns for
        // that subject.
        MaterialParams params = new MaterialParams();
        params.setSubjectCode(subjectCode);
        return BeldeRenService.createService(BeldeRenAPI.class)
                .getMaterials(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 保存所选教材
     */
    public static Observable<BaseEntity> saveMaterial(int subjectCode, long materialId)
    {
        // The save call returns a plain BaseEntity, meaning callers get a status response rather
        // than updated material data and must reload the list themselves if they need it.
        SaveMaterialParams params = new SaveMaterialParams();
        params.setSubjectCode(subjectCode);
        params.setMaterialId(materialId);
        return BeldeRenService.createService(BeldeRenAPI.class)
                .saveMaterial(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
