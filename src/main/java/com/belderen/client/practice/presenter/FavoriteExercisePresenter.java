package com.belderen.client.practice.presenter;

import com.belderen.client.practice.contract.FavoriteContract;

/**
 * The name the school-work exercise screens give the favourite presenter; the work is done by
 * FavoriteExercisePresenterImpl.
 */
public class FavoriteExercisePresenter extends FavoriteExercisePresenterImpl {

    public FavoriteExercisePresenter(FavoriteContract.FavoriteExerciseView view) {
        super(view);
    }
}
