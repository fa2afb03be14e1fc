/*
 * Declares a presenter interface that defines no methods.
 */
package com.belderen.client.homework.mvp.presenter;

public interface IHomeworkChildExercisePresenter {
}
