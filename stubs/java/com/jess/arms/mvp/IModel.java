/*
 * Stand-in for MVPArms' IModel (me.jessyan:arms is not served): the data side of an MVP contract.
 */
package com.jess.arms.mvp;

public interface IModel {

    void onDestroy();
}
