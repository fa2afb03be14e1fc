// Stand-in for the Baijiayun live SDK's ToastCompat (not served): a toast shown in the middle of the screen.
package com.baijiayun.livecore.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public final class ToastCompat {

    private ToastCompat() {
    }

    public static void showToastCenter(Context context, String message, int duration) {
        Toast toast = Toast.makeText(context, message, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
