/*
 * Builds a paged request for one subject's exercise list, narrowed by an additional type, and
 * returns it as an Observable. The page size is fixed at 10, and the size field comes from
 * AppUtils.getListSize(). The call runs on the IO scheduler and delivers results on the Android
 * main thread.
 */
package com.belderen.client.favorite_note_error.model;

import com.belderen.client.favoritenoteerror.model.entity.FavoriteNoteExerciseEntity;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.FavoriteExerciseParams;
import com.belderen.client.toolbox.utils.AppUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FavoriteNoteExerciseModel {

    /**
     * pageType is sent as the additional type, and pageNum is passed through unchanged, so the
     * caller decides where page numbering starts.
     */
    public static Observable<FavoriteNoteExerciseEntity> getFavoriteNoteExercise(int subJectCode, int pageType, int pageNum) {
        FavoriteExerciseParams params = new FavoriteExerciseParams();
        params.setPageNum(pageNum);
        params.setPageSize(10);
        params.setAdditionalType(pageType);
        params.setSubjectCode(subJectCode);
        params.setSize(AppUtils.getListSize());
        Observable<FavoriteNoteExerciseEntity> call = ApiUrls
                .createService(BeldeRenAPI.class)
                .getFavoriteNoteExercise(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return call;
    }
}
