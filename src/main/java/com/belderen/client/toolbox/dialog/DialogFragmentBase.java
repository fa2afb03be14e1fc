/*
 * Base DialogFragment whose two showToast overloads, by text or by string resource id, have empty
 * bodies.
 */
package com.belderen.client.toolbox.dialog;

import android.support.v4.app.DialogFragment;

/**
 * DialogFragment的基类
 */
public class DialogFragmentBase extends DialogFragment {

    protected void showToast(String message) {
    }

    protected void showToast(int strId) {
    }
}
