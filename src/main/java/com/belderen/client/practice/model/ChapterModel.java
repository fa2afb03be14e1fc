/*
 * Wraps the chapter lookup request: the subject code and material id go into a ChapterParams
 * object, which is sent through the BeldeRenAPI client, with the call subscribed on the RxJava IO
 * scheduler and its result delivered on the Android main thread.
 */
package com.belderen.client.practice.model;

import com.belderen.client.practice.model.entity.ChaptersEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.ChapterParams;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class ChapterModel
{
    /**
     * 查询章节
     */
    public static Observable<ChaptersEntity> getChapter(int subjectCode, long materialId)
    {
        ChapterParams params = new ChapterParams();
        params.setSubjectCode(subjectCode);
        params.setMaterialId(materialId);
        return BeldeRenService.createService(BeldeRenAPI.class)
                .getChapter(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
