/*
 * Declares a presenter class with no fields, methods or supertypes.
 */
package com.belderen.client.homework.mvp.presenter.impl;

public class HomeworkChildExercisePresenterImpl {
}
