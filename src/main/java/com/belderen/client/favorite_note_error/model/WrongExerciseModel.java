/*
 * Builds a paged request for one subject's wrong exercises with WrongExerciseParams and returns it
 * as an Observable that runs on the IO scheduler and delivers results on the Android main thread.
 */
package com.belderen.client.favorite_note_error.model;

import com.belderen.client.favoritenoteerror.model.entity.WrongExerciseEntity;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.WrongExerciseParams;
import com.belderen.client.toolbox.utils.AppUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WrongExerciseModel {
    public static Observable<WrongExerciseEntity> getWrongExercise(int subjectCode, int pageNum) {
        WrongExerciseParams params = new WrongExerciseParams();
        params.setPageNum(pageNum);
        params.setPageSize(10);
        params.setSubjectCode(subjectCode);
        // pageSize is fixed at 10, while size comes from AppUtils.getListSize(); the two are
        // separate fields of the request.
        params.setSize(AppUtils.getListSize());
        Observable<WrongExerciseEntity> call = ApiUrls
                .createService(BeldeRenAPI.class)
                .getWrongExercise(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return call;
    }
}
