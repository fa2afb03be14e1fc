package com.belderen.client.favorite_note_error.model;

import com.belderen.client.favoritenoteerror.model.entity.WrongExerciseEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.WrongExerciseParams;
import com.belderen.client.toolbox.utils.AppUtils;

import e.a.b.a_2;
import e.bg;
import e.i.h;

public class WrongExerciseModel {
    /**
     * Builds the request for one page of wrong exercises. The page size is fixed at 10, and size
     * is taken separately from AppUtils.getListSize().
     */
    public static bg<WrongExerciseEntity> getWrongExercise(int subjectCode, int pageNum) {
        WrongExerciseParams params = new WrongExerciseParams();
        params.setPageNum(pageNum);
        params.setPageSize(10);
        params.setSubjectCode(subjectCode);
        params.setSize(AppUtils.getListSize());
        bg<WrongExerciseEntity> call = BeldeRenService
                .createService(BeldeRenAPI.class)
                .getWrongExercise(params)
                .d(h.e())
                .a(a_2.a());
        return call;
    }
}
