/*
 * Stand-in for MVPArms' IView (me.jessyan:arms is not served): the screen side of an MVP
 * contract.
 */
package com.jess.arms.mvp;

import android.support.annotation.NonNull;

public interface IView {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    void showMessage(@NonNull String message);
}
