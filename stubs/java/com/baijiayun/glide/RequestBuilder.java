// Stand-in for the Baijiayun live SDK's repackaged Glide RequestBuilder (not served): the served Glide 4's.
package com.baijiayun.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.baijiayun.glide.request.RequestOptions;

public class RequestBuilder {

    private com.bumptech.glide.RequestBuilder<Drawable> builder;

    RequestBuilder(com.bumptech.glide.RequestBuilder<Drawable> builder) {
        this.builder = builder;
    }

    public RequestBuilder apply(RequestOptions options) {
        builder = builder.apply(options.options);
        return this;
    }

    public void into(ImageView view) {
        builder.into(view);
    }
}
