/*
 * Fetches pages of recently wrong exercises, either by subject code or by knowledge id. Both calls
 * use a page size of 10 and the device image size, run the request on the io scheduler and deliver
 * on the Android main thread. The presenter can therefore update views directly in its callbacks.
 */
package com.belderen.client.favoritenoteerror.model;

import com.belderen.client.favoritenoteerror.model.entity.WrongExerciseEntity;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.WrongExerciseParams;
import com.belderen.client.rest.params.WrongKnowledgeExerciseParams;
import com.belderen.client.toolbox.utils.ImageUrlUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Description 最近做错题
 */

public class WrongExerciseModel {
  public static Observable<WrongExerciseEntity> getWrongExercise(int subjectCode, int pageNum) {
    WrongExerciseParams wrongExerciseParams = new WrongExerciseParams();
    wrongExerciseParams.setPageNum(pageNum);
    wrongExerciseParams.setSubjectCode(subjectCode);
    // A page size of 10 is shared with the knowledge query, so paging behaves the same in both
    // fragment modes.
    wrongExerciseParams.setPageSize(10);
    wrongExerciseParams.setSize(ImageUrlUtils.getImageSize());
    return ApiUrls.createService(BeldeRenAPI.class).getWrongExercise
        (wrongExerciseParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  public static Observable<WrongExerciseEntity> getWrongKnowledgeExercise(long knowledgeId, int pageNum) {
    WrongKnowledgeExerciseParams params = new WrongKnowledgeExerciseParams();
    // The knowledge id replaces the subject code; this request carries no subject code.
    params.setKnowledgeId(knowledgeId);
    params.setPageNum(pageNum);
    params.setPageSize(10);
    params.setSize(ImageUrlUtils.getImageSize());
    // subscribeOn moves the network call off the main thread, and observeOn brings results back to
    // it for view updates.
    return ApiUrls.createService(BeldeRenAPI.class)
        .getWrongKnowledgeExercise(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
