/* Stand-in for ByeBurgerNavigationView's ByeBurgerBehavior (com.wingsofts:byeburgernavigationview is not served): shows the view in place or slides it out below its own height. */
package com.wingsofts.byeburgernavigationview;

import android.view.View;

public class ByeBurgerBehavior {

    private final View view;

    private ByeBurgerBehavior(View view) {
        this.view = view;
    }

    public static ByeBurgerBehavior from(View view) {
        return new ByeBurgerBehavior(view);
    }

    public void show() {
        view.animate().translationY(0);
    }

    public void hide() {
        view.animate().translationY(view.getHeight());
    }
}
