// Stand-in for the Baijiayun live SDK's repackaged Glide RequestManager (not served): the served Glide 4's.
package com.baijiayun.glide;

import android.view.View;

public class RequestManager {

    private final com.bumptech.glide.RequestManager manager;

    RequestManager(com.bumptech.glide.RequestManager manager) {
        this.manager = manager;
    }

    public RequestBuilder load(String url) {
        return new RequestBuilder(manager.load(url));
    }

    public void clear(View view) {
        manager.clear(view);
    }
}
