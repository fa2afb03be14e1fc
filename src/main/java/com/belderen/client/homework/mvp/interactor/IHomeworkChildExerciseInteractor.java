package com.belderen.client.homework.mvp.interactor;

/**
 * 作业分练习Interactor
 */
public interface IHomeworkChildExerciseInteractor {
}
