package com.belderen.client.favorite_note_error.model;

import com.belderen.client.favorite_note_error.model.entity.FavoriteExerciseEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.FavoriteExerciseParams;
import com.belderen.client.toolbox.utils.AppUtils;

import e.a.b.a_2;
import e.bg;
import e.i.h;

public class FavoriteNoteModel {
    /**
     * Builds the request for one page of favourite exercises. The page size is fixed at 10, while
     * size comes separately from AppUtils.getFavoriteListSize().
     */
    public static bg<FavoriteExerciseEntity> getFavoriteExercise(int subjectCode, int pageNum) {
        FavoriteExerciseParams params = new FavoriteExerciseParams();
        params.setPageNum(pageNum);
        params.setPageSize(10);
        params.setSubjectCode(subjectCode);
        params.setSize(AppUtils.getFavoriteListSize());
        bg<FavoriteExerciseEntity> call = BeldeRenService
                .createService(BeldeRenAPI.class)
                .getFavoriteExercise(params)
                .d(h.e())
                .a(a_2.a());
        return call;
    }
}
