package com.belderen.client.homework.mvp.interactor.impl;

/**
 * 作业练习子界面
 */
public class HomeworkChildExerciseInteractorImpl {
}
