/*
 * Fetches one page of favorite or note exercises for a subject. It fills the request parameters,
 * calls the API service, and returns an Observable whose work runs on the io scheduler and whose
 * results arrive on the Android main thread.
 */
package com.belderen.client.favoritenoteerror.model;

import com.belderen.client.favoritenoteerror.model.entity.FavoriteNoteExerciseEntity;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.FavoriteExerciseParams;
import com.belderen.client.toolbox.utils.ImageUrlUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Description 收藏笔记错题
 */

public class FavoriteNoteExerciseModel {
    public static Observable<FavoriteNoteExerciseEntity> getFavoriteNoteExercise(int subjectCode, int type, int
            pageNum) {
        FavoriteExerciseParams favoriteExerciseParams = new FavoriteExerciseParams();
        favoriteExerciseParams.setPageNum(pageNum);
        favoriteExerciseParams.setSubjectCode(subjectCode);
        // The type argument goes into additionalType; pageNum selects which page of 10 is
        // returned.
        favoriteExerciseParams.setAdditionalType(type);
        favoriteExerciseParams.setPageSize(10);
        // Sends the device's image size so the returned image links can fit it.
        favoriteExerciseParams.setSize(ImageUrlUtils.getImageSize());
        return ApiUrls.createService(BeldeRenAPI.class).getFavoriteNoteExercise
                (favoriteExerciseParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
