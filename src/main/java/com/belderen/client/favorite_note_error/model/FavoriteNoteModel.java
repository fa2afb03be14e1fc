/*
 * Builds a paged request for one subject's favourite exercises and returns it as an Observable
 * that runs on the IO scheduler and delivers results on the Android main thread.
 */
package com.belderen.client.favorite_note_error.model;

import com.belderen.client.favorite_note_error.model.entity.FavoriteExerciseEntity;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.FavoriteExerciseParams;
import com.belderen.client.toolbox.utils.AppUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FavoriteNoteModel {
    /**
     * Has the same shape as the other list requests but sets no additional type. The size field
     * comes from AppUtils.getFavoriteListSize() rather than getListSize(), while pageSize stays
     * 10.
     */
    public static Observable<FavoriteExerciseEntity> getFavoriteExercise(int subjectCode, int pageNum) {
        FavoriteExerciseParams params = new FavoriteExerciseParams();
        params.setPageNum(pageNum);
        params.setPageSize(10);
        params.setSubjectCode(subjectCode);
        params.setSize(AppUtils.getFavoriteListSize());
        Observable<FavoriteExerciseEntity> call = ApiUrls
                .createService(BeldeRenAPI.class)
                .getFavoriteExercise(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return call;
    }
}
