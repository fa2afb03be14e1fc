/*
 * Loads the list of wrong knowledge points for one subject in a single request with no paging.
 * Results are delivered on the Android main thread after the work runs on the io scheduler.
 */
package com.belderen.client.favoritenoteerror.model;

import com.belderen.client.favoritenoteerror.model.entity.WrongKnowledgeEntity;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.SubjectCodeParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WrongKnowledgeModel {
    public static Observable<WrongKnowledgeEntity> getWrongKnowledge(int subjectCode) {
        SubjectCodeParams params = new SubjectCodeParams();
        params.setSubjectCode(subjectCode);
        // Only the subject code is sent: unlike the exercise queries, there is no page number,
        // page size or image size.
        return ApiUrls.createService(BeldeRenAPI.class).getWrongKnowledge
                (params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
