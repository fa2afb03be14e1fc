package com.belderen.client.favorite_note_error.model;

import com.belderen.client.favoritenoteerror.model.entity.FavoriteNoteExerciseEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.FavoriteExerciseParams;
import com.belderen.client.toolbox.utils.AppUtils;

import e.a.b.a_2;
import e.bg;
import e.i.h;

public class FavoriteNoteExerciseModel {

    /**
     * Builds the request for one page of favourited note exercises. pageType is sent as the
     * additional type, and the page size is fixed at 10 whatever AppUtils.getListSize() returns.
     */
    public static bg<FavoriteNoteExerciseEntity> getFavoriteNoteExercise(int subJectCode, int pageType, int pageNum) {
        FavoriteExerciseParams params = new FavoriteExerciseParams();
        params.setPageNum(pageNum);
        params.setPageSize(10);
        params.setAdditionalType(pageType);
        params.setSubjectCode(subJectCode);
        params.setSize(AppUtils.getListSize());
        bg<FavoriteNoteExerciseEntity> call = BeldeRenService
                .createService(BeldeRenAPI.class)
                .getFavoriteNoteExercise(params)
                .d(h.e())
                .a(a_2.a());
        return call;
    }
}
