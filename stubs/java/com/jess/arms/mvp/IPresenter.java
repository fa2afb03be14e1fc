/*
 * Stand-in for MVPArms' IPresenter (me.jessyan:arms is not served).
 */
package com.jess.arms.mvp;

public interface IPresenter {

    void onDestroy();
}
