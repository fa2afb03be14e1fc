// Stand-in for the Baijiayun live SDK's repackaged Glide (com.baijiayun.glide, not served): requests go to the served Glide 4.
package com.baijiayun.glide;

import android.content.Context;

public final class Glide {

    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager(com.bumptech.glide.Glide.with(context));
    }
}
