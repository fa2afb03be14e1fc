/*
 * Declares a view interface that adds nothing to the members inherited from BaseView.
 */
package com.belderen.client.homework.mvp.view;

import com.belderen.client.base.BaseView;

public interface IHomeworkChildExerciseView extends BaseView {
}
